/*
 * Connects PrivateChefFragmentNotLogin's two click targets. inject looks up the apply button and
 * the logout text in the given source and attaches listeners that forward to the fragment's
 * applyForShopCreate and logout.
 */
package com.dorsarex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class PrivateChefFragmentNotLogin$$ViewInjector {
    public static void inject(Finder finder, PrivateChefFragmentNotLogin target, Object source) {
        View view;

        // The description string names the target method, for the error findRequiredView raises
        // when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.ui_btn_apply_for_shop_create, "method 'applyForShopCreate'");
        view.setOnClickListener(new ApplyForShopClickListener(target));

        view = finder.findRequiredView(source, R.id.tv_logout, "method 'logout'");
        view.setOnClickListener(new LogoutClickListener(target));

    }

    /**
     * Left empty because no fields are bound, so there is nothing to clear.
     */
    public static void reset(PrivateChefFragmentNotLogin target) {

    }
}
