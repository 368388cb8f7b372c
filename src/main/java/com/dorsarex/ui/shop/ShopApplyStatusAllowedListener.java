/*
 * Click handler that forwards every tap to the allowed-status fragment's platformIntroduced method
 * and ignores which view was tapped.
 */
package com.dorsarex.ui.shop;

import android.view.View;

final class ShopApplyStatusAllowedListener implements View.OnClickListener {

    final ShopApplyStatusAllowedFragment fragment;

    ShopApplyStatusAllowedListener(ShopApplyStatusAllowedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.platformIntroduced();
    }
}
