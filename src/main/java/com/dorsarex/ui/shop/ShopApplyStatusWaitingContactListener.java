/*
 * Click handler for the waiting-status screen that calls the fragment's contactUs on each tap and
 * keeps a reference to that fragment for as long as the listener lives.
 */
package com.dorsarex.ui.shop;

import android.view.View;

final class ShopApplyStatusWaitingContactListener implements View.OnClickListener {

    final ShopApplyStatusWaitingFragment fragment;

    ShopApplyStatusWaitingContactListener(ShopApplyStatusWaitingFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onClick(View view) {
        fragment.contactUs();
    }
}
