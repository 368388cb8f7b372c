/*
 * Click handler that calls submitApply on ShopApplyActivity; the clicked view is ignored.
 */
package com.dorsarex.ui.shop;

import android.view.View;

class ShopApplySubmitClickListener implements View.OnClickListener
{

    final ShopApplyActivity activity;

    ShopApplySubmitClickListener(ShopApplyActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.submitApply();
    }

}
