/*
 * Click handler that sends taps on the waiting-status screen to the fragment's platformIntroduced
 * method and ignores which view was clicked.
 */
package com.dorsarex.ui.shop;

import android.view.View;

final class ShopApplyStatusWaitingIntroListener implements View.OnClickListener {

    final ShopApplyStatusWaitingFragment fragment;

    ShopApplyStatusWaitingIntroListener(ShopApplyStatusWaitingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.platformIntroduced();
    }
}
