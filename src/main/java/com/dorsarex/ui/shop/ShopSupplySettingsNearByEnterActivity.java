/*
 * Shows the nearby-delivery entry screen. Three rows open web pages for fee, delivery period and
 * travel time. A template row opens ShopSupplySettingsNearByActivity when AppConfig.updateEnabled
 * is true. onCreate wires the rows, keeps the three value TextViews and requests delivery info,
 * and onNewIntent requests it again with a separate callback. showDeliveryInfo copies a loaded
 * DeliveryInfo into those TextViews.
 */
package com.dorsarex.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.DeliveryInfo;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.ApiUrls;
import com.dorsarex.util.AppConfig;
import com.dorsarex.util.ContextTools;

public class ShopSupplySettingsNearByEnterActivity extends BaseActivity implements View.OnClickListener{
	
    /**
     * Not assigned in this class; showDeliveryInfo does nothing while it is null.
     */
    DeliveryInfo deliveryInfo = null;
    private TextView nearbyFeeView = null;
    private TextView deliveryTimeView = null;
    private TextView distanceTimeView = null;

    /**
     * Only non-empty fields replace the text, so an empty or null field leaves whatever the view
     * already shows; it needs onCreate to have found the three views first.
     */
    final void showDeliveryInfo() {
        if (deliveryInfo != null) {
            if (!TextUtils.isEmpty(deliveryInfo.scopeFee)) {
                nearbyFeeView.setText(deliveryInfo.scopeFee);
            }
            if (!TextUtils.isEmpty(deliveryInfo.deliveryPeriod)) {
                deliveryTimeView.setText(deliveryInfo.deliveryPeriod);
            }
            if (!TextUtils.isEmpty(deliveryInfo.deliverTime)) {
                distanceTimeView.setText(deliveryInfo.deliverTime);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Three rows open web pages through ContextTools, and the template row starts the
        // nearby-settings form.
        switch (v.getId()) {
            case R.id.lay_nearby_fee:
                ContextTools.goToWebUrl((Context) this, ApiUrls.rangeAndCostUrl);
                break;
            case R.id.lay_delivery_time:
                ContextTools.goToWebUrl((Context) this, ApiUrls.deliveryTimeUrl);
                break;
            case R.id.lay_distance_time:
                ContextTools.goToWebUrl((Context) this, ApiUrls.travelTimeUrl);
                break;
            case R.id.lay_nearby_template:
                startActivity(new Intent(this, ShopSupplySettingsNearByActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_supply_nearby_enter_settings);

        findViewById(R.id.lay_nearby_fee).setOnClickListener(this);
        findViewById(R.id.lay_delivery_time).setOnClickListener(this);
        findViewById(R.id.lay_distance_time).setOnClickListener(this);

        // The template row, its label and both dividers are shown, and the row made clickable,
        // only with AppConfig.updateEnabled; otherwise all four are set to GONE.
        if (AppConfig.updateEnabled) {
            findViewById(R.id.lay_nearby_template).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_nearby_template).setVisibility(View.VISIBLE);
            findViewById(R.id.divider_top_nearby_template).setVisibility(View.VISIBLE);
            findViewById(R.id.divider_bottom_nearby_template).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_nearby_template).setOnClickListener(this);
        } else {
            findViewById(R.id.lay_nearby_template).setVisibility(View.GONE);
            findViewById(R.id.tv_nearby_template).setVisibility(View.GONE);
            findViewById(R.id.divider_top_nearby_template).setVisibility(View.GONE);
            findViewById(R.id.divider_bottom_nearby_template).setVisibility(View.GONE);
        }

        // The three value views are kept for showDeliveryInfo and are assigned before the load
        // request is issued.
        nearbyFeeView = (TextView)findViewById(R.id.tv_nearby_fee);
        deliveryTimeView = (TextView)findViewById(R.id.tv_delivery_time);
        distanceTimeView = (TextView)findViewById(R.id.tv_distance_time);

        ApiClient.getDeliverInfo(this, new ShopSupplySettingsNearByEnterLoadCallback(this, mContext));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to this activity repeats the delivery-info request, using the
        // reload callback instead of the load one.
        ApiClient.getDeliverInfo(this, new ShopSupplySettingsNearByEnterReloadCallback(this, mContext));
    }

    /**
     * onPause and onResume only defer to BaseActivity.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
