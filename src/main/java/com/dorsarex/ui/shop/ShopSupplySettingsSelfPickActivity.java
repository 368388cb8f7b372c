/*
 * Edits a shop's self-pickup settings as a list of form rows. onCreate binds the list, reads the
 * shop id from AccountService and requests the current delivery settings with
 * ShopSupplySettingsSelfPickLoadCallback. buildFormRows turns the settings field into a section
 * row, an address row and a note row, and does nothing while settings is null. Tapping a row
 * remembers its position and opens an editor for result, and onActivityResult writes the returned
 * value back into that row. The action-bar save collects the rows into a map for
 * ApiClient.updateShopDeliverTypeFee.
 */
package com.dorsarex.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.FormRowAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.FormRow;
import com.dorsarex.model.FormRow.FormRowType;
import com.dorsarex.model.FormRow.FormRowValueType;
import com.dorsarex.model.InputParams;
import com.dorsarex.model.MimeModel.BuyerAddress;
import com.dorsarex.model.Money;
import com.dorsarex.model.ShopSupplySettings;
import com.dorsarex.model.SupplyRange;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common.SettingAddressActivity;
import com.dorsarex.ui.common.ValueInputActivity;
import com.dorsarex.ui.common.ValueSelectActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopSupplySettingsSelfPickActivity extends BaseActivity {

    @InjectView(R.id.ui_lv_supply_setting)
    ListView lvSetting;
    /**
     * Rows shown in the list; null until buildFormRows runs with settings present, and replaced in
     * full on each such run.
     */
    private ArrayList<FormRow> formRows;
    private FormRowAdapter formAdapter;
    /**
     * Read from AccountService in onCreate and sent with both the load and the update request.
     */
    private Integer shopId = null;
    /**
     * Current settings; buildFormRows, the save action and onActivityResult all return early while
     * it is null.
     */
    ShopSupplySettings settings = null;
    /**
     * Position of the last tapped row; onActivityResult updates the row at this position, so it
     * must still point at the tapped row when the result arrives.
     */
    private int selectedIndex;


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_supply_selfpick_settings);
        ButterKnife.inject(this);
        // The footer is inflated against lvSetting without being attached, then added with
        // isSelectable false, so it takes up space but is not a selectable item.
        View view = getLayoutInflater().inflate(R.layout.view_70dp_height , lvSetting, false);
        lvSetting.addFooterView(view,null,false);
        AccountService accountService = AccountService.getInstance(null);
        shopId = accountService.getShopId();
        // The activity is passed both as the caller and as the callback's context.
        ApiClient.findShopDeliverTypeFeeByShop(this, shopId, new ShopSupplySettingsSelfPickLoadCallback(this, this));
    }

    @OnItemClick(R.id.ui_lv_supply_setting)
    void onItemClicked(int position) {
        // Stored before any early return, so even a tap on a section header moves the selection.
        selectedIndex = position;
        FormRow row = formRows.get(position);
        Intent intent;
        // Section headers hold no value, so they open no editor.
        if (row.getType() == FormRowType.SECTION)
            return;

        FormRowValueType rowType = row.getValueType();
        // Each value type has its own request code, and onActivityResult branches on the same
        // codes: ADDRESS_SET 100, SUPPLY_RANGE_SELECT 200, PLAIN_STRING 300, PLAIN_INTEGER 400,
        // MONEY 500.
        if (rowType == FormRowValueType.ADDRESS_SET) {
            intent = new Intent(ShopSupplySettingsSelfPickActivity.this, SettingAddressActivity.class);
            intent.putExtra("shippingAddressEdit", true);
            intent.putExtra("shopSetting", true);
            startActivityForResult(intent, 100);
        } else if (rowType == FormRowValueType.SUPPLY_RANGE_SELECT) {
            intent = new Intent(getApplicationContext(), ValueSelectActivity.class);
            // The chosen index comes back as selected_index and is mapped back through this same
            // SupplyRange.getSupplyRanges array in onActivityResult.
            intent.putExtra("values", SupplyRange.getSupplyRanges());
            intent.putExtra("title", "配送范围");
            startActivityForResult(intent, 200);
        } else if (rowType == FormRowValueType.PLAIN_STRING) {
            intent = new Intent(getApplicationContext(), ValueInputActivity.class);
            Object object = formRows.get(selectedIndex).getValue();
            String value = (String) object;
            // Only a non-empty current value is sent as prefilled text; a null value still opens
            // an empty editor.
            if (value != null && value.length() > 0)
                intent.putExtra("value", value);
            intent.putExtra("title", formRows.get(selectedIndex).getTitle().toString());
            InputParams inputParams = formRows.get(selectedIndex).inputParams;
            if (inputParams != null) {
                // InputParams travel as a fastjson string under input_params; for the note row
                // this carries the 0 to 30 length range set in buildFormRows.
                String params = JSON.toJSONString(inputParams);
                intent.putExtra("input_params", params);
            }
            startActivityForResult(intent, 300);
        } else if (rowType == FormRowValueType.PLAIN_INTEGER) {
            intent = new Intent(getApplicationContext(), ValueInputActivity.class);
            Object object = formRows.get(selectedIndex).getValue();
            // Unlike the string branch, a row without a value opens no editor at all.
            if (object == null) return;
            String value = object.toString();
            if (value != null && value.length() > 0)
                intent.putExtra("value", value);
            intent.putExtra("title", formRows.get(selectedIndex).getTitle().toString());
            startActivityForResult(intent, 400);
        } else if (rowType == FormRowValueType.MONEY) {
            intent = new Intent(getApplicationContext(), ValueInputActivity.class);
            Object object = formRows.get(selectedIndex).getValue();
            if (object == null) return;
            Money money = (Money) object;
            // The integer held by Money is sent as text by string concatenation, so 1500 becomes
            // "1500"; a null integer leaves the editor without a prefilled value.
            Integer inputValue = money.getValue();
            if (inputValue != null)
                intent.putExtra("value", inputValue + "");
            intent.putExtra("title", formRows.get(selectedIndex).getTitle().toString());
            intent.putExtra("type", Integer.valueOf(2));

            // Upper limits and their warning texts are added only when the tapped position is 9 or
            // 14.
            if (selectedIndex == 9) {
                intent.putExtra("maxAccount", 1000.0);
                intent.putExtra("maxAccountToast","请填写0-1000的免配送费订单额");
            }
            if (selectedIndex == 14) {
                intent.putExtra("maxAccount", 1000000.0);
                intent.putExtra("maxAccountToast","请填写0-100万的免快递费订单额");
            }
            InputParams inputParams = formRows.get(selectedIndex).inputParams;
            if (inputParams != null) {
                String params = JSON.toJSONString(inputParams);
                intent.putExtra("input_params", params);
            }
            startActivityForResult(intent, 500);
        }
    }

    /**
     * Rebuilds the rows from settings alone, so note edits kept only in rows are replaced by
     * settings.selfPickFavour; settings.selfPickAddr must be non-null because its toString gives
     * the display text.
     */
    final void buildFormRows() {
        if (settings == null)
            return;

        formRows = new ArrayList<FormRow>();

        FormRow section;

        section = new FormRow("自提");
        formRows.add(section);
        // Row at position 1: it shows the address text, and its value, the address object, is
        // replaced by request 100 results.
        FormRow selfPickAddress = new FormRow("自提地址", settings.selfPickAddr.toString(), FormRowValueType.ADDRESS_SET, "selfPickAddr");
        selfPickAddress.setValue(settings.selfPickAddr);
        formRows.add(selfPickAddress);
        // Row at position 2: a free-text note whose value starts as settings.selfPickFavour.
        FormRow btnSave=new FormRow("自提优惠","",FormRowValueType.PLAIN_STRING, "selfPickFavour");
        btnSave.setValue(settings.selfPickFavour);
        InputParams inputParams=new InputParams("请填写自提优惠补充说明",null);
        // A minimum length of 0 lets the note be saved empty.
        inputParams.minLength=0;
        inputParams.maxLength=30;
        btnSave.inputParams=inputParams;
        formRows.add(btnSave);

        lvSetting.setDivider(null);
        formAdapter = new FormRowAdapter(this, formRows);
        lvSetting.setAdapter(formAdapter);
    }

    @Override
    protected boolean enableSaveActionButton() {
        return true;
    }

    @Override
    protected void actionBarSaveAction() {
        // Without loaded settings nothing is sent.
        if (settings == null)
            return;
        HashMap<String, Object> objectMap = new HashMap<String, Object>();
        if (formRows != null) {
            // Each non-section row adds its wrapper key and value. A MONEY row with a null value
            // is left out rather than sent as null, and a later row with the same key overwrites
            // an earlier one.
            for (int i = 0; i < formRows.size(); i++) {
                FormRow row = formRows.get(i);
                if (row.getType() == FormRowType.SECTION)
                    continue;
                if (row.getValueType() == FormRowValueType.MONEY && row.getWrapperValue() == null)
                    continue;
                objectMap.put(row.getWrpperKey(), row.getWrapperValue());
            }
        }
        // id and shop are added as strings only when present.
        if (settings.id != null)
            objectMap.put("id", settings.id.toString());
        if (settings.shop != null)
            objectMap.put("shop", settings.shop.toString());
        // The deliver type is always sent as the fixed string "2.0".
        String deliverType = "2.0";
        ApiClient.updateShopDeliverTypeFee(this, shopId, objectMap, deliverType, new ShopSupplySettingsSelfPickSaveCallback(this, this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor changes nothing.
        if (resultCode != RESULT_OK)
            return;
        // Results that arrive before the form is built are dropped.
        if (settings == null || formRows == null || formAdapter == null)
            return;
        if (requestCode == 100) {
            // The address returns as JSON in the value extra; if it is missing, settings and the
            // row stay unchanged, though the list is still refreshed.
            String value = data.getStringExtra("value");
            BuyerAddress address = null;
            if (value != null)
                address = JSON.parseObject(value, BuyerAddress.class);
            if (address != null) {
                settings.selfPickAddr=address;
                formRows.get(selectedIndex).setValue(address);
            }
            formAdapter.notifyDataSetChanged();
        } else if (requestCode == 200) {
            int value = data.getExtras().getInt("selected_index");
            String[] rangeValues = SupplyRange.getSupplyRanges();
            FormRow row = formRows.get(selectedIndex);
            // Example: if the chosen string is "1.5", Float.parseFloat gives 1.5, times 1000 is
            // 1500, and the int cast truncates any remaining fraction; the range is then stored
            // both in the row and in settings.nearbyRange.
            SupplyRange range = new SupplyRange((int) (Float
                    .parseFloat(rangeValues[value]) * 1000));
            row.setValue(range);
            settings.nearbyRange=range.getValue();
            formAdapter.notifyDataSetChanged();
        } else if (requestCode == 500) {
            FormRow row = formRows.get(selectedIndex);
            // The returned Integer is wrapped in Money; unlike the address and range cases,
            // settings is left alone, so save depends on the row value.
            Integer value = (Integer) data.getExtras().get("value");
            Money money = new Money(value);
            row.setValue(money);
            formAdapter.notifyDataSetChanged();
        }
        // This is a separate if rather than else if, but the request codes differ, so at most one
        // branch runs per result.
        if (requestCode == 400) {
            FormRow row = formRows.get(selectedIndex);
            // The integer editor's result is stored as the String it returns.
            String value = (String) data.getExtras().get("value");
            row.setValue(value);
            formAdapter.notifyDataSetChanged();
        }
        if (requestCode == 300) {
            FormRow row = formRows.get(selectedIndex);
            String value = (String) data.getExtras().get("value");
            row.setValue(value);
            formAdapter.notifyDataSetChanged();
        }
    }
}
