/*
 * Callback for a drop-down choice, given the row view, its position and its name.
 */
package com.dorsarex.adapter;

import android.view.View;

public interface OnDropDownSelectListener {
    void onDropDownSelected(View view, int position, String name);
}
