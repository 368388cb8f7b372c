/*
 * Button listener holding one deny action. A click reaches RefuseLunchOrderActivity through the
 * callback's activity field and hands it this DenyOrderInfo.
 */
package com.dorsarex.ui.Order;

import android.view.View;

import com.dorsarex.model.OrderModel.DenyOrderInfo;

/**
 * The deny action's button: sends the deny with the reason picked on the screen.
 */
class DenyOrderClickListener implements View.OnClickListener
{
    final RefuseLunchOrderCallback callback;
    final DenyOrderInfo denyInfo;

    DenyOrderClickListener(RefuseLunchOrderCallback callback, DenyOrderInfo denyInfo)
    {
        this.callback = callback;
        this.denyInfo = denyInfo;
    }

    @Override
    public void onClick(View view)
    {
        // Whether a reason was picked is checked by submitDeny, not here.
        callback.activity.submitDeny(denyInfo);
    }
}
