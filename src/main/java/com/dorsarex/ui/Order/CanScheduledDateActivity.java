/*
 * Modal picker for a shop's schedulable date and, for delivery orders, a time slot. The caller
 * passes the date list as JSON, optional preselected positions, the logistics type, shop,
 * logistics and goods ids. For delivery, the time slots of the selected date are fetched from the
 * server, and the callback fills timePeriods and calls updateTimeWheel. The wheel listeners update
 * the selected positions and the done button state. Confirming returns the chosen positions, plus
 * the chosen time slot as JSON, only when the selected date is open.
 */
package com.dorsarex.ui.Order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.ShopScheduleAdapter;
import com.dorsarex.adapter.TimePeriodsAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.baseui.widget.wheel.WheelView;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.enums.LogisticsType;
import com.dorsarex.model.OrderModel.ShopScheduleInfo;
import com.dorsarex.model.OrderModel.TimePeriods;
import com.dorsarex.ui.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CanScheduledDateActivity extends AppBaseActivity implements View.OnClickListener {
    /**
     * -1 means nothing is selected; both positions index into scheduleDates and timePeriods.
     */
    int selectedDatePosition = -1;
    int selectedTimePosition = -1;
    List<ShopScheduleInfo> scheduleDates = new ArrayList<ShopScheduleInfo>();
    List<TimePeriods> timePeriods = new ArrayList<TimePeriods>();
    List<Long> goodsIds = new ArrayList<Long>();
    ShopScheduleAdapter dateAdapter = null;
    private TimePeriodsAdapter timeAdapter = null;
    Integer logisticsType = null;
    Long logisticsId = null;
    Long shopId = null;

    private TextView titleView = null;
    private View doneLayout = null;
    private ImageView doneImage = null;
    WheelView dateWheel = null;
    WheelView timeWheel = null;
    /**
     * Set only when both a date and a time were preselected, so the time wheel jumps to the saved
     * slot once, on the first load.
     */
    private boolean needScrollToTime = false;
    boolean hasTimeWheel = false;

    @Override
    public void onBackPressed() {
        // Back also tries to confirm; when the selected date is not open, submitSelection does
        // nothing and the picker stays open.
        submitSelection();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_can_scheduled_date);
        doneImage = (ImageView) findViewById(R.id.imv_done);
        doneImage.setOnClickListener(this);
        findViewById(R.id.ui_lv_acsd_close).setOnClickListener(this);
        findViewById(R.id.ui_ll_acsd_close).setOnClickListener(this);

        doneLayout = findViewById(R.id.lay_done);

        doneLayout.setOnClickListener(this);
        Intent i = this.getIntent();
        if (i != null) {
            Bundle bl = i.getExtras();
            Logger.debug("CanScheduledDateActivity", "==============onCreate bl = " + bl);
            if (bl != null) {

                if (bl.get("key_intent_schedule_date_list") != null) {
                    // An empty or unparsable list keeps the empty default, so scheduleDates is
                    // never null.
                    List<ShopScheduleInfo> list = JSON.parseArray((String) bl.get("key_intent_schedule_date_list"), ShopScheduleInfo.class);
                    if (list != null && list.size() > 0) {
                        scheduleDates = list;
                    }
                }
                if (bl.get("key_intent_schedule_date_list_position") != null) {
                    selectedDatePosition = (Integer) bl.get("key_intent_schedule_date_list_position");
                }
                if (bl.get("key_intent_schedule_time_list_position") != null) {
                    selectedTimePosition = (Integer) bl.get("key_intent_schedule_time_list_position");
                }
                if (bl.get("key_intent_logistics_type") != null) {
                    logisticsType = (Integer) bl.get("key_intent_logistics_type");
                } else {
                    // With no logistics type given, self-pickup is assumed.
                    logisticsType = LogisticsType.LOGISTICS_ZT.getCode();
                }
                if (bl.get("key_intent_logistics_id") != null) {
                    logisticsId = (Long) bl.get("key_intent_logistics_id");
                }
                if (bl.get("key_intent_shop_id") != null) {
                    shopId = (Long) bl.get("key_intent_shop_id");
                }
                if (bl.get("key_intent_goods_id_list") != null) {
                    List<Long> goodsList = JSON.parseArray((String) bl.get("key_intent_goods_id_list"), Long.class);
                    if (goodsList != null && goodsList.size() > 0) {
                        goodsIds = goodsList;
                    }
                }
            }
        }
        dateWheel = (WheelView) findViewById(R.id.wheel_data);
        timeWheel = (WheelView) findViewById(R.id.wheel_time);
        // Without a preselected date, the first open date is chosen. Example: [closed, open, open]
        // gives position 1. If no date is open, the position stays -1.
        if (selectedDatePosition < 0 && scheduleDates != null) {
            for (int i1 = 0; i1 < scheduleDates.size(); i1++) {
                if (scheduleDates.get(i1).opening) {
                    selectedDatePosition = i1;
                    break;
                }
            }
        }
        dateAdapter = new ShopScheduleAdapter(this, scheduleDates, selectedDatePosition);
        dateWheel.setViewAdapter(dateAdapter);
        dateWheel.addListener(new CanScheduledDateWheelListener(this));
        dateWheel.setWheelBackground(R.drawable.wheel_bg);
        dateWheel.setWheelForeground(R.drawable.wheel_val);
        dateWheel.setDrawShadows(false);
        // The wheel cannot show -1, so it starts on the first item while the selection stays
        // unset.
        dateWheel.setCurrentItem(selectedDatePosition >= 0 ? selectedDatePosition : 0);

        findViewById(R.id.ui_ll_acsd).setOnClickListener(new CanScheduledDateClickListener(this));
        titleView = (TextView) findViewById(R.id.tv_title);

        if (logisticsType != null && logisticsType >= 0) {
            LogisticsType logistics = LogisticsType.fromCode(logisticsType);
            // Only delivery ("selectable delivery time") shows a time wheel. Express asks for a
            // ship date and self-pickup for a pickup date; both use the date wheel alone.
            if (logistics.equals(LogisticsType.LOGISTICS_PS)) {
                titleView.setText("可选送达时间");
                hasTimeWheel = true;
                timeWheel.addListener(new CanScheduledDateScrollListener(this));
                timeWheel.setWheelBackground(R.drawable.wheel_bg);
                timeWheel.setWheelForeground(R.drawable.wheel_val);
                timeWheel.setDrawShadows(false);
                if (selectedDatePosition >= 0) {
                    if (selectedTimePosition >= 0) {
                        needScrollToTime = true;
                    }
                    ShopScheduleInfo dateInfo = scheduleDates.get(selectedDatePosition);
                    showProgress();
                    // The time slots depend on the chosen date, goods and logistics, so they are
                    // fetched from the server; nothing is fetched when no date is selected.
                    ApiClient.getShopSchedule(this, shopId, dateInfo.date, logisticsId, logisticsType, goodsIds, new CanScheduledDateCallback(this, this));
                }
            } else if (logistics.isExpress()) {
                titleView.setText("可选发货日期");
                hasTimeWheel = false;
            } else if (logistics.equals(LogisticsType.LOGISTICS_ZT)) {
                titleView.setText("可选自提日期");
                hasTimeWheel = false;
            }
        }
        // The done button starts enabled only if the initial date is open.
        setDoneEnabled(isSelectedDateOpen());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_done:
            case R.id.lay_done:
                submitSelection();
                break;
            case R.id.ui_ll_acsd_close:

            case R.id.ui_lv_acsd_close:

                finish();
                break;
            default:
                break;
        }
    }


    private void submitSelection() {
        if (isSelectedDateOpen() == true) {
            Intent intent = new Intent();
            intent.putExtra("key_intent_schedule_date_list_position", selectedDatePosition);
            // The time slot is returned only when a time wheel exists and the position lies within
            // the loaded slots. Otherwise only the date position goes back.
            if (hasTimeWheel && selectedTimePosition >= 0 && timePeriods.size() > 0 && selectedTimePosition < timePeriods.size()) {
                intent.putExtra("key_intent_schedule_time_list_position", selectedTimePosition);
                intent.putExtra("key_intent_schedule_time_item", JSON.toJSONString(timePeriods.get(selectedTimePosition)));

            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    final void updateTimeWheel() {
        // A new adapter is built on each load because timePeriods may have been replaced for a
        // different date.
        timeAdapter = new TimePeriodsAdapter(this, timePeriods, selectedTimePosition);
        timeWheel.setViewAdapter(timeAdapter);
        if (needScrollToTime == true) {
            timeWheel.setCurrentItem(selectedTimePosition >= 0 ? selectedTimePosition : 0);
        }
        // Cleared after the first load so that later date changes do not scroll back to the
        // initially saved slot.
        needScrollToTime = false;
    }

    private boolean isSelectedDateOpen() {
        if (selectedDatePosition >= 0) {
            // Assumes the position is inside scheduleDates; -1 counts as not open.
            ShopScheduleInfo dateInfo = scheduleDates.get(selectedDatePosition);
            return dateInfo.opening;
        }

        return false;
    }

    public void setDoneEnabled(boolean enable) {
        if (enable == true) {
            // Clickability and artwork change together, so a closed date cannot be confirmed by
            // tapping either the image or its layout.
            doneImage.setClickable(true);
            doneLayout.setClickable(true);
            doneImage.setBackgroundResource(R.drawable.calendar_clickable);
        } else {
            doneImage.setClickable(false);
            doneLayout.setClickable(false);
            doneImage.setBackgroundResource(R.drawable.calendar_unclick);
        }
    }
}
