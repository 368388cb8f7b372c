/*
 * Lets the seller choose which delivery methods apply during an activity. onCreate inflates the
 * layout, injects the four switches, parses the ActivityLogistics JSON extra and then calls
 * setupViews. setupViews hides rows for unsupported methods and sets the remaining switches from
 * the stored values. Each toggle writes back into the same ActivityLogistics object. The save
 * button returns that object as JSON with RESULT_OK only when at least one method is enabled;
 * otherwise an alert blocks the save.
 */
package com.dorsarex.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectViews;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.widget.SwitchButton;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.enums.SwitchState;
import com.dorsarex.model.ActivityModel.ActivityLogistics;
import com.dorsarex.ui.AppBaseActivity;

import java.util.List;

/**
 * 活动期发货页面
 */
public class ActivitiesDeliverActivity extends AppBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * The index order of this list matches the field order used in setupViews and
     * onCheckedChanged: selfPick, nearby, cityExpress, countryExpress.
     */
    @InjectViews({R.id.ui_sw_aad1, R.id.ui_sw_aad2, R.id.ui_sw_aad3, R.id.ui_sw_aad4})
    List<SwitchButton> switches;
    /**
     * Stays null when the intent carries no extras; setupViews, hasDeliveryMethod and
     * onCheckedChanged then skip their work, so pressing save always shows the alert.
     */
    private ActivityLogistics activityLogistics = null;

    private void setupViews() {
        View actionbarView = findViewById(R.id.actionbar_normal);
        View rightIconBtn = actionbarView.findViewById(R.id.actionbar_btn_back);
        rightIconBtn.setOnClickListener(this);
        TextView titleText = (TextView) actionbarView.findViewById(R.id.actionbar_tv_title);
        titleText.setText("活动期发货");
        TextView textButton = (TextView) actionbarView.findViewById(R.id.actionbar_right_text_btn);
        textButton.setOnClickListener(this);
        textButton.setVisibility(View.VISIBLE);
        textButton.setText("保存");
        actionbarView.findViewById(R.id.actionbar_right_image_btn).setVisibility(View.GONE);

        if (activityLogistics != null) {
            Integer[] enableArray = {
                    activityLogistics.selfPick, activityLogistics.nearby, activityLogistics.cityExpress, activityLogistics.countryExpress
            };

            int[] layoutIds = {
                    R.id.lay_aad1, R.id.lay_aad2, R.id.lay_aad3, R.id.lay_aad4
            };

            int[] dividerIds = {
                    R.id.divider_aad1, R.id.divider_aad2, R.id.divider_aad3, R.id.divider_aad4
            };
            // index of the last shown row, whose divider is hidden afterwards
            int lastDisplayIndex = 0;
            for (int i = 0, len = enableArray.length; i < len; ++i) {
                // A value at or below the NOT_SUPPORT code hides the row; the row's own divider is
                // hidden too, except for the last row, whose divider is left alone here.
                if (enableArray[i] <= SwitchState.NOT_SUPPORT.getCode()) {
                    findViewById(layoutIds[i]).setVisibility(View.GONE);
                    if (i < len - 1) {
                        findViewById(dividerIds[i]).setVisibility(View.GONE);
                    }
                } else {
                    // Any supported value other than the ENABLE code leaves the switch off.
                    if (enableArray[i] == SwitchState.ENABLE.getCode()) {
                        switches.get(i).setChecked(true);
                    } else {
                        switches.get(i).setChecked(false);
                    }
                    // The listener is attached only after setChecked, so the initial state does
                    // not trigger onCheckedChanged, and hidden rows never get a listener.
                    switches.get(i).setOnCheckedChangeListener(this);
                    lastDisplayIndex = i;
                }
            }

            // Example: with nearby and countryExpress unsupported, rows 0 and 2 stay,
            // lastDisplayIndex is 2, and divider 2 is hidden so no divider trails the last visible
            // row; when row 3 is shown the condition fails and nothing more is hidden.
            if (lastDisplayIndex < layoutIds.length - 1) {
                findViewById(dividerIds[lastDisplayIndex]).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true as soon as any of the four fields equals the ENABLE code, and false when none
     * does or when no logistics object was parsed.
     */
    private boolean hasDeliveryMethod() {
        if (activityLogistics != null) {
            int[] states = {
                    activityLogistics.selfPick, activityLogistics.nearby, activityLogistics.cityExpress, activityLogistics.countryExpress
            };

            for (int state : states) {
                if (state == SwitchState.ENABLE.getCode().intValue()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (activityLogistics != null) {
            // Finds the switch that fired by comparing view ids with the injected list, so the
            // loop index picks the field to update.
            for (int i = 0, len = switches.size(); i < len; ++i) {
                if (compoundButton.getId() == switches.get(i).getId()) {
                    switch (i) {
                        case 0:
                            // Writes 3 when checked and 2 when unchecked; hasDeliveryMethod later
                            // compares these raw values with the ENABLE code.
                            activityLogistics.selfPick = b ? 3 : 2;
                            break;
                        case 1:
                            activityLogistics.nearby = b ? 3 : 2;
                            break;
                        case 2:
                            activityLogistics.cityExpress = b ? 3 : 2;
                            break;
                        case 3:
                            activityLogistics.countryExpress = b ? 3 : 2;
                            break;
                        default:
                            break;
                    }
                    Logger.debug("ActivitiesDeliverActivity", "==============onCheckedChanged index = " + i + " isChecked = " + b);
                }
            }
            Logger.debug("ActivitiesDeliverActivity", "==============mActivityLogistics = " + JSON.toJSONString(activityLogistics));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_btn_back:
                finish();
                break;
            case R.id.actionbar_right_text_btn:
                if (hasDeliveryMethod()) {
                    Intent intent = new Intent();
                    // The edited object goes back under the same extra key it was read from in
                    // onCreate.
                    String s = JSON.toJSONString(activityLogistics);
                    intent.putExtra("key_intent_activity_logistics_obj_type", s);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // The dialog cannot be dismissed by back or outside taps, only through its
                    // single button.
                    builder.setCancelable(false);
                    builder.setMessage("请至少选择一种交货方式");
                    builder.setNegativeButton("确认", new DeliverDismissListener(this));
                    builder.create().show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_deliver);
        // Injection must happen before setupViews, which reads switches by index.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The extra is expected to hold a JSON string of ActivityLogistics.
                String obj = (String) bundle.get("key_intent_activity_logistics_obj_type");
                activityLogistics = JSON.parseObject(obj, ActivityLogistics.class);
                Logger.debug("ActivitiesDeliverActivity", "=============onCreate mActivityLogistics = " + JSON.toJSONString(activityLogistics));
            }
        }
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls release on each injected switch when the list is present and non-empty.
        if (switches != null && switches.size() > 0) {
            for (SwitchButton switchButton : switches) {
                switchButton.release();
            }
        }
    }
}
