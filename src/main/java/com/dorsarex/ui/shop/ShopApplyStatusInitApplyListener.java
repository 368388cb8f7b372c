/*
 * Click handler that starts the shop-creation application by calling applyForShopCreate on the
 * init-status fragment it was built with.
 */
package com.dorsarex.ui.shop;

import android.view.View;

final class ShopApplyStatusInitApplyListener implements View.OnClickListener {
    final ShopApplyStatusInitFragment fragment;

    ShopApplyStatusInitApplyListener(ShopApplyStatusInitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.applyForShopCreate();
    }
}
