/*
 * Edits how a goods item is supplied. Settings from the "setting" extra are listed through
 * GoodsSupplyAdapter, under a header of shop logistics details and above a footer of delivery
 * options. onCreate builds the header and footer and sets the adapter, and onResume requests
 * logistics info, with SupplyTypeCallback handling the reply. Selection changes reported by the
 * adapter decide which footer rows show. The first setting carries freePostage and
 * logisticsGoodsId for the whole screen. Saving validates the adapter's collected settings and
 * returns them as JSON under "setting" with RESULT_OK.
 */
package com.dorsarex.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.GoodsSupplyAdapter;
import com.dorsarex.adapter.SelectionListener;
import com.dorsarex.adapter.SelectionMode;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.baseui.widget.SwitchButton;
import com.dorsarex.model.GoodSupplySetting;
import com.dorsarex.model.Money;
import com.dorsarex.model.OrderModel.LogisticsInfo;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.util.ContextTools;

import java.util.List;

/**
 * "供应类型"页面控制类。
 *
 */
public class GoodsSupplyTypeConfigActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SelectionListener {

    /**
     * 供应分类。
     */
    @InjectView(R.id.ui_lv_sgc_supply)
    ListView lvSupply;

    private TextView selfPickAddrView; // 自取地址
    private TextView nearbyRangeView; // 附近X公里
    private TextView nearbyFeeView; // 附近的配送费
    /**
     * Header views showing the two express postage amounts, filled by showLogisticsInfo.
     */
    private TextView cityExpressFeeView;
    private TextView countryExpressFeeView;
    /**
     * Built in onCreate; the footer rows below are looked up inside deliveryFooterView.
     */
    private RelativeLayout mainLayout;
    private View headerView;
    private View deliveryFooterView;
    private View addressRangeEnterView = null;
    private View dividerMiddleView = null;
    private View freeShipLayout = null;
    private SwitchButton freeShipSwitch = null;
    private View aboutView = null;
    private TextView deliveryNoteView = null;

    /**
     * 适配器和数据源。
     */
    GoodsSupplyAdapter adapter;
    /**
     * 供应信息列表。
     */
    List<GoodSupplySetting> supplySettings;
    /**
     * 物流信息；
     */
    LogisticsInfo logisticsInfo = null;

    /**
     * Needs logisticsInfo, and its selfPickAddr, to be non-null. Both postage values are wrapped
     * in Money and shown through toSimpleString. The range and fee rows keep their previous text
     * when their values are null or empty.
     */
    final void showLogisticsInfo() {
        final Money cityPostageMoney = new Money(logisticsInfo.cityPostage);
        final Money otherPostageMoney = new Money(logisticsInfo.otherPostage);

        selfPickAddrView.setText(logisticsInfo.selfPickAddr.getDetails());
        if (logisticsInfo.deliveryScope != null) {
            nearbyRangeView.setText("附近" + logisticsInfo.deliveryScope + "公里");
        }
        if (!TextUtils.isEmpty(logisticsInfo.deliveryFee)) {
            nearbyFeeView.setText(logisticsInfo.deliveryFee);
        }

        cityExpressFeeView.setText(cityPostageMoney.toSimpleString());
        countryExpressFeeView.setText(otherPostageMoney.toSimpleString());
    }

    /**
     * Works out two flags from the mode. SELECT_ALL turns both on, and SELECT_NONE leaves both
     * off. Otherwise they come from the first setting: any of city, province or country express
     * counts as city, and only country express counts as country. A null or empty list changes
     * nothing.
     */
    private void applySelectScope(List<GoodSupplySetting> supplySettings, SelectionMode selectionMode) {
        boolean isCity = false;
        boolean isCountry = false;

        if (supplySettings != null && supplySettings.size() > 0) {
            GoodSupplySetting data = supplySettings.get(0);

            if (SelectionMode.SELECT_ALL == selectionMode) {
                isCity = true;
                isCountry = true;
            } else if (SelectionMode.SELECT_NONE == selectionMode) {

            } else {
                isCity = data.cityExpress || data.provinceExpress || data.countryExpress;
                isCountry = data.countryExpress;
            }

            // For example, with only provinceExpress set, city is on and country is off. The
            // footer then shows the free-shipping and about rows and hides the address-range entry
            // and the divider.
            if (!isCity && !isCountry) {
                deliveryFooterView.setVisibility(View.GONE);
            } else {
                deliveryFooterView.setVisibility(View.VISIBLE);

                if (isCity) {
                    freeShipLayout.setVisibility(View.VISIBLE);
                    aboutView.setVisibility(View.VISIBLE);

                    // The switch is reset from the first setting's freePostage each time the city
                    // option is shown.
                    freeShipSwitch.setChecked(supplySettings.get(0).freePostage);
                } else {
                    freeShipLayout.setVisibility(View.GONE);
                    aboutView.setVisibility(View.GONE);
                }

                if (isCountry) {
                    addressRangeEnterView.setVisibility(View.VISIBLE);
                } else {
                    addressRangeEnterView.setVisibility(View.GONE);
                }

                if (isCountry && isCity) {
                    dividerMiddleView.setVisibility(View.VISIBLE);
                } else {
                    dividerMiddleView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The first setting whose isSettingsHasConfigSupply returns text fails the check, and that
     * text is shown. An empty list fails without any message.
     */
    private boolean validateSettings() {
        List<GoodSupplySetting> supplySettings = this.adapter.collectSettings();
        for (int i = 0; i < supplySettings.size(); ++i) {
            String timeString = supplySettings.get(i).isSettingsHasConfigSupply();

            if (timeString != null) {
                this.showWarningMessage(timeString);
                return false;
            }
        }

        // 列表为空时不保存
        return supplySettings.size() > 0;
    }

    @Override
    public void onSelectionChanged(SelectionMode mode) {
        // supplySettings is refreshed from the adapter first, so onClick and onCheckedChanged read
        // the same entries this method used.
        this.supplySettings = this.adapter.collectSettings();
        this.applySelectScope(this.supplySettings, mode);
    }

    @Override
    protected void actionBarSaveAction() {
        if (this.validateSettings()) {
            Intent intent = new Intent();

            // The switch state is written into the first entry just before serialising, so the
            // saved freePostage always matches the switch.
            List<GoodSupplySetting> supplySettings = this.adapter.collectSettings();
            if (supplySettings != null && supplySettings.size() > 0) {
                supplySettings.get(0).freePostage = this.freeShipSwitch.isChecked();
            }
            intent.putExtra("setting", JSON.toJSONString(supplySettings));

            this.setResult(Activity.RESULT_OK, intent);

            finish();
        }
    }

    @Override
    protected boolean enableSaveActionButton() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 matches the logistics page opened in onClick. The returned id, or 0 if
        // it is missing, goes onto the first setting, which must exist.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 100)) {
            long logisticsGoodsId = data.getLongExtra("key_intent_logistics_goods_id", 0);
            this.supplySettings.get(0).logisticsGoodsId = logisticsGoodsId;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the first setting's freePostage in step with the switch; nothing happens while the
        // list is null or empty.
        if (supplySettings != null && supplySettings.size() > 0) {
            this.supplySettings.get(0).freePostage = isChecked;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_address_and_range_enter: {
                // 收货地址和配送范围
                List<GoodSupplySetting> supplySettings = this.adapter.collectSettings();
                if (supplySettings != null && supplySettings.size() > 0) {
                    supplySettings.get(0).freePostage = this.supplySettings.get(0).freePostage;
                    ContextTools.goToLogisticsWeb(this, supplySettings.get(0).logisticsGoodsId,
                            100);
                }
            }
            break;
            case R.id.lay_about: {
                // Shows the free-shipping rule text from resources in an alert with a confirm
                // label.
                ContextTools.showAlertWithNegative("单品包邮规则", getResources().getString(R.string.free_ship_rule),
                        "确定", mContext);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_goods_deliver_type_config);
        ButterKnife.inject(this);

        // Both views are inflated with the list as parent but not attached, so their layout params
        // suit the ListView; they are added explicitly below.
        this.headerView = getLayoutInflater().inflate(R.layout.activity_goods_deliver_type_config_header,
                this.lvSupply, false);
        this.deliveryFooterView = getLayoutInflater().inflate(R.layout.layout_delivery_new_setting,
                this.lvSupply, false);

        this.mainLayout = (RelativeLayout) this.headerView.findViewById(R.id.ui_rl_gdtc_main);
        this.mainLayout.setOnClickListener(new SupplySettingsClickListener(this));

        this.selfPickAddrView = (TextView) this.headerView.findViewById(R.id.ui_tv_gdtc_selfpickaddr);
        this.nearbyRangeView = (TextView) this.headerView.findViewById(R.id.ui_tv_gdtc_nearbyRange);
        this.nearbyFeeView = (TextView) this.headerView.findViewById(R.id.ui_tv_gdtc_nearbyFee);
        this.cityExpressFeeView = (TextView) this.headerView.findViewById(R.id.tv_City_ExpressFee);
        this.countryExpressFeeView = (TextView) this.headerView.findViewById(R.id.tv_Contory_ExpressFee);

        // The header and footer are added before setAdapter, which older ListView versions
        // require. Passing false makes them unselectable.
        this.lvSupply.addHeaderView(this.headerView, null, false);

        addressRangeEnterView = this.deliveryFooterView.findViewById(R.id.lay_address_and_range_enter);
        addressRangeEnterView.setOnClickListener(this);
        dividerMiddleView = this.deliveryFooterView.findViewById(R.id.v_divider_middle);
        freeShipLayout = this.deliveryFooterView.findViewById(R.id.lay_free_ship);
        freeShipSwitch = (SwitchButton) this.deliveryFooterView.findViewById(R.id.sb_free_ship);
        freeShipSwitch.setOnCheckedChangeListener(this);
        this.lvSupply.addFooterView(this.deliveryFooterView, null, false);

        Intent intent = this.getIntent();
        // getExtras() is used directly, so the Intent must carry extras.
        supplySettings = JSON.parseArray(intent.getExtras().getString("setting"), GoodSupplySetting.class);

        adapter = new GoodsSupplyAdapter(this, supplySettings, this);
        lvSupply.setDivider(null); // 去掉分隔线
        lvSupply.setAdapter(this.adapter);

        // Clicks on the about row go to onClick, like clicks on the address-range entry.
        aboutView = findViewById(R.id.lay_about);
        aboutView.setOnClickListener(this);

        // NORMAL mode takes the footer state from the first incoming setting.
        this.applySelectScope(supplySettings, SelectionMode.NORMAL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logistics info is fetched again on every resume, including after returning from the
        // logistics page.
        ApiClient.getLogisticsInfo(this, new SupplyTypeCallback(this, this));
    }
}
