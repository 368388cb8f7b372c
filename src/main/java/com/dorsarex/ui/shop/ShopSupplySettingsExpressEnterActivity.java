/*
 * Shows the express-delivery settings entry screen. A fee-settings row opens a web page. Depending
 * on two AppConfig flags, the screen also shows a template row that opens
 * ShopSupplySettingsExpressActivity and an express-calculation row. onCreate decides which rows
 * are visible and registers this activity as their click listener. onClick then routes each tap by
 * view id.
 */
package com.dorsarex.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.ApiUrls;
import com.dorsarex.util.AppConfig;
import com.dorsarex.util.ContextTools;

public class ShopSupplySettingsExpressEnterActivity extends BaseActivity implements View.OnClickListener{
	
    @Override
    public void onClick(View v) {
        // Routes by the tapped view's id: the fee row opens the express-settings page through
        // ContextTools, and the template row starts the template editor screen.
        switch (v.getId()) {
            case R.id.lay_express_fee_settings:
                ContextTools.goToWebUrl((Context) this, ApiUrls.expressSettingUrl);
                break;
            case R.id.lay_express_template:
                startActivity(new Intent(this, ShopSupplySettingsExpressActivity.class));
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_supply_express_enter_settings);

        findViewById(R.id.lay_express_fee_settings)
                .setOnClickListener(this);
        // The template row, its divider and its label are shown and clickable only when
        // AppConfig.updateEnabled is true; otherwise all three are set to GONE, so they take no
        // space in the layout.
        if (AppConfig.updateEnabled) {
            findViewById(R.id.lay_express_template).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_express_template).setOnClickListener(this);
        } else {
            findViewById(R.id.lay_express_template).setVisibility(View.GONE);
            findViewById(R.id.divider_above_template).setVisibility(View.GONE);
            findViewById(R.id.tv_express_template).setVisibility(View.GONE);
        }
        // The calculation row and its divider follow AppConfig.autoRefresh in the same way, and
        // the row gets this activity as its click listener only when shown.
        if (AppConfig.autoRefresh) {
            findViewById(R.id.divider_above_express_calc).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_express_calc).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_express_calc).setOnClickListener(this);
        } else {
            findViewById(R.id.divider_above_express_calc).setVisibility(View.GONE);
            findViewById(R.id.lay_express_calc).setVisibility(View.GONE);
        }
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
