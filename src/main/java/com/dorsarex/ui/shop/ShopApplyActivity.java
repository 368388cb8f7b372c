/*
 * Collects a shop-opening application as a list of FormRow entries shown in lvApplyForm. onCreate
 * sets the input limits, then either refills the rows from a ShopApply JSON in the "data" extra or
 * builds an empty form, and adds a footer holding the submit button. Tapping a row records its
 * index and opens a child screen matched to the row's value type. onActivityResult writes the
 * returned value into that recorded row and redraws the list. Submitting checks every non-section
 * row for a value, flattens the rows into a key/value map with the user id, and posts it through
 * ApiClient.applyOpenShop.
 */
package com.dorsarex.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.FormRowAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.api.model.ShopApply;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.FormRow;
import com.dorsarex.model.HomeTown;
import com.dorsarex.model.InputParams;
import com.dorsarex.model.SupplyRange;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common.HomeTownActivity;
import com.dorsarex.ui.common.ValueInputActivity;
import com.dorsarex.ui.common.ValueSelectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopApplyActivity extends BaseActivity {


    /**
     * Same value as requestCodeSelect, but static and public, so it can be read without an
     * instance.
     */
    public static int selectRequestCode = 300;
    FormRowAdapter formAdapter;
    @InjectView(R.id.ui_lv_shop_apply_form)
    ListView lvApplyForm;
    /**
     * The request codes are compile-time constants so onActivityResult can switch on them, and
     * each maps to one child screen.
     */
    final int requestCodeInput = 100;
    final int requestCodeCity = 200;
    final int requestCodeSelect = 300;
    /**
     * Row index equals list position. With either builder, 0 is the heading, 1 name, 2 phone, 3
     * blank, 4 location, 5 address, 6 blank, 7 adept food, 8 feature and 9 delivery range, and the
     * footer follows after them.
     */
    private ArrayList<FormRow> formRows;

    /**
     * Length rules for the three free-text rows. They are created in onCreate before the rows are
     * built, so each row receives non-null params.
     */
    private InputParams adeptFoodParams;
    private InputParams addressParams;
    private InputParams featureParams;

    //点击哪个表单项
    int selectedFormIndex;
    /**
     * Labels for the delivery-range picker. The index returned by ValueSelectActivity is looked up
     * in this array, so the array must keep the order it had when it was sent.
     */
    String[] supplyRangeNames;

    private View footerView;

    /**
     * Set only when the intent carries application JSON.
     */
    private ShopApply shopApply = null;

    //没有已有申请数据时加载空表单
    private void loadDefaultForm() {

        // Builds a fresh list, which the adapter created later in onCreate wraps.
        formRows = new ArrayList<FormRow>();
        AccountService accountService = AccountService.getInstance(null);

        formRows.add(new FormRow("请准确填写以下信息进行申请"));

        //姓名
        FormRow nameFormRow = new FormRow("姓名", "填写你的真实姓名", FormRow.FormRowValueType.PLAIN_STRING,
                "name");
        formRows.add(nameFormRow);

        //联系电话
        FormRow phoneNumberFormRow = new FormRow("联系电话", "填写你的联系电话", FormRow.FormRowValueType.PLAIN_STRING,
                "phoneNumber");
        // The phone row starts with the account's phone number, so it passes validation untouched
        // unless that number is null.
        phoneNumberFormRow.setValue(accountService.getPhoneNumber());
        formRows.add(phoneNumberFormRow);

        formRows.add(new FormRow(""));

        //所在地
        FormRow locationFormRow = new FormRow("所在地", "请设置",
                FormRow.FormRowValueType.CITY_SELECT, "location");
        formRows.add(locationFormRow);

        //详细地址
        FormRow addressFormRow = new FormRow("地址", "请填写", FormRow.FormRowValueType.PLAIN_STRING,
                "address");
        // addressParams is read at this point, so this builder must run after onCreate has created
        // it.
        addressFormRow.inputParams = addressParams;
        formRows.add(addressFormRow);

        formRows.add(new FormRow(""));

        //拿手美食
        FormRow adeptFoodFormRow = new FormRow("拿手美食", "请填写", FormRow.FormRowValueType.PLAIN_STRING,
                "adeptFood");
        adeptFoodFormRow.inputParams = adeptFoodParams;
        formRows.add(adeptFoodFormRow);

        //特色介绍
        FormRow featureFormRow = new FormRow("特色介绍", "请填写", FormRow.FormRowValueType.PLAIN_STRING,
                "featureDesc");
        featureFormRow.inputParams = featureParams;
        formRows.add(featureFormRow);

        //配送范围
        FormRow dispatchingRegionFormRow = new FormRow("配送范围", "请设置", FormRow.FormRowValueType.VALUE_SELECT,
                "dispatchingRegion");
        formRows.add(dispatchingRegionFormRow);

    }

    private void fillForm(ShopApply shopApply) {
        // Builds the same rows in the same order as loadDefaultForm, so the position-based
        // handling works either way, but each row is filled from shopApply.
        formRows = new ArrayList<FormRow>();
        formRows.add(new FormRow("请准确填写以下信息进行申请"));

        //姓名
        FormRow nameFormRow = new FormRow("姓名", "填写你的真实姓名", FormRow.FormRowValueType.PLAIN_STRING,
                "name");
        nameFormRow.setValue(shopApply.name);
        formRows.add(nameFormRow);

        //联系电话
        FormRow phoneNumberFormRow = new FormRow("联系电话", "填写你的联系电话", FormRow.FormRowValueType.PLAIN_STRING,
                "phoneNumber");
        phoneNumberFormRow.setValue(shopApply.phoneNumber);
        formRows.add(phoneNumberFormRow);

        formRows.add(new FormRow(""));

        //所在地
        FormRow locationFormRow = new FormRow("所在地", "请设置",
                FormRow.FormRowValueType.CITY_SELECT, "location");
        locationFormRow.setValue(shopApply.homeTown);
        formRows.add(locationFormRow);

        //详细地址
        FormRow addressFormRow = new FormRow("地址", "请填写",
                FormRow.FormRowValueType.PLAIN_STRING, "address");
        addressFormRow.setValue(shopApply.address);
        addressFormRow.inputParams = addressParams;
        formRows.add(addressFormRow);

        formRows.add(new FormRow(""));

        //拿手美食
        FormRow adeptFoodFormRow = new FormRow("拿手美食", "请填写", FormRow.FormRowValueType.PLAIN_STRING,
                "adeptFood");
        adeptFoodFormRow.inputParams = adeptFoodParams;
        adeptFoodFormRow.setValue(shopApply.adeptFood);
        formRows.add(adeptFoodFormRow);

        //特色介绍
        FormRow featureFormRow = new FormRow("特色介绍", "请填写", FormRow.FormRowValueType.PLAIN_STRING,
                "featureDesc");
        featureFormRow.inputParams = featureParams;
        featureFormRow.setValue(shopApply.featureDesc);
        formRows.add(featureFormRow);

        //配送范围
        FormRow dispatchingRegionFormRow = new FormRow("配送范围", "请设置", FormRow.FormRowValueType.VALUE_SELECT,
                "dispatchingRegion");
        dispatchingRegionFormRow.setValue(shopApply.dispatchingRegion);
        // Only this builder sets the SUPPLY_RANGE display type on the delivery-range row.
        dispatchingRegionFormRow.formRowDisplayType = FormRow.FormRowDisplayType.SUPPLY_RANGE;
        formRows.add(dispatchingRegionFormRow);

    }

    //检查每个非分组行是否已填写
    private boolean validateForm() {
        // Walks the rows in order and stops at the first one with a null value, warning with that
        // row's title; an unfilled name row, for example, shows the prompt followed by "姓名". Only
        // null counts as missing, so an empty string passes.
        boolean passed = false;
        for (int i = 0; i < formRows.size(); i++) {

            FormRow formRow = formRows.get(i);
            if (formRow.getType() == FormRow.FormRowType.SECTION) {
                continue;
            }
            if (formRow.getValue() == null) {
                showWarningMessage("请填写" + formRow.getTitle());
                return passed;
            }
        }
        passed = true;

        return passed;
    }

    @OnItemClick(R.id.ui_lv_shop_apply_form)
    void onFormItemClick(int position) {

        // position is the list position. The footer was added as non-selectable, so clicks on it
        // never arrive here and the index stays within formRows.
        FormRow formRow = formRows.get(position);
        if (formRow.getType() == FormRow.FormRowType.SECTION) {
            return;
        }
        // Remembered so that onActivityResult knows which row the returned value belongs to.
        selectedFormIndex = position;

        FormRow.FormRowValueType valueType = formRow.getValueType();

        if (valueType == FormRow.FormRowValueType.CITY_SELECT) {

            Intent intent = new Intent(getApplicationContext(),
                    HomeTownActivity.class);
            startActivityForResult(intent, requestCodeCity);

        } else if (valueType == FormRow.FormRowValueType.VALUE_SELECT) {
            Intent intent = new Intent(getApplicationContext(),
                    ValueSelectActivity.class);
            // The names are passed as a String array, and the picker returns an index into it.
            intent.putExtra("values", supplyRangeNames);
            intent.putExtra("title", "选择" + formRow.getTitle());

            startActivityForResult(intent, requestCodeSelect);
        } else {

            Intent intent = new Intent(getApplicationContext(),
                    ValueInputActivity.class);
            // An existing value is handed over for editing and switches the title prefix from the
            // fill wording to the edit wording.
            if (formRow.getValue() != null) {
                intent.putExtra("value", formRow.getValue().toString());
                intent.putExtra("title", "编辑" + formRow.getTitle());
            } else {
                intent.putExtra("title", "填写" + formRow.getTitle());
            }

            InputParams params =  formRow.inputParams;
            if(params != null) {
                // The params travel as JSON so that the input screen can apply the same limits,
                // for example 4 to 50 characters for the address.
                intent.putExtra("input_params", JSON.toJSONString(params));
            }
            startActivityForResult(intent, requestCodeInput);

        }
    }

    void submitApply() {
        if (validateForm()) {
            HashMap<String, Object> shopApplyMap = new HashMap<String, Object>();

            for (int i = 0; i < formRows.size(); i++) {
                FormRow formRow = formRows.get(i);
                if (formRow.getType() == FormRow.FormRowType.SECTION) {
                    continue;
                }
                // Each row supplies its own request key and wire value. A later row with the same
                // key would overwrite an earlier one in the HashMap.
                shopApplyMap.put(formRow.getWrpperKey(),
                        formRow.getWrapperValue());
            }

            // The user id is put after the rows, so it replaces any row value stored under "user".
            shopApplyMap.put("user", AccountService.getInstance(null).getUserId().toString());

            HashMap<String, Map<String, Object>> setShopApplyDO =  new HashMap<String, Map<String, Object>>();
            // The flat field map is nested under the single key shopApplyDO before it is sent.
            setShopApplyDO.put("shopApplyDO", shopApplyMap);
            ApiClient.applyOpenShop(getApplicationContext(),  setShopApplyDO,new ShopApplySubmitCallback(this, this));

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Logger.debug("ShopApplyActivity", "ShopApplyActivity -- onActivityResult " + requestCode + "  "
                + resultCode + "reuslt OK " + RESULT_OK);

        // Cancelled results change no row but still reach the redraw at the end.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCodeInput:
                    // Free text comes back under "value" and replaces the selected row's value.
                    String inputText = (String) data.getExtras().get("value");
                    formRows.get(selectedFormIndex).setValue(inputText);

                    break;
                case requestCodeCity:

                    String cityJsonStr = data.getStringExtra("data");
                    // A missing or empty city payload leaves the row unchanged.
                    if (cityJsonStr != null && cityJsonStr.length() > 0) {

                        HomeTown homeTown = JSON.parseObject(cityJsonStr,
                                HomeTown.class);
                        Logger.debug(ShopApplyActivity.class.getSimpleName(), homeTown.toString());

                        formRows.get(selectedFormIndex).setValue(homeTown);
                    }
                    break;

                case requestCodeSelect:
                    Bundle bundle = data.getExtras();
                    // Bundle.getInt returns 0 when the key is absent, which would pick the first
                    // range name.
                    int index = bundle.getInt("selected_index");
                    String supplyName = supplyRangeNames[index];
                    formRows.get(selectedFormIndex).setValue(supplyName);
                    break;
            }
        }

        // Rows are changed in place, so notifying the adapter is enough to redraw them.
        formAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_apply);
        ButterKnife.inject(this);

        // Each free-text row gets a 4 to 50 character limit. These objects must exist before the
        // form rows are built below, because the builders copy the references.
        addressParams = new InputParams("请填写你的住址或经营地的详细地址", null);
        addressParams.minLength = 4;
        addressParams.maxLength = 50;

        adeptFoodParams = new InputParams("请填写你的拿手美食，可填写多个", null);
        adeptFoodParams.minLength = 4;
        adeptFoodParams.maxLength = 50;

        featureParams = new InputParams("请填写你拿手美食的特色在哪里", null);
        featureParams.minLength = 4;
        featureParams.maxLength = 50;

        String shopApplyJSON = getIntent().getStringExtra("data");
        // A null or empty extra falls back to the blank form.
        if (shopApplyJSON != null && shopApplyJSON.length() > 0) {
            shopApply = JSON.parseObject(shopApplyJSON, ShopApply.class);
            fillForm(shopApply);
        } else {
            loadDefaultForm();
        }

        footerView = getLayoutInflater().inflate(R.layout.activity_shop_apply_footer, lvApplyForm, false);
        // Passing false for isSelectable keeps the footer from triggering onFormItemClick. Adding
        // it before setAdapter satisfies older ListView versions, which require footers to be
        // added first.
        lvApplyForm.addFooterView(footerView, null, false);

        Button submitShopApply = (Button) footerView.findViewById(R.id.ui_btn_submit_shop_apply);
        submitShopApply.setOnClickListener(new ShopApplySubmitClickListener(this));

        lvApplyForm.setDivider(null);

        // The adapter holds the formRows list built above, so assigning a new list to formRows
        // later would not reach it.
        formAdapter = new FormRowAdapter(getApplicationContext(), formRows);
        lvApplyForm.setAdapter(formAdapter);

        // Assigned last, but the array is read only on row clicks and results, which always come
        // after onCreate.
        supplyRangeNames = SupplyRange.getSimpleSupplyRanges();
    }
}
