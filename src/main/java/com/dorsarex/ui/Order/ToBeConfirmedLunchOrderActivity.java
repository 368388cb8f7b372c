/*
 * Fetches the shop's next pending order with getPendingConfirmOrder; the reply goes to
 * ToBeConfirmedLunchOrderCallback. showPendingOrder then shows either the LunchOrderDetailFragment
 * or the empty prompt. Through OrderResultCallback, finishWithResult runs after each completed
 * action and starts the fetch again instead of closing.
 */
package com.dorsarex.ui.Order;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.OrderModel.ToBeConfirmedLunchOrderDetail;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.OrderResultCallback;
import com.dorsarex.ui.fragment.LunchOrderDetailFragment;
import com.dorsarex.widget.CustomMessagePromptView;
import com.dorsarex.widget.MessageType;

/**
 * Orders waiting for the seller's confirmation, one at a time: the oldest is shown in full with its
 * action buttons, and the title tells how many are waiting. After an action the next one is
 * loaded, and the home screen gets RESULT_OK (request 13).
 */
public class ToBeConfirmedLunchOrderActivity extends BaseActivity implements OrderResultCallback {

    LunchOrderDetailFragment orderFragment;
    private CustomMessagePromptView promptView;

    private void loadPendingOrder() {
        // The shop id comes from AccountService, so an account with a shop is needed.
        ApiClient.getPendingConfirmOrder(this, AccountService.getInstance(null).getShopId(),
                new ToBeConfirmedLunchOrderCallback(this, this));
    }

    /**
     * With no order left the detail gives way to a "no order" note.
     */
    final void showPendingOrder(ToBeConfirmedLunchOrderDetail pending) {
        // The count is shown in brackets; for example, 3 gives 待确认订单(3).
        setTitle("待确认订单(" + pending.count + ")");
        // An order is present exactly when orderDetailBO is non-null; the count is not checked.
        boolean hasOrder = pending.orderDetailBO != null;
        findViewById(R.id.fragment_container).setVisibility(hasOrder ? View.VISIBLE : View.GONE);
        promptView.setVisibility(hasOrder ? View.GONE : View.VISIBLE);
        if (hasOrder) {
            // Bound only when present, so the hidden fragment keeps its previous content.
            orderFragment.bindDetail(pending.orderDetailBO);
        }
    }

    /**
     * An action on the shown order is done: report it and show the next one.
     */
    @Override
    public void finishWithResult() {
        // Setting RESULT_OK does not close the screen. The caller receives it whenever the screen
        // finishes later.
        setResult(RESULT_OK);
        loadPendingOrder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch_order_detail);
        setTitle("待确认订单");

        promptView = (CustomMessagePromptView) findViewById(R.id.lay_message);
        promptView.applyStyle(MessageType.TYPE_GRAY);
        promptView.setDescription("暂无待确认的订单", false);

        // Reuses a fragment the manager restored after recreation, so a second copy is not added.
        orderFragment = (LunchOrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (orderFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            orderFragment = new LunchOrderDetailFragment();
            transaction.add(R.id.fragment_container, orderFragment);
            // commit runs asynchronously, and the fragment is attached on a later pass of the main
            // loop.
            transaction.commit();
        }

        loadPendingOrder();
    }
}
