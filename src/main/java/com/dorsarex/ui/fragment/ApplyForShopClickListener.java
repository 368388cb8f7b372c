/*
 * Click listener that forwards every tap to applyForShopCreate on the PrivateChefFragmentNotLogin
 * it was built with.
 */
package com.dorsarex.ui.fragment;

import android.view.View;

final class ApplyForShopClickListener implements View.OnClickListener {
    final PrivateChefFragmentNotLogin login;
    ApplyForShopClickListener(PrivateChefFragmentNotLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View view) {
        login.applyForShopCreate();
    }
}
