/*
 * Click handler that opens WebViewActivity from the base-info fragment's activity, passing the
 * address from ApiUrls.jiachuAgreementUrl under the "data" extra; the activity is started through
 * the fragment.
 */
package com.dorsarex.ui.shop;

import android.content.Intent;
import android.view.View;

import com.dorsarex.ui.common.WebViewActivity;
import com.dorsarex.ui.common2.ApiUrls;

class ShopCreateAgreementClickListener implements View.OnClickListener {

    final ShopCreateBaseInfoFragment fragment;

    ShopCreateAgreementClickListener(ShopCreateBaseInfoFragment shopcreatebaseinfofragment) {
        fragment = shopcreatebaseinfofragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);

        intent.putExtra("data", ApiUrls.jiachuAgreementUrl());

        fragment.startActivity(intent);
    }
}
