/*
 * Entry screen with three tappable rows. Two rows open the activities list for the eat or
 * buy-gifts UsageScene, and the third opens buyer orders for the current shop. onCreate sets the
 * layout and then binds this class as the click listener of all three rows.
 */
package com.dorsarex.ui.activities;

import android.os.Bundle;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.enums.UsageScene;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.util.ContextTools;

/**
 * 活动的入口页面
 */
public class ActivitiesEntranceActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_entrance);
        bindClickListeners();
    }

    void bindClickListeners() {
        findViewById(R.id.ui_rl_aae_eat).setOnClickListener(this);
        findViewById(R.id.ui_rl_aae_buy_gifts).setOnClickListener(this);
        findViewById(R.id.ui_chef_coupon_enter).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ui_rl_aae_eat:
                ContextTools.goToActivitiesList(this, UsageScene.FOR_EAT);
                break;
            case R.id.ui_rl_aae_buy_gifts:
                ContextTools.goToActivitiesList(this, UsageScene.FOR_BUY_GIFTS);
                break;
            case R.id.ui_chef_coupon_enter:
                Integer shopId = AccountService.getInstance(null).getShopId();
                // When AccountService has no shop id the tap does nothing; otherwise the Integer
                // id is widened to Long for goToBuyerOrder.
                if (shopId != null) {
                    ContextTools.goToBuyerOrder(this, Long.valueOf(shopId.longValue()));
                }
                break;
        }
    }
}
