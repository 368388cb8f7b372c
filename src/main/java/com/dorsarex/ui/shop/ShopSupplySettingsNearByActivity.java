/*
 * Edits the shop's nearby-delivery settings as a list of FormRow entries. onCreate binds the views
 * and requests the current settings for the account's shop, and buildRows turns the loaded
 * settings into rows behind a FormRowAdapter. Tapping a row stores its position in selectedIndex
 * and opens an editor activity with a request code per value type. onActivityResult writes the
 * returned value back into that row and refreshes the list. The save action collects the rows'
 * keys and values, plus the settings' id and shop, into a map for the server.
 */
package com.dorsarex.ui.shop;

import android.app.Activity;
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
import com.dorsarex.model.Address;
import com.dorsarex.model.FormRow;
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

public class ShopSupplySettingsNearByActivity extends BaseActivity {

    @InjectView(R.id.ui_lv_supply_setting)
    ListView lvSetting;

    /**
     * Stays null until loaded; buildRows, actionBarSaveAction and onActivityResult all return
     * early while it is null.
     */
    ShopSupplySettings settings = null;
    private Integer shopId = null;

    private FormRowAdapter adapter;
    /**
     * rows and adapter are created together in buildRows, and the order of rows fixes the
     * positions that onItemClicked receives.
     */
    private ArrayList<FormRow> rows;

    //当前选择更新的索引
    private int selectedIndex;

    @Override
    protected boolean enableSaveActionButton() {
        return true;
    }

    /**
     * Builds a new row list from settings each time, so edits held only in the old rows are
     * discarded; the last constructor argument of each row is the key that actionBarSaveAction
     * sends.
     */
    final void buildRows() {
        if (settings == null)
            return;
        rows = new ArrayList<FormRow>();

        FormRow row;

        //配送上门
        row = new FormRow("配送上门");
        rows.add(row);

        //配送范围
        SupplyRange supplyRange = new SupplyRange(settings.nearbyRange);
        row = new FormRow("配送范围", "请选择", FormRow.FormRowValueType.SUPPLY_RANGE_SELECT, "nearbyRange");
        row.setValue(supplyRange);
        rows.add(row);

        //范围字符说明, 4-100
        row = new FormRow("范围说明", "", FormRow.FormRowValueType.PLAIN_STRING, "nearbyRangeDesp");
        row.setValue(settings.nearbyRangeDesp);
        InputParams inputParams = new InputParams("请填写配送范围补充说明", null);
        // These length limits travel with the row and reach the input screen as JSON in
        // onItemClicked.
        inputParams.minLength = 4;
        inputParams.maxLength = 100;
        row.inputParams = inputParams;
        rows.add(row);

        //时间说明, 4-100
        row = new FormRow("时间说明", "", FormRow.FormRowValueType.PLAIN_STRING, "nearbyTimeDesp");
        row.setValue(settings.nearbyTimeDesp);
        inputParams = new InputParams("请填写配送时间说明", null);
        inputParams.minLength = 4;
        inputParams.maxLength = 100;
        row.inputParams = inputParams;
        rows.add(row);

        //配送费
        row = new FormRow("配送费", "", FormRow.FormRowValueType.MONEY, "nearbyFee");
        // Fees are wrapped in Money; the save loop leaves out MONEY rows whose wrapper value is
        // null, so an unset amount is not sent.
        row.setValue(new Money(settings.nearbyFee));
        rows.add(row);

        //起送额
        row = new FormRow("起送额", "", FormRow.FormRowValueType.MONEY, "nearbyMinAmount");
        row.setValue(new Money(settings.nearbyMinCount));
        rows.add(row);

        row = new FormRow("免配送费", "订单额超过多少金额", FormRow.FormRowValueType.MONEY, "freeDeliver");
        row.setValue(new Money(settings.freeDeliver));
        InputParams inputParam = new InputParams(null, "请输入当订单额达到多少元时可免配送费");
        row.inputParams = inputParam;
        rows.add(row);

        // Removes the list dividers, then attaches a fresh adapter over the new row list.
        lvSetting.setDivider(null);

        adapter = new FormRowAdapter(this, rows);
        lvSetting.setAdapter(adapter);

    }

    @Override
    protected void actionBarSaveAction() {
        if (settings == null)
            return;

        // Sends the key and wrapper value of every row that is not a SECTION, for example
        // nearbyRangeDesp with its text.
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                FormRow row = rows.get(i);
                if (row.getType() != FormRow.FormRowType.SECTION) {
                    if (row.getValueType() == FormRow.FormRowValueType.MONEY &&
                            row.getWrapperValue() == null) {
                        continue;
                    }
                    map.put(row.getWrpperKey(), row.getWrapperValue());
                }
            }
        }
        // id and shop are added as strings only when present, and after the row values, so they
        // replace any row value with the same key.
        if (settings.id != null) {
            map.put("id", settings.id.toString());
        }
        if (settings.shop != null) {
            map.put("shop", settings.shop.toString());
        }
        //配送上门
        ApiClient.updateShopDeliverTypeFee(this, shopId, map, "2.2", new ShopSupplySettingsNearBySaveCallback(this, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_supply_nearby_settings);

        ButterKnife.inject(this);

        // The footer is added as not selectable, so it never reaches onItemClicked, where its
        // position would equal rows.size() and rows.get would throw.
        View padding70 = getLayoutInflater().inflate(R.layout.view_70dp_height, lvSetting, false);
        lvSetting.addFooterView(padding70, null, false);

        // The shop id is read once here and reused by the save action.
        shopId = AccountService.getInstance(null).getShopId();
        //同城配送load
        ApiClient.findShopDeliverTypeFeeByShop(this, shopId,
                new ShopSupplySettingsNearByLoadCallback(this, this));
    }

    @OnItemClick(R.id.ui_lv_supply_setting)
    void onItemClicked(int index) {
        selectedIndex = index;
        FormRow row = rows.get(index);
        if (row.getType() == FormRow.FormRowType.SECTION) {
            return;
        }
        FormRow.FormRowValueType viewEditType = row.getValueType();

        // Each value type opens an editor with its own request code (100 address, 200 range list,
        // 300 text, 400 integer, 500 money), and onActivityResult matches on these codes.
        if (viewEditType == FormRow.FormRowValueType.ADDRESS_SET) {//启用地址设置
            Intent intent = new Intent(this, SettingAddressActivity.class);
            intent.putExtra("shippingAddressEdit", true);
            intent.putExtra("shopSetting", true);
            startActivityForResult(intent, 100);
        } else if (viewEditType == FormRow.FormRowValueType.SUPPLY_RANGE_SELECT) {//配送范围
            Intent intent = new Intent(getApplicationContext(), ValueSelectActivity.class);
            // The list screen returns the chosen position, which onActivityResult maps back
            // through the same SupplyRange.getSupplyRanges array.
            String[] values = SupplyRange.getSupplyRanges();
            intent.putExtra("values", values);
            intent.putExtra("title", "配送范围");
            startActivityForResult(intent, 200);
        } else if (viewEditType == FormRow.FormRowValueType.PLAIN_STRING) {//普通字符串
            Intent intent = new Intent(getApplicationContext(), ValueInputActivity.class);
            // The current text prefills the editor only when it is non-empty, and the row's
            // InputParams go along as JSON.
            String hint = (String) rows.get(selectedIndex).getValue();
            if (hint != null && hint.length() > 0)
                intent.putExtra("value", hint);
            String title = rows.get(selectedIndex).getTitle().toString();
            intent.putExtra("title", title);
            InputParams inputParams = rows.get(selectedIndex).inputParams;
            if (inputParams != null) {
                String inputParamStr = JSON.toJSONString(inputParams);
                intent.putExtra("input_params", inputParamStr);
            }

            startActivityForResult(intent, 300);
        } else if (viewEditType == FormRow.FormRowValueType.PLAIN_INTEGER) {
            Intent intent = new Intent(getApplicationContext(), ValueInputActivity.class);
            Object value = rows.get(selectedIndex).getValue();
            // A row with no current value does not open the editor at all.
            if (value == null)
                return;
            String hint = value.toString();
            if (hint != null && hint.length() > 0)
                intent.putExtra("value", hint);
            String title = rows.get(selectedIndex).getTitle().toString();
            intent.putExtra("title", title);
            startActivityForResult(intent, 400);
        } else if (viewEditType == FormRow.FormRowValueType.MONEY) {
            Intent intent = new Intent(getApplicationContext(), ValueInputActivity.class);
            Object value = rows.get(selectedIndex).getValue();
            if (value == null)
                return;
            // The Money's integer value is passed as text, for example 500 becomes "500"; type 2
            // is passed as given.
            Integer s = ((Money) value).getValue();
            if (s != null)
                intent.putExtra("value", s + "");
            String title = rows.get(selectedIndex).getTitle().toString();
            intent.putExtra("title", title);
            intent.putExtra("type", Integer.valueOf(2));
            // Positions 9 and 14 get an upper bound and its toast text; other positions get
            // neither.
            if (selectedIndex == 9) {
                intent.putExtra("maxAccount", 1000.0);
                intent.putExtra("maxAccountToast", "请填写0-1000的免配送费订单额");
            }
            if (selectedIndex == 14) {
                intent.putExtra("maxAccount", 1000000.0);
                intent.putExtra("maxAccountToast", "请填写0-100万的免快递费订单额");
            }
            InputParams inputParams = rows.get(selectedIndex).inputParams;
            if (inputParams != null) {
                String inputParamStr = JSON.toJSONString(inputParams);
                intent.putExtra("input_params", inputParamStr);
            }

            startActivityForResult(intent, 500);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and so is any result that arrives before settings, rows
        // and adapter exist.
        if (resultCode == Activity.RESULT_OK) {
            if (settings == null || rows == null || adapter == null)
                return;
            if (requestCode == 100) {
                Address addr = null;
                String jsonStr = data.getStringExtra("value");
                if (jsonStr != null) {
                    // The value is parsed as a BuyerAddress and stored both on settings and on the
                    // selected row.
                    addr = JSON.parseObject(jsonStr, BuyerAddress.class);
                }

                if (addr != null) {
                    settings.selfPickAddr = addr;
                    rows.get(selectedIndex).setValue(addr);
                }
                adapter.notifyDataSetChanged();
            } else if (requestCode == 200) {
                // Maps the position back to its range string and scales it by 1000, so "3" becomes
                // 3000. Unlike the text and money cases, this branch also writes
                // settings.nearbyRange directly.
                int pos = data.getExtras().getInt("selected_index");
                String value = SupplyRange.getSupplyRanges()[pos];
                FormRow row = rows.get(selectedIndex);

                Float f = Float.parseFloat(value) * 1000;
                SupplyRange supplyRange = new SupplyRange(f.intValue());

                row.setValue(supplyRange);
                settings.nearbyRange = supplyRange.getValue();
                adapter.notifyDataSetChanged();
            } else if (requestCode == 300) {
                // The text and integer editors both return a String under "value", which replaces
                // the row's value.
                String value = (String) data.getExtras().get("value");
                rows.get(selectedIndex).setValue(value);
                adapter.notifyDataSetChanged();
            }
            if (requestCode == 400) {
                String value = (String) data.getExtras().get("value");
                rows.get(selectedIndex).setValue(value);
                adapter.notifyDataSetChanged();
            }
            if (requestCode == 500) {
                FormRow row = rows.get(selectedIndex);
                // The money editor returns an Integer, which is wrapped again in Money so the save
                // loop can read it.
                Integer s = (Integer) data.getExtras().get("value");
                row.setValue(new Money(s));
                adapter.notifyDataSetChanged();
            }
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
