/*
 * Success screen shown after a shop is created: it shows a congratulation message, the account's
 * photo and a chef name passed as an intent extra. Its one wired button opens ShopSettingsActivity
 * and closes this screen. The view fields are bound in onCreate right after setContentView and
 * used immediately, and a device statistics event is sent on the first resume only.
 */
package com.dorsarex.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.widget.CircleImageView;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.widget.CustomSuccessPromptView;

public class ShopCreateSuccessActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.imv_chef)
    CircleImageView imvhef;
    @InjectView(R.id.tv_chef_name)
    TextView tvChefName;
    @InjectView(R.id.reg_success_prompt)
    CustomSuccessPromptView customSuccessPromptView;
    private boolean firstResume = true;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_goto_chop: {
                intent = new Intent(mContext, ShopSettingsActivity.class);
                mContext.startActivity(intent);
                // Finishing after starting settings removes this screen from the back stack, so
                // going back from settings does not return here.
                finish();
                break;
            }
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("ShopCreateSuccessActivity", "onCreate================getTaskId = " + getTaskId());
        setContentView(R.layout.activity_shop_create_success);
        ButterKnife.inject(this);

        customSuccessPromptView.setSuccessInfo(getString(R.string.title_tv_shop_create_congratulations));
        // Sets the success text first, then hides the prompt part of the custom view.
        customSuccessPromptView.hidePrompt();

        // A null or empty photo skips loading and leaves the image as the layout set it; a failed
        // load shows the default user icon.
        String photo = AccountService.getInstance(null).getPhoto();
        if (!TextUtils.isEmpty(photo)) {
            com.squareup.picasso.Picasso.with(this)
                    .load(photo)
                    .placeholder(R.drawable.user_default_icon)
                    .error(R.drawable.user_default_icon)
                    .into(imvhef);
        }
        Intent intent = getIntent();
        // Same key as the create flow's extra, but here the value is used as plain text for the
        // chef name, not JSON; an empty value leaves the label as in the layout.
        String stringExtra = intent.getStringExtra("intent_putExtra_key");
        if (!TextUtils.isEmpty(stringExtra)) {
            tvChefName.setText(stringExtra);
        }
        // The button is wired by hand to this activity's onClick, which is why the switch there
        // matches its id.
        findViewById(R.id.btn_goto_chop).setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        Logger.debug("ShopCreateSuccessActivity", "onDestroy================getTaskId = " + getTaskId());
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            StatisticsHelper.trackDevice("signup_success");
        }
        firstResume = false;
    }
}
