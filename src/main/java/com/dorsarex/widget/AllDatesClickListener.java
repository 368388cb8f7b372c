/*
 * Handles the all-dates button of a DropDownListView. It clears the selection (index -1 and a
 * fixed label), scrolls near today and reports position -1 with hasContact false.
 */
package com.dorsarex.widget;

import android.view.View;

class AllDatesClickListener implements View.OnClickListener {

    final DropDownListView dropDownList;

    AllDatesClickListener(DropDownListView dropDownList) {
        this.dropDownList = dropDownList;
    }

    @Override
    public void onClick(View v) {
        // With no select listener set, nothing changes: not the text, the index or the adapter
        // selection.
        if (dropDownList.selectListener != null) {
            dropDownList.showText = "全部日期";
            dropDownList.index = -1;
            dropDownList.scrollToToday();
            dropDownList.selectListener.onSelect(-1, "全部日期", false);
            dropDownList.adapter.clearSelection();
        }
    }

}
