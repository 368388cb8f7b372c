/*
 * A screen for editing the shop's delivery settings: business hours, the self-pickup and delivery
 * toggles, the delivery range and a description. onCreate binds views and listeners, then fetches
 * the settings if the account has a shop; DeliverInfoLoadCallback stores them in deliveryInfo and
 * calls bindDeliveryInfo. Edits change deliveryInfo directly: hours through
 * BusinessHoursSelectActivity with request 500, toggles by tapping rows, and range through a
 * dialog whose DeliveryScopeDialogListener writes the choice back. Saving validates, then sends
 * deliveryInfo; DeliverSaveCallback confirms and closes the screen. Most edits do nothing while
 * deliveryInfo is null.
 */
package com.dorsarex.ui.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.LunchDeliveryInfo;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DeliverSettingActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.ui_tv_adas_time)
    TextView tvTime;

    @InjectView(R.id.ui_btn_adas_btn1)
    Button btn1;
    @InjectView(R.id.ui_btn_adas_btn2)
    Button btn2;

    @InjectView(R.id.ui_tv_adas_range)
    TextView tvRange;

    @InjectView(R.id.ui_tv_adas_btn1)
    TextView tvBtn1;
    @InjectView(R.id.ui_tv_adas_btn2)
    TextView tvBtn2;

    @InjectView(R.id.ui_tv_adas_range_left1)
    TextView tvLeft1;
    @InjectView(R.id.ui_tv_adas_range_left2)
    TextView tvLeft2;
    @InjectView(R.id.ui_tv_adas_range_right1)
    TextView tvRight1;

    @InjectView(R.id.tv_delivery_desc)
    TextView tvDeliveryDesc;

    /**
     * Set only by DeliverInfoLoadCallback; until the load succeeds it is null, which blocks
     * editing hours and toggles, the range dialog and saving.
     */
    LunchDeliveryInfo deliveryInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deliver_setting);
        ButterKnife.inject(this);
        // The buttons only show the selection state; toggling is handled by the row listeners set
        // in bindClickListeners.
        btn1.setClickable(false);
        btn2.setClickable(false);


        // btn2 starts unselected, so the delivery labels start grey until loaded data says
        // otherwise.
        updateDeliveryColor(btn2.isSelected());

        bindClickListeners();

        // Without a shop nothing is loaded, so deliveryInfo stays null and the screen stays inert.
        if (!AccountService.getInstance(null).hasShop()) {
            return ;
        }
        ApiClient.getDeliveryInfo(this, new DeliverInfoLoadCallback(this, this));
    }

    /**
     * Called from DeliverInfoLoadCallback once deliveryInfo is set. It copies the period and range
     * text, and mirrors both flags into the buttons and label colours. The description is shown as
     * HTML, and an empty one leaves the layout's text as it is.
     */
    final void bindDeliveryInfo() {
        if (deliveryInfo == null) {
            return ;
        }
        this.tvTime.setText(deliveryInfo.deliveryPeriod);
        this.tvRange.setText(formatKilometers(deliveryInfo.deliveryScope));

        btn1.setSelected(deliveryInfo.selfPick);
        btn2.setSelected(deliveryInfo.isDelivery);
        updateSelfPickColor(btn1.isSelected());
        updateDeliveryColor(btn2.isSelected());

        if (!TextUtils.isEmpty(deliveryInfo.deliveryDesc)) {
            tvDeliveryDesc.setText(Html.fromHtml(deliveryInfo.deliveryDesc));
        }
     }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 500 matches the request from onClick. The period is saved as "start-end"; for example, a
        // start of "09:00" and an end of "21:00" gives "09:00-21:00". An empty end leaves the
        // period unchanged.
        if (resultCode == RESULT_OK && requestCode == 500 && deliveryInfo != null) {
            String endTime = data.getStringExtra("intent_putExtra_key");
            String startTime = data.getStringExtra("intent_putExtra_key2");
            if (!TextUtils.isEmpty(endTime)) {
                String selected = startTime + "-" +endTime;
                deliveryInfo.deliveryPeriod = selected;
                tvTime.setText(deliveryInfo.deliveryPeriod);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Passes the current times and the option lists under the keys
            // BusinessHoursSelectActivity reads.
            case R.id.ui_btn_ss_per_capita_price:
                if (deliveryInfo == null) {
                    return ;
                }

                intent.putExtra("intent_putExtra_key", deliveryInfo.getCurrentEndTime());
                intent.putStringArrayListExtra("intent_putExtra_array", deliveryInfo.getEndTimeList());

                intent.putExtra("intent_putExtra_key2", deliveryInfo.getCurrentStartTime());
                intent.putStringArrayListExtra("intent_putExtra_array2", deliveryInfo.getStartTimeList());

                intent.setClass(this, BusinessHoursSelectActivity.class);
                startActivityForResult(intent, 500);
                break;
            case R.id.ui_ll_adas_btn1:
                if (deliveryInfo == null) {
                    return ;
                }
                // Each toggle flips the field in the model, then makes the button state and label
                // colour match it.
                deliveryInfo.selfPick = !deliveryInfo.selfPick;
                btn1.setSelected(deliveryInfo.selfPick);
                updateSelfPickColor(deliveryInfo.selfPick);
                break;
            case R.id.ui_ll_adas_btn2:
                if (deliveryInfo == null) {
                    return ;
                }

                deliveryInfo.isDelivery = !deliveryInfo.isDelivery;
                btn2.setSelected(deliveryInfo.isDelivery);
                updateDeliveryColor(deliveryInfo.isDelivery);

                break;
            case R.id.ui_ll_adas_range:
                // The range can only be changed while delivery is selected.
                if (!btn2.isSelected()) {
                    break;
                }
                showScopeDialog();
                break;
        }
    }

    private void showScopeDialog() {
        if (deliveryInfo == null) {
            return ;
        }
        // With no scopes there is nothing to choose from, so no dialog is shown.
        List<Double> scopes = deliveryInfo.getDeliveryScopes();
        if (scopes.isEmpty()) {
            return ;
        }

        // The labels and scopes share indices; the listener relies on this to map the tapped row
        // back to its value.
        final String[] items = formatScopeLabels(scopes);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("送餐范围选择");

        builder.setItems(items, new DeliveryScopeDialogListener(this, scopes, items));
        builder.create().show();
    }

    private String[] formatScopeLabels(List<Double> scopes) {
        List<String> realLabels = new ArrayList<String>();
        for (double scope : scopes) {
            realLabels.add(formatKilometers(scope));
        }
        return realLabels.toArray(new String[0]);
    }

    /**
     * Double concatenation always keeps a decimal; for example, 3 km gives "3.0公里".
     */
    private String formatKilometers(double scope) {
        return scope + "公里";
    }

    private void bindClickListeners() {
        findViewById(R.id.ui_btn_ss_per_capita_price).setOnClickListener(this);
        findViewById(R.id.ui_ll_adas_range).setOnClickListener(this);
        findViewById(R.id.ui_ll_adas_btn1).setOnClickListener(this);
        findViewById(R.id.ui_ll_adas_btn2).setOnClickListener(this);

    }

    /**
     * Dark text marks the option as on, light grey as off.
     */
    private void updateSelfPickColor(boolean enableColor) {
        if (enableColor) {
            this.tvBtn1.setTextColor(this.getResources().getColor(R.color.ms_dark));
        } else {
            this.tvBtn1.setTextColor(this.getResources().getColor(R.color.ms_light_gray));
        }
    }

    /**
     * The range labels follow the delivery toggle, because a range only applies to delivery.
     */
    private void updateDeliveryColor(boolean enableColor) {
        if (enableColor) {
            this.tvBtn2.setTextColor(this.getResources().getColor(R.color.ms_dark));
            this.tvLeft1.setTextColor(this.getResources().getColor(R.color.ms_dark));
            this.tvLeft2.setTextColor(this.getResources().getColor(R.color.ms_dark));
            this.tvRight1.setTextColor(this.getResources().getColor(R.color.ms_dark));
            this.tvRange.setTextColor(this.getResources().getColor(R.color.ms_dark));
        } else {
            this.tvBtn2.setTextColor(this.getResources().getColor(R.color.ms_light_gray));
            this.tvLeft1.setTextColor(this.getResources().getColor(R.color.ms_light_gray));
            this.tvLeft2.setTextColor(this.getResources().getColor(R.color.ms_light_gray));
            this.tvRight1.setTextColor(this.getResources().getColor(R.color.ms_light_gray));
            this.tvRange.setTextColor(this.getResources().getColor(R.color.ms_light_gray));
        }
    }

    @Override
    protected boolean enableSaveActionButton() {
        return true;
    }

    @Override
    protected void actionBarSaveAction() {
        // The checks run in order: loaded data, then the form, then the shop; any failure returns
        // without a request.
        if (deliveryInfo == null) {
            return ;
        }
        if (!validateBeforeSave()) {
            return ;
        }
        if (!AccountService.getInstance(null).hasShop()) {
            return ;
        }
        ApiClient.setDeliveryInfo(this, deliveryInfo, new DeliverSaveCallback(this, this));


    }

    /**
     * Checks the displayed time text and the button states, not deliveryInfo itself.
     */
    private boolean validateBeforeSave() {
        if (TextUtils.isEmpty(tvTime.getText().toString())) {
            showWarningMessage("请选择营业时间");
            return false;
        }

        if (!btn1.isSelected() && !btn2.isSelected()) {
            showWarningMessage("请选择配送方式");
            return false;

        }
        return true;
    }

}
