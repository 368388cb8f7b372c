/*
 * On a click, sends a navigation statistics event and opens the chef menu for the row's shop and
 * goods, passing true as the last argument. Rows whose shopId is null are ignored.
 */
package com.dorsarex.adapter;

import android.view.View;

import com.dorsarex.util.ContextTools;

class GotoCategoryClickListener implements View.OnClickListener {
    final AlbumDetailAdapter adapter;

    GotoCategoryClickListener(AlbumDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String tag = (String)v.getTag();
        int position = Integer.valueOf(tag);
        Long shopId = adapter.goodsList.get(position).shopId;

        if(shopId != null) {
            adapter.reportNavigation();
            ContextTools.goToChefMenu(adapter.context, shopId, adapter.goodsList.get(position).goodsId, true);
        }
    }

}
