/*
 * Edits only the express-shipping part of a shop's supply settings, using the same form-row flow
 * as ShopSupplySettingsActivity. onCreate keeps the shop id in a field and requests the settings.
 * Once settings is set, populateRows builds one section row and four money rows: city, province
 * and nationwide fees and the free-shipping threshold. Taps open an editor with a request code per
 * value type, and onActivityResult writes the answer into the row at selectedPosition. Saving
 * sends the collected row map with the stored shop id through updateShopDeliverTypeFee.
 */
package com.dorsarex.ui.shop;

import static com.dorsarex.model.FormRow.FormRowValueType.ADDRESS_SET;
import static com.dorsarex.model.FormRow.FormRowValueType.MONEY;
import static com.dorsarex.model.FormRow.FormRowValueType.PLAIN_INTEGER;
import static com.dorsarex.model.FormRow.FormRowValueType.PLAIN_STRING;
import static com.dorsarex.model.FormRow.FormRowValueType.SUPPLY_RANGE_SELECT;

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
import com.dorsarex.model.FormRow.FormRowType;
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

public class ShopSupplySettingsExpressActivity extends BaseActivity {

    private FormRowAdapter adapter;
    
    /**
     * Package-visible and never assigned in this class. populateRows, saving and onActivityResult
     * do nothing useful until it is set.
     */
    ShopSupplySettings settings = null;
    /**
     * Filled in onCreate and reused by the save action, so both the load and the update use the
     * same shop.
     */
    private Integer shopId = null;
    
    @InjectView(R.id.ui_lv_supply_setting)
    ListView lvSetting;
    
    /**
     * Position 0 holds the section row and positions 1 to 4 hold the money rows, matching list
     * positions read by onItemClicked and onActivityResult.
     */
    private ArrayList<FormRow> formRows;

    /**
     * Rebuilds the rows from the current settings and sets a fresh adapter on each call. Each
     * money row carries, as its last argument, the name of the settings field it shows.
     */
    final void populateRows() {
        if (settings == null) {
            return;
        }
        
        formRows = new ArrayList<FormRow>();
        FormRow expressSectionRow = new FormRow("快递");
        formRows.add(expressSectionRow);

        FormRow cityFeeRow = new FormRow("同城运费", "",
                MONEY, "cityExpressFee");
        // Every amount is wrapped in Money. A row whose wrapper value is null is dropped when
        // saving.
        cityFeeRow.setValue(new Money(settings.cityExpressFee));
        formRows.add(cityFeeRow);

        FormRow provinceFeeRow = new FormRow("同省运费", "",
                MONEY, "provinceExpressFee");
        provinceFeeRow.setValue(new Money(settings.provinceExpressFee));
        formRows.add(provinceFeeRow);

        FormRow countryFeeRow = new FormRow("全国运费", "",
                MONEY, "countryExpressFee");
        countryFeeRow.setValue(new Money(settings.countryExpressFee));
        formRows.add(countryFeeRow);

        FormRow freeExpressRow = new FormRow("包邮条件", 
                "订单金额满多少可包邮", 
                MONEY, "freeExpress");
        freeExpressRow.setValue(new Money(settings.freeExpress));
        freeExpressRow.inputParams = new InputParams(null,
                "请输入当订单额达到多少元时可包邮");
        formRows.add(freeExpressRow);
        

        
        // The footer added in onCreate belongs to the ListView, so it survives the new adapter.
        lvSetting.setDivider(null);
        adapter = new FormRowAdapter(this, formRows);
        lvSetting.setAdapter(adapter);     
    }

    @Override
    protected void actionBarSaveAction()
    {
        // The rows are gathered before settings is checked. If settings is null, the map is
        // discarded and nothing is sent.
        HashMap<String,Object> wrappers = new HashMap<String, Object>();
        if (formRows != null)
        {
            for(int i=0;i<formRows.size();i++)
            {
                FormRow fr = formRows.get(i);
                // Section rows carry no value. Money rows with a null wrapper value are left out,
                // so with all four amounts set the map holds four row entries, and id and shop
                // make six.
                if(fr.getType()==FormRow.FormRowType.SECTION){
                    continue;
                }
                
                if (fr.getValueType() == FormRow.FormRowValueType.MONEY) {
                    if (fr.getWrapperValue() == null) {
                        continue;
                    }
                }
                wrappers.put(fr.getWrpperKey(), fr.getWrapperValue());
            }
        }
        
        if (settings == null) {
            return;
        }
        // Added after the rows, so these overwrite any row with the same key.
        if( settings.id != null ) {
            wrappers.put("id", settings.id.toString());
        }
        if( settings.shop != null ) {
            wrappers.put("shop", settings.shop.toString());
        }
        
        // Unlike the full settings screen, this sends the shop id kept from onCreate and the fixed
        // argument "2.1" along with the map.
        ApiClient.updateShopDeliverTypeFee(this, shopId, wrappers, "2.1",
                new ShopSupplySettingsExpressSaveCallback(this, this));
    }
    
    @Override
    protected boolean enableSaveActionButton() {
        // Always true, so this screen always offers the save action.
        return true;
    }

    /**
     * Written on each tap and read when the launched screen answers, so results go to the row
     * tapped last.
     */
    private int selectedPosition;
    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Cancelled results are skipped, as are results before the settings, rows and adapter
        // exist.
        if(resultCode==RESULT_OK){
            if (settings == null || formRows == null || adapter == null) {
                return;
            }
            Address address;
            // Code 100: the value extra is JSON parsed as a BuyerAddress. If it is missing,
            // settings and the row stay unchanged.
            if (requestCode==100) {
                String addressStr = data.getStringExtra("value");
                address = null;
                if( addressStr != null )
                {
                    address = JSON.parseObject(addressStr, BuyerAddress.class);
                }
                
                if (address != null) {
                    settings.selfPickAddr = address;
                    
                    formRows.get(selectedPosition).setValue(address);
                }
                adapter.notifyDataSetChanged();
            } else if (requestCode == 200) {
                // Code 200: the index picks a range string, which is read as a float times 1000
                // and truncated; for example, "2" gives 2000.
                int value = data.getExtras().getInt("selected_index");

                String supplyRangeStr = SupplyRange.getSupplyRanges()[value];
                FormRow supplyRangeRow = formRows.get(selectedPosition);
                SupplyRange supplyRange = 
                        new SupplyRange((int)(1000 * Float.parseFloat(supplyRangeStr)));
                supplyRangeRow.setValue(supplyRange);
                settings.nearbyRange = supplyRange.getValue();
                adapter.notifyDataSetChanged();                    
            } else {
                if (requestCode == 300) {
                    formRows.get(selectedPosition).setValue(
                            (String) data.getExtras().get("value"));
                    adapter.notifyDataSetChanged();
                }
                if (requestCode == 400) {
                    formRows.get(selectedPosition).setValue(
                            (String) data.getExtras().get("value"));
                    adapter.notifyDataSetChanged();
                }
                // Code 500 wraps the returned Integer in Money and stores it only in the tapped
                // row. The save action reads it from there.
                if (requestCode == 500) {
                    FormRow moneyRow = formRows.get(selectedPosition);
                    Integer value = (Integer) data.getExtras().get("value");
                    moneyRow.setValue(new Money(value));
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // This uses its own layout, but the list id is the same one the injector looks up.
        setContentView(R.layout.activity_shop_supply_express_settings);
        ButterKnife.inject(this);

        View footView = getLayoutInflater().inflate(R.layout.view_70dp_height, lvSetting, false);
        // Added as not selectable, so the footer's position past the last row is never delivered
        // to onItemClicked.
        lvSetting.addFooterView(footView, null, false);
        
        // 请求settings 数据
        shopId = AccountService.getInstance(null).getShopId();
        ApiClient.findShopDeliverTypeFeeByShop(this, shopId,
                new ShopSupplySettingsExpressLoadCallback(this, this));
    }

    @OnItemClick(R.id.ui_lv_supply_setting)
    void onItemClicked(int position) {
        // Stored before the section check, but a section tap opens no screen, so no result reads
        // it.
        selectedPosition = position;
        
        FormRow formRow = formRows.get(position);
        if (formRow.getType() == FormRowType.SECTION) {
            return;
        }

        FormRow.FormRowValueType valueType = formRow.getValueType();
        
        // Each value type opens its own screen with the request code that onActivityResult
        // decodes.
        if (valueType == ADDRESS_SET) {
            Intent i = new Intent(this, SettingAddressActivity.class);
            i.putExtra("shippingAddressEdit", true);
            i.putExtra("shopSetting", true);
            startActivityForResult(i, 100);
        } else if( valueType == SUPPLY_RANGE_SELECT ) {
            Intent i = new Intent(getApplicationContext(), ValueSelectActivity.class);
            i.putExtra("values", SupplyRange.getSupplyRanges());
            i.putExtra("title",
                    "配送范围");
            startActivityForResult(i, 200);
        } else if (valueType == PLAIN_STRING) {
            Intent i = new Intent(getApplicationContext(), ValueInputActivity.class);
            // Text rows always open the editor, passing the current text only when it is
            // non-empty.
            String type = (String) formRows.get(selectedPosition).getValue();
            if (type != null && type.length() > 0) {
                i.putExtra("value", type);
            }
            i.putExtra("title", formRows.get(selectedPosition).getTitle().toString());
            InputParams inputParams = formRows.get(selectedPosition).inputParams;
            if (inputParams != null) {
                i.putExtra("input_params", JSON.toJSONString(inputParams));
            }
            startActivityForResult(i, 300);
        } else if (valueType == PLAIN_INTEGER) {
            Intent i = new Intent(getApplicationContext(), ValueInputActivity.class);
            Object typeObj = formRows.get(selectedPosition).getValue();
            if (typeObj != null) {
                String type = typeObj.toString();
                if (type != null && type.length() > 0) {
                    i.putExtra("value", type);
                }
                i.putExtra("title", formRows.get(selectedPosition).getTitle().toString());
                startActivityForResult(i, 400);
            }
        } else if (valueType == MONEY) {
            Intent i = new Intent(getApplicationContext(), ValueInputActivity.class);
            Object typeObj = formRows.get(selectedPosition).getValue();
            // A money row with a null value opens nothing. Otherwise its integer amount is passed
            // as text, along with the row title and input params.
            if (typeObj != null) {
                Money moneyValue = (Money) typeObj;
                Integer value = moneyValue.getValue();
                if (value != null) {
                    i.putExtra("value", value + "");
                }
                i.putExtra("title", formRows.get(selectedPosition).getTitle().toString());
                i.putExtra("type", Integer.valueOf(2));
                if (selectedPosition == 9) {
                    i.putExtra("maxAccount", 1000.00);
                    i.putExtra("maxAccountToast", "请填写0-1000的免配送费订单额");
                }
                if (selectedPosition == 14) {
                    i.putExtra("maxAccount", 1000000.00);
                    i.putExtra("maxAccountToast", "请填写0-100万的免快递费订单额");
                }
                InputParams inputParams = formRows.get(selectedPosition).inputParams;
                if (inputParams != null) {
                    i.putExtra("input_params", JSON.toJSONString(inputParams));
                }
                startActivityForResult(i, 500);
            }
        }
    }
    
    /**
     * This and onPause only delegate to BaseActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
}
