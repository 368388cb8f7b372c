/*
 * Click handler that sends each tap on the init-status screen to the fragment's platformIntroduced
 * method and ignores which view was tapped.
 */
package com.dorsarex.ui.shop;

import android.view.View;

final class ShopApplyStatusInitIntroListener implements View.OnClickListener {

    final ShopApplyStatusInitFragment fragment;

    ShopApplyStatusInitIntroListener(ShopApplyStatusInitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.platformIntroduced();
    }
}
