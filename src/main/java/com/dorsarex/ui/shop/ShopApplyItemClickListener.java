/*
 * Forwards list item clicks in ShopApplyActivity to onFormItemClick, passing only the position;
 * the parent, view and row id are dropped.
 */
package com.dorsarex.ui.shop;

import android.view.View;
import android.widget.AdapterView;

final class ShopApplyItemClickListener implements AdapterView.OnItemClickListener
{
    final ShopApplyActivity activity;

    ShopApplyItemClickListener(ShopApplyActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.onFormItemClick(position);
    }
}
