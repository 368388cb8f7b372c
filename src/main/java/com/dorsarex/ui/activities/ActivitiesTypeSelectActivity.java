/*
 * Lets the seller pick between joining a platform activity and creating a shop-owned one for the
 * UsageScene passed in the intent. onCreate reads that scene, resolves the shop id and wires both
 * rows. It then shows a loading dialog and requests the platform activity count for the scene
 * through ActivityConfigCallback. updateCountText shows the count held in mActivityConfig. Each
 * row starts the next screen with the same scene plus PLATFORM or SHOP as the host type.
 */
package com.dorsarex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.enums.SourcePlatform;
import com.dorsarex.enums.UsageScene;
import com.dorsarex.model.ActivityModel.ActivityConfig;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;

/**
 * 活动报名页面（选择报名平台活动或自有活动）
 */
public class ActivitiesTypeSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-visible; updateCountText reads platformActivityCount from it and does nothing while
     * it or that count is null.
     */
    ActivityConfig mActivityConfig = null;
    private Long shopId = null;
    private UsageScene activityTypeEnum = null;
    private TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToastMsg = "";
        setContentView(R.layout.activity_activities_type_select);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                activityTypeEnum = (UsageScene) bundle.get("key_intent_activity_enum_type");
            }
        }

        Integer sId = AccountService.getInstance(null).getShopId();
        if (sId != null) {
            shopId = (long) sId.intValue();
        }

        Logger.debug("ActivitiesTypeSelectActivity", "===========onCreate mActivityTypeEnum = " + activityTypeEnum);

        initViews();
        showLoadingDialog();
        ApiClient.countPlatformActivity(this, activityTypeEnum.getCode(), SourcePlatform.PLATFORM.getCode(),
                new ActivityConfigCallback(this, this));
    }

    private void initViews() {
        findViewById(R.id.ui_rl_aats_gov).setOnClickListener(this);
        findViewById(R.id.ui_rl_aats_self).setOnClickListener(this);
        countText = (TextView)findViewById(R.id.ui_tv_aats_gov_count);
    }

    final void updateCountText() {
        if (mActivityConfig != null && mActivityConfig.platformActivityCount != null) {
            // Example: a count of 5 shows "5个可报名" in the platform row.
            countText.setText(mActivityConfig.platformActivityCount + "个可报名");
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // The platform row goes to PlatformSelectActivitiesActivity and the shop row to
            // ActivityGoodsSelectActivity; both receive the scene and a host type under the keys
            // ActivityGoodsSelectActivity reads back.
            case R.id.ui_rl_aats_gov:
                intent = new Intent(this, PlatformSelectActivitiesActivity.class);
                intent.putExtra("key_intent_activity_enum_type", activityTypeEnum);
                intent.putExtra("key_intent_activity_host_enum_type", SourcePlatform.PLATFORM);
                break;
            case R.id.ui_rl_aats_self:
                intent = new Intent(this, ActivityGoodsSelectActivity.class);
                intent.putExtra("key_intent_activity_enum_type", activityTypeEnum);
                intent.putExtra("key_intent_activity_host_enum_type", SourcePlatform.SHOP);
                break;
        }

        // Clicks on any other view leave intent null and start nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
