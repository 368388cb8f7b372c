package com.dorsarex.ui.Order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.DispatchStateChanged;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.OrderResultCallback;
import com.dorsarex.ui.fragment.LunchOrderDetailFragment;

import de.greenrobot.event.EventBus;

public class LunchOrderDetailActivity extends BaseActivity implements OrderResultCallback {

    private String orderId;
    LunchOrderDetailFragment orderFragment;

    /**
     * Does nothing without an order id.
     */
    private void loadOrder() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        ApiClient.getOrderForLunchSeller(this, orderId, new LunchOrderDetailCallback(this, this));
    }

    /**
     * Does not close the screen. It marks RESULT_OK for the caller and reloads the order to show
     * the new state.
     */
    @Override
    public void finishWithResult() {
        setResult(RESULT_OK);
        loadOrder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lunch_order_detail);

        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("order_id");
        }

        setTitle("订单详情");

        orderFragment = (LunchOrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (orderFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            orderFragment = new LunchOrderDetailFragment();
            transaction.add(R.id.fragment_container, orderFragment);
            transaction.commit();
        }

        loadOrder();

        // Registration is paired with the unregister in onDestroy; the two must stay matched.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Receives every posted event on the main thread. Only a DispatchStateChanged for this order
     * triggers a reload.
     */
    public void onEventMainThread(Object msgEvent) {
        if (msgEvent instanceof DispatchStateChanged && !TextUtils.isEmpty(orderId)) {
            DispatchStateChanged event = (DispatchStateChanged) msgEvent;
            if (orderId.equals(event.orderId)) {
                loadOrder();
            }
        }
    }

}
