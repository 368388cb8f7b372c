/*
 * Click handler that calls showOpenShop on ShopApplyStatusAllowedFragment; the clicked view is not
 * used.
 */
package com.dorsarex.ui.shop;

import android.view.View;

/*上架回调*/
final class ShopApplyStatusOpenClickListener implements View.OnClickListener
{
    final ShopApplyStatusAllowedFragment fragment;

    ShopApplyStatusOpenClickListener(ShopApplyStatusAllowedFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.showOpenShop();
    }

}
