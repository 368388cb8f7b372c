/*
 * Forwards list item clicks on ShopSupplySettingsSelfPickActivity to onItemClicked, passing only
 * the row position; the parent, view and row id are dropped.
 */
package com.dorsarex.ui.shop;

import android.view.View;
import android.widget.AdapterView;

final class ShopSupplySettingsSelfPickItemClickListener implements AdapterView.OnItemClickListener
{

    final ShopSupplySettingsSelfPickActivity activity;

    ShopSupplySettingsSelfPickItemClickListener(ShopSupplySettingsSelfPickActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.onItemClicked(position);
    }
}
