/*
 * Adapts a DropDownListView's selection callback to ExpandTabView by passing the list, position,
 * text and selected flag to onItemChosen.
 */
package com.dorsarex.widget;

class TabItemCallback implements OnDropDownSelectListener {

	final ExpandTabView tabView;
	final DropDownListView item;

	TabItemCallback(ExpandTabView tabView, DropDownListView item) {
		this.tabView = tabView;
		this.item = item;
	}

	@Override
	public void onSelect(int position, String showText, boolean didSelected) {
		tabView.onItemChosen(item, position, showText, didSelected);
	}
}
