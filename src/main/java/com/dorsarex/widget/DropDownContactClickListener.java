/*
 * Handles the contact button. It reports position -1 with the list's current showText and
 * hasContact true, and leaves the index and text unchanged.
 */
package com.dorsarex.widget;

import android.view.View;

class DropDownContactClickListener implements View.OnClickListener {

    final DropDownListView dropDownList;

    DropDownContactClickListener(DropDownListView dropDownList) {
        this.dropDownList = dropDownList;
    }

    @Override
    public void onClick(View v) {
        if (dropDownList.selectListener != null) {
            dropDownList.selectListener.onSelect(-1, dropDownList.showText, true);
        }
    }
}
