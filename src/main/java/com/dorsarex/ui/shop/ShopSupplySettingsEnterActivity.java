/*
 * Shows three rows and routes each tap to its own settings screen: onCreate attaches the activity
 * itself as the click listener of every row, and onClick picks the target activity by the tapped
 * view's id.
 */
package com.dorsarex.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.BaseActivity;

/**
 * Entry to the shop's supply settings: one row each for self-pick, nearby delivery and express,
 * opening that setting's screen.
 */
public class ShopSupplySettingsEnterActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Ids other than the three rows fall through and do nothing.
        switch (v.getId()) {
            case R.id.tv_supply_enter_self_pick:
                startActivity(new Intent(this, ShopSupplySettingsSelfPickActivity.class));
                break;
            case R.id.tv_supply_enter_nearby:
                startActivity(new Intent(this, ShopSupplySettingsNearByEnterActivity.class));
                break;
            case R.id.tv_supply_enter_express:
                startActivity(new Intent(this, ShopSupplySettingsExpressEnterActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the findViewById calls below, which would return null before the layout is
        // inflated.
        setContentView(R.layout.activity_shop_supply_settings_enter);
        setTitle(R.string.shop_supply_enter_title);

        // All three rows share this one listener.
        findViewById(R.id.tv_supply_enter_self_pick).setOnClickListener(this);
        findViewById(R.id.tv_supply_enter_nearby).setOnClickListener(this);
        findViewById(R.id.tv_supply_enter_express).setOnClickListener(this);
    }
}
