/*
 * Click handler for the rejected-status screen that calls the fragment's onApplyAgain on every tap
 * and passes on nothing about the clicked view.
 */
package com.dorsarex.ui.shop;

import android.view.View;

final class ShopApplyStatusRejectedApplyAgainListener implements View.OnClickListener {

    final ShopApplyStatusRejectedFragment fragment;

    ShopApplyStatusRejectedApplyAgainListener(ShopApplyStatusRejectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onApplyAgain();
    }
}
