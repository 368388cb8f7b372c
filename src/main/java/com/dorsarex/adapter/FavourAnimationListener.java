/*
 * Keeps the adapter's animating flag true while the shared favourite animation runs. When the
 * animation ends, it clears the flag and passes the pending position, goods id and shop id stored
 * by startFavourAnimation to onItemRangeSelected, if a callback is set.
 */
package com.dorsarex.adapter;

import android.view.animation.Animation;

class FavourAnimationListener implements Animation.AnimationListener {
    final AlbumDetailAdapter adapter;

    FavourAnimationListener(AlbumDetailAdapter curAdapter){
        adapter = curAdapter;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        adapter.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.animating = false;

        if (adapter.callback != null) {
            adapter.callback.onItemRangeSelected(adapter.pendingPosition, adapter.pendingGoodsId, adapter.pendingShopId);
        }
    }

}
