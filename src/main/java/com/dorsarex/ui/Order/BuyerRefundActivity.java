/*
 * Buyer-side refund screen, built on BaseRefundActivity, with a single bottom button. It supplies
 * the layout, loads the refund record for orderId, and shows or hides the button as the base class
 * decides from the available actions. The button sends the right-hand action as an order update
 * after confirmation.
 */
package com.dorsarex.ui.Order;

import android.view.View;
import android.widget.LinearLayout;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.enums.OrderStatus;
import com.dorsarex.model.OrderModel.UpdateOrderInfo;
import com.dorsarex.widget.BottomSingleMenu;

public class BuyerRefundActivity extends BaseRefundActivity {
    
    private BottomSingleMenu bottomMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_refund;
    }

    @Override
    protected void initViews() {
        // container and orderId come from BaseRefundActivity, which uses the container for the
        // record content.
        container = (LinearLayout) findViewById(R.id.llContainer);
        bottomMenu = (BottomSingleMenu) findViewById(R.id.bottom_menu);
        bottomMenu.setMenuResources(R.drawable.btn_action_blue, android.R.color.white, R.string.revocation_chargeback);
        bottomMenu.setOnClickListener(new BuyerRefundBackClickListener(this));
        // The refund record is loaded here; QuitRecordCallback gets this activity to fill the
        // record and choose which action method to call.
        ApiClient.getOrderQuitRecord(this, orderId ,new QuitRecordCallback(this, this));
    }

    @Override
    protected void hideActions() {
        Logger.debug("BuyerRefundActivity", "================dealWithEmptyAction");
        bottomMenu.setVisibility(View.GONE);
    }

    @Override
    protected void showSingleAction() {
        Logger.debug("BuyerRefundActivity", "================dealWithOneAction");
        // The button style depends on the current order status and logistics type; the text is the
        // action's display name.
        int singleBg = OrderStatus.getButtonBackground(this, orderStatus, logisticsType, false, true);
        int onlyTextColor = getResources().getColor(R.color.ms_white0);
        bottomMenu.setMenuContent(singleBg, onlyTextColor, rightAction.actionName);
        bottomMenu.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showDualActions() {
        Logger.debug("BuyerRefundActivity", "================dealWithTwoAction");
    }

    final void performRefundAction() {
        // User type 0 marks the request as coming from the buyer side, matching the user type used
        // in the order list.
        UpdateOrderInfo order = new UpdateOrderInfo(orderId, Integer.valueOf(0), rightAction.action);
        confirmAndUpdateOrder(rightAction, order, new BuyerRefundCallback(this, this));
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
