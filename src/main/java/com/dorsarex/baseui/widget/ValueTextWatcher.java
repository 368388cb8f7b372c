/*
 * After each edit of InfoItem2's field, sets the unit color to hint when the text is empty or just
 * "0", black otherwise.
 */
package com.dorsarex.baseui.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 数字输入的文本监视器
 */
/* package */ class ValueTextWatcher implements TextWatcher {
    final InfoItem2 item;
    
    ValueTextWatcher(InfoItem2 item) {
        this.item = item;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        boolean isEmpty = false;
        int len = s.length();
        if (len == 0) {
            isEmpty = true;
        }
        else if (len == 1 &&
                s.toString().equals("0")) {
            isEmpty = true;
            item.valueEdit.setText("");
        }
        
        item.unitView.setTextColor(item.getResources().getColor(item.getValueColorRes(isEmpty)));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }
}
