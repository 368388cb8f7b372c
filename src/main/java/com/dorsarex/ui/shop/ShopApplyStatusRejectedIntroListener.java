/*
 * Click handler that sends taps on the rejected-status screen to the fragment's platformIntroduced
 * method and ignores which view was clicked.
 */
package com.dorsarex.ui.shop;

import android.view.View;

final class ShopApplyStatusRejectedIntroListener implements View.OnClickListener {

    final ShopApplyStatusRejectedFragment fragment;

    ShopApplyStatusRejectedIntroListener(ShopApplyStatusRejectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.platformIntroduced();
    }
}
