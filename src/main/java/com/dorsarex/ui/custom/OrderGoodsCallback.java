/*
 * Handles the order-submission response for the chef menu: a successful result opens the buyer
 * order screen for the activity's shopId, an unsuccessful one shows an alert built from the
 * result's title and detail. A null result does nothing. Any exception while casting or building
 * the alert is logged under the ChefMenuActivity tag and dropped. Failed requests reach only
 * ApiUICallback, since onFailed is not overridden here.
 */
package com.dorsarex.ui.custom;

import android.app.AlertDialog;
import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.OrderGoodsListInfo;
import com.dorsarex.util.ContextTools;

public class OrderGoodsCallback extends ApiUICallback {
    final ChefMenuActivity activity;
    
    public OrderGoodsCallback(ChefMenuActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(ApiResponse response, Object tag, Object result) {
        super.onSuccess(response, tag, result);
        
        // Skipping a finishing activity avoids starting navigation or showing a dialog on a
        // closing screen.
        if (activity.isFinishing()) {
            return;
        }
        
        try {
            OrderGoodsListInfo orderGoodsListInfo = (OrderGoodsListInfo) result;
            
            if (orderGoodsListInfo != null) {
                if (orderGoodsListInfo.success) {
                    ContextTools.goToBuyerOrder((Context) activity, activity.shopId);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // Back presses and outside taps cannot close it; only the positive button,
                    // whose listener dismisses it, does.
                    builder.setCancelable(false);
                    builder.setTitle(orderGoodsListInfo.alertTitle);
                    builder.setMessage(orderGoodsListInfo.alertDetail);
                    builder.setPositiveButton("确认", new OrderGoodsDialogDismissListener(this));
                    
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        } catch (Exception e) {
            Logger.error("ChefMenuActivity", e.toString());
        }
    }
}
