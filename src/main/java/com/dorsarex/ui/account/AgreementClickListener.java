/*
 * Opens the buyer agreement page in an in-app web view when the bound view is clicked, passing the
 * agreement URL under the "data" extra.
 */
package com.dorsarex.ui.account;

import android.content.Intent;
import android.view.View;

import com.dorsarex.ui.common.WebViewActivity;
import com.dorsarex.ui.common2.ApiUrls;

class AgreementClickListener implements View.OnClickListener{
    final RegisterActivity activity;
    AgreementClickListener(RegisterActivity cb) {
        this.activity = cb;
    }
    public void onClick(View v){
        Intent toInstruction = new Intent(activity, WebViewActivity.class);
        toInstruction.putExtra("data", ApiUrls.buyersAgreementUrl());
        activity.startActivity(toInstruction);
    }
}
