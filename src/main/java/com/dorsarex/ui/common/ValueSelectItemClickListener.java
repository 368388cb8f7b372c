/*
 * List item click listener that passes only the clicked position to
 * ValueSelectActivity.onValueSelected; the parent, view and row id are not used.
 */
package com.dorsarex.ui.common;

import android.view.View;
import android.widget.AdapterView;

/**
 * 数值选择项的点击事件
 */
final class ValueSelectItemClickListener implements AdapterView.OnItemClickListener {

    final ValueSelectActivity activity;

    ValueSelectItemClickListener(ValueSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
        activity.onValueSelected(position);
    }
}
