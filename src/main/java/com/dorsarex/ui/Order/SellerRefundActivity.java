/*
 * Seller-side subclass of BaseRefundActivity. It supplies the layout, the container and the bottom
 * menu, and starts the getOrderQuitRecord request. It shows no, one or two actions through the
 * hide, single and dual hooks, which read leftAction and rightAction. The clicked action goes to
 * confirmAndUpdateOrder with a BuyerRefundCallback.
 */
package com.dorsarex.ui.Order;

import android.view.View;
import android.widget.LinearLayout;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.OrderModel.OrderActionInfo;
import com.dorsarex.model.OrderModel.UpdateOrderInfo;
import com.dorsarex.widget.BottomDoubleMenu;

/**
 * Seller's view of a refund record: the request and its history, with the record's actions (for
 * example agree or refuse) as bottom buttons. An action that succeeds closes the screen with
 * RESULT_OK.
 */
public class SellerRefundActivity extends BaseRefundActivity implements View.OnClickListener {

    private BottomDoubleMenu bottomMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller_refund;
    }

    @Override
    protected void initViews() {
        setTitle("退款详情");
        container = (LinearLayout) findViewById(R.id.llContainer);
        bottomMenu = (BottomDoubleMenu) findViewById(R.id.bottom_menu);
        // The same listener serves both menu buttons; onClick tells them apart by view id.
        bottomMenu.setMenuClickListeners(this, this);
        // The record request starts only after the views are looked up, so its reply finds them in
        // place.
        ApiClient.getOrderQuitRecord(this, orderId, new QuitRecordCallback(this, this));
    }

    @Override
    protected void hideActions() {
        bottomMenu.setVisibility(View.GONE);
    }

    @Override
    protected void showSingleAction() {
        // A single action sits on the right in the orange style, with the left button hidden. It
        // reads rightAction, so that field must be set.
        bottomMenu.hideLeftAndSetRight(true, R.drawable.btn_action_orange,
                getResources().getColor(R.color.ms_white0), rightAction.actionName);
        bottomMenu.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showDualActions() {
        // Left is the white style with black text, right the orange style with white text.
        bottomMenu.setMenuContent(R.drawable.btn_action_white, getResources().getColor(R.color.ms_black),
                leftAction.actionName, R.drawable.btn_action_orange, getResources().getColor(R.color.ms_white0),
                rightAction.actionName);
        bottomMenu.setVisibility(View.VISIBLE);
    }

    /**
     * The seller (user type 1) takes the clicked action on the order.
     */
    @Override
    public void onClick(View v) {
        // Any view other than the left button counts as the right one.
        OrderActionInfo action = v.getId() == R.id.left ? leftAction : rightAction;
        // If that side has no action, the click does nothing.
        if (action != null) {
            UpdateOrderInfo updateInfo = new UpdateOrderInfo(orderId, 1, action.action);
            confirmAndUpdateOrder(action, updateInfo, new BuyerRefundCallback(this, this));
        }
    }
}
