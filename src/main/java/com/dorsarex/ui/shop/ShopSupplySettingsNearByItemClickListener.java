/*
 * Forwards list item clicks on ShopSupplySettingsNearByActivity to onItemClicked with only the row
 * position; parent, view and row id are unused.
 */
package com.dorsarex.ui.shop;

import android.view.View;
import android.widget.AdapterView;

final class ShopSupplySettingsNearByItemClickListener implements AdapterView.OnItemClickListener
{

    final ShopSupplySettingsNearByActivity activity;

    ShopSupplySettingsNearByItemClickListener(ShopSupplySettingsNearByActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.onItemClicked(position);
    }
}
