/*
 * Shows the screen for an approved merchant application and turns its two button taps into
 * activity launches. onCreateView inflates the layout and hands it to ButterKnife, which wires the
 * @OnClick methods. showOpenShop opens ShopCreateActivity. platformIntroduced opens
 * WebViewActivity with the introduction URL in the "data" extra.
 */
package com.dorsarex.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.BaseFragment;
import com.dorsarex.ui.common.WebViewActivity;
import com.dorsarex.ui.common2.ApiUrls;

/**
 * 商户申请已通过的状态
 */
public class ShopApplyStatusAllowedFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_apply_status_allowed, container, false);
        // Must follow inflation, because the click handlers are attached to the buttons of this
        // view.
        ButterKnife.inject(this, view);
        return view;
    }

    @OnClick(R.id.ui_btn_show_shop_create)
    void showOpenShop() {
        Intent intent = new Intent(getActivity().getApplicationContext(), ShopCreateActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ui_btn_platform_introduced)
    void platformIntroduced() {
        Intent intent = new Intent(getActivity().getApplicationContext(), WebViewActivity.class);
        intent.putExtra("data", ApiUrls.aboutIntroUrl());
        startActivity(intent);
    }
}
