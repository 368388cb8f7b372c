/*
 * Passes the adapter's item pick on to the list's OnDropDownSelectListener. It first stores the
 * name and position on the list, so getShowText and getIndex match what was reported.
 */
package com.dorsarex.widget;

import android.view.View;

class DropDownItemSelectListener implements com.dorsarex.adapter.OnDropDownSelectListener {

    final DropDownListView dropDownList;

    DropDownItemSelectListener(DropDownListView dropDownList) {
        this.dropDownList = dropDownList;
    }

    @Override
    public void onDropDownSelected(View v, int position, String name) {
        // With no listener set, the pick is not recorded on the list either.
        if (dropDownList.selectListener != null) {
            dropDownList.showText = name;
            dropDownList.index = position;
            dropDownList.selectListener.onSelect(position, name, false);
        }
    }

}
