/*
 * Tracks the favourite animation on the adapter: favourAnimating is true from start to end, and at
 * the end the listener gets onItemRangeSelected with the favour position, goods id and shop id
 * stored on the adapter, so those must be set before the animation ends.
 */
package com.dorsarex.adapter;

import android.view.animation.Animation;

class ViewAnimationListener implements Animation.AnimationListener {
    final GoodsListAdapter owner;

    ViewAnimationListener(GoodsListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        owner.favourAnimating = false;
        if (owner.listener != null) {
            owner.listener.onItemRangeSelected(owner.favourPosition, owner.favourGoodsId, owner.favourShopId);
        }
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        owner.favourAnimating = true;
    }

}
