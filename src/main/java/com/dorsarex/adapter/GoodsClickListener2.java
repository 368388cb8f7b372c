/*
 * The clicked view is the row itself, whose tag is its GoodsHolder. The position comes from the
 * string tag on the holder's picture. That position and the goods id go to onSelectionChanged when
 * the adapter has a callback.
 */
package com.dorsarex.adapter;

import android.view.View;

import com.dorsarex.model.ActivityModel.GoodsInfo;

class GoodsClickListener2 implements View.OnClickListener {
    final ActivitiesGoodsAdapter adapter;

    GoodsClickListener2(ActivitiesGoodsAdapter adapterHost) {
        this.adapter = adapterHost;
    }

    @Override
    public void onClick(View v) {
        GoodsHolder holder = (GoodsHolder) v.getTag();
        int position = Integer.valueOf((String)holder.picture.getTag());

        if (adapter.callback != null) {
            GoodsInfo info = adapter.goodsList.get(position);
            adapter.callback.onSelectionChanged(position, info.goodsId);
        }
    }

}
