/*
 * A drop-down list of DropDownBox items with an optional bar holding an all-dates button and a
 * contact button. setItems or setList builds a new adapter, and refreshView attaches it and wires
 * the buttons. The helper listeners in this package then write the package-private selectListener,
 * adapter, showText and index fields directly. setCurPosition needs setItems or setList to have
 * run first, because adapter is null until then.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorsarex.adapter.DropDownAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.DropDownBox;

import java.util.List;

public class DropDownListView extends LinearLayout implements DropDownLifecycle {
	// ~ Instance fields
	// --------------------------------------------------------------------------------------------
	private Context context;
	private ListView listView;
	/**
	 * Receives every selection. The helper listeners do nothing while it is null.
	 */
	OnDropDownSelectListener selectListener;
	DropDownAdapter adapter;
	private Button historyButton;
	private Button contactButton;
	private LinearLayout mainLayout;
	/**
	 * Text of the current choice. It stays empty until items are set with an index of 0 or more,
	 * or set through setList.
	 */
	String showText = "";
	private boolean showExtraButtons = false;
	/**
	 * Selected position, where -1 means no item, as the all-dates button sets it.
	 */
	int index = 0;
	private List<DropDownBox> items = null;

	private void initView(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_listview, this, true);
		listView = (ListView) findViewById(R.id.listView);
		historyButton = (Button) findViewById(R.id.ui_ll_csiv_his_menu);
		contactButton = (Button) findViewById(R.id.ui_ll_csiv_telephone_contact);
		mainLayout = (LinearLayout) findViewById(R.id.ui_ll__main);
	}

	public DropDownListView(Context context) {
		super(context);
		initView(context);
	}

	@Override
	public void onHide() {

	}

	@Override
	public void onShow() {
	}
	
	/**
	 * 设置items
	 * 
	 * @param items
	 * @param index 默认被选中的index，改index被被默认选中
	 */
	public void setItems(List<DropDownBox> items,  int index) {
		this.items = items;
		this.index = index;
		// A negative index means nothing is preselected and keeps the old showText. An index past
		// the end of the list throws.
		if (index >= 0)
			this.showText = items.get(index).name;
		adapter = new DropDownAdapter(context, items, index);
		refreshView();
	}

	/**
	 * 设置items
	 * 
	 * @param items
	 * @param index 默认被选中的index，改index被被默认选中
	 * @param showExtraButtons
	 */
	public void setItems(List<DropDownBox> items, int index, boolean showExtraButtons) {
		this.items = items;
		this.index = index;
		if (index >= 0)
			this.showText = items.get(index).name;
		// Only this overload changes showExtraButtons. The two-argument one keeps whatever was set
		// before.
		this.showExtraButtons = showExtraButtons;
		adapter = new DropDownAdapter(context, items, index);
		refreshView();
	}
	
	/**
	 *  滑动到今天
	 */
	public void scrollToToday(){
		if(items != null && listView != null){
			for (int i = 0; i < items.size(); i++) {
				if(items.get(i).isToday){
					// Puts today about five rows below the top when possible. Today at 12 selects
					// 7; today at 5 gives 0, which is not above 0, so 5 itself is selected.
					if(i - 5 > 0)
						listView.setSelection(i-5);
					else
						listView.setSelection(i);
					// Only the first item marked as today is used.
					break;
				}
			}
		}
	}

	public void refreshView() {
		listView.setAdapter(adapter);
		// The listener is attached again on every call because each setItems or setList creates a
		// new adapter.
		adapter.setOnItemSelectListener(new DropDownItemSelectListener(this));
		// The buttons are wired and the list scrolls to today only when the extra bar is shown.
		if (showExtraButtons) {
			mainLayout.setVisibility(View.VISIBLE);
			historyButton.setOnClickListener(new AllDatesClickListener(this));

			contactButton.setOnClickListener(new DropDownContactClickListener(this));
			
			scrollToToday();
			
		} else {
			mainLayout.setVisibility(View.GONE);
		}
	}

	public int getIndex() {
		return index;
	}

	public String getShowText() {
		return showText;
	}
	
	public void setCurPosition(int curPosition){
		// Needs an adapter, so setItems or setList must have run first.
		this.adapter.setSelectedPosition(curPosition);
	}
	
	public void setList(List<DropDownBox> items){
		this.items = items;
		// Takes the text from the first item and builds the adapter without an index, leaving
		// index as it was. An empty list throws here.
		this.showText = items.get(0).name;
		adapter = new DropDownAdapter(context, items);
		refreshView();
	}
	
	public void setOnSelectListener(OnDropDownSelectListener listener) {
		this.selectListener = listener ;
	}
}
