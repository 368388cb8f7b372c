/*
 * Shows and edits a shop's supply settings as one list of form rows, grouped into self-pickup,
 * home delivery and express sections. onCreate binds the list, adds a footer and asks the server
 * for the shop's settings. Once settings is set, populateRows turns it into FormRow objects in a
 * fixed order, and FormRowAdapter displays them. A tap stores the row position in selectedPosition
 * and opens an address, select or input screen with a request code for that value type.
 * onActivityResult writes the answer back into the row at that position. The save action collects
 * every row's key and value into a map and sends it through ApiClient.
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

public class ShopSupplySettingsActivity extends BaseActivity {

    /**
     * Created by populateRows over formRows. onActivityResult changes rows in place and then calls
     * notifyDataSetChanged on it.
     */
    private FormRowAdapter adapter;
    
    /**
     * Package-visible and never assigned in this class. populateRows, the save action and
     * onActivityResult all return early until it is set. Address and supply-range results are
     * written into it as well as into their rows.
     */
    ShopSupplySettings settings = null;
    
    @InjectView(R.id.ui_lv_supply_setting)
    ListView lvSetting;
    
    /**
     * List positions equal indexes here, which onItemClicked and onActivityResult rely on. Section
     * rows sit at 0, 3 and 10, and the editable rows fill the other twelve positions up to 14.
     */
    private ArrayList<FormRow> formRows;

    /**
     * Rebuilds every row from the current settings and replaces the adapter on each call. Each
     * editable row carries, as its last constructor argument, the name of the settings field it
     * shows.
     */
    final void populateRows() {
        if (settings == null) {
            return;
        }
        
        formRows = new ArrayList<FormRow>();
        
        FormRow pickupSelfSectionRow = new FormRow("自提");
        formRows.add(pickupSelfSectionRow);
        
        FormRow pickupSelfAddressRow = new FormRow("自提地址",
                settings.selfPickAddr.toString(), ADDRESS_SET, "selfPickAddr");
        // The address text is the row's detail, and the address object itself is the row value.
        pickupSelfAddressRow.setValue(settings.selfPickAddr);
        formRows.add(pickupSelfAddressRow);
        
        FormRow pickupSelfPrivilegeRow = new FormRow("自提优惠", "",
                PLAIN_STRING, "selfPickFavour");
        pickupSelfPrivilegeRow.setValue(settings.selfPickFavour);
        InputParams selfPickFavourInputParams = new InputParams("请填写自提优惠补充说明", null);
        // A minimum of 0 lets the pickup note stay empty, while the two delivery notes below need
        // 4 to 100 characters.
        selfPickFavourInputParams.minLength = 0;
        selfPickFavourInputParams.maxLength = 30;
        pickupSelfPrivilegeRow.inputParams = selfPickFavourInputParams;
        formRows.add(pickupSelfPrivilegeRow);
        
        FormRow deliverySectionRow = new FormRow("配送上门");
        formRows.add(deliverySectionRow);
        
        // The stored range is wrapped in a SupplyRange for display. A pick on the select screen
        // replaces it with a new SupplyRange in onActivityResult.
        SupplyRange supplyRange = new SupplyRange(settings.nearbyRange.intValue());
        FormRow supplyRangeRow = new FormRow("配送范围", "请选择",
                SUPPLY_RANGE_SELECT, "nearbyRange");
        supplyRangeRow.setValue(supplyRange);
        formRows.add(supplyRangeRow);
       
        FormRow nearbyRangeDespRow = new FormRow("范围说明", "",
                PLAIN_STRING, "nearbyRangeDesp");
        nearbyRangeDespRow.setValue(settings.nearbyRangeDesp);
        InputParams nearbyRangeDespInputParams = new InputParams("请填写配送范围补充说明", null);
        nearbyRangeDespInputParams.minLength = 4;
        nearbyRangeDespInputParams.maxLength = 100;
        nearbyRangeDespRow.inputParams = nearbyRangeDespInputParams;
        formRows.add(nearbyRangeDespRow);
        
        FormRow nearbyTimeDespRow = new FormRow("时间说明", "", PLAIN_STRING,
                "nearbyTimeDesp");
        nearbyTimeDespRow.setValue(settings.nearbyTimeDesp);
        InputParams nearbyTimeDespInputParams = new InputParams("请填写配送时间说明", null);
        nearbyTimeDespInputParams.minLength = 4;
        nearbyTimeDespInputParams.maxLength = 100;
        nearbyTimeDespRow.inputParams = nearbyTimeDespInputParams;
        formRows.add(nearbyTimeDespRow);
        
        FormRow nearbyFeeRow = new FormRow("配送费",
                "", MONEY, "nearbyFee");
        // Each amount is wrapped in Money. A MONEY row whose wrapper value is null is left out
        // when saving.
        nearbyFeeRow.setValue(new Money(settings.nearbyFee));
        formRows.add(nearbyFeeRow);
        
        FormRow nearbyMinCountRow = new FormRow("起送额", "", MONEY,
                "nearbyMinCount");
        nearbyMinCountRow.setValue(new Money(settings.nearbyMinCount));
        formRows.add(nearbyMinCountRow);
        
        // This row lands at position 9 and the free-express row at 14. onItemClicked picks their
        // input caps by those positions, so adding or moving rows above them moves the caps to
        // other rows.
        FormRow freeDeliverRow = new FormRow("免配送费",
                "订单额超过多少金额", MONEY, "freeDeliver");
        freeDeliverRow.setValue(new Money(settings.freeDeliver));
        freeDeliverRow.inputParams = new InputParams(null,
                "请输入当订单额达到多少元时可免配送费");
        formRows.add(freeDeliverRow);
        
        FormRow expressSectionRow = new FormRow("快递");
        formRows.add(expressSectionRow);

        FormRow cityFeeRow = new FormRow("同城运费", "",
                MONEY, "cityExpressFee");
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
        
        // The footer added in onCreate belongs to the ListView, so it survives a new adapter being
        // set here.
        lvSetting.setDivider(null);
        adapter = new FormRowAdapter(this, formRows);
        lvSetting.setAdapter(adapter);     
    }

    @Override
    protected void actionBarSaveAction()
    {
        // Without settings there is no id or shop to send, so nothing is saved.
        if (settings == null) {
            return;
        }
        // Section rows have no value and are skipped, and MONEY rows with a null wrapper value are
        // skipped too. Every other row is put even if its value is null. With all amounts set this
        // gives 12 row entries, and id and shop make 14.
        HashMap<String,Object> wrappers = new HashMap<String, Object>();
        if (formRows != null)
        {
            for(int i=0;i<formRows.size();i++)
            {
                FormRow fr = formRows.get(i);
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
        
        // These two are added after the rows, so they would overwrite a row with the same key.
        if( settings.id != null ) {
            wrappers.put("id", settings.id.toString());
        }
        if( settings.shop != null ) {
            wrappers.put("shop", settings.shop.toString());
        }
        
        ApiClient.modifyShopDeliverTypeFee(this, wrappers,
                new ShopSupplySettingsSaveCallback(this, this));
    }
    
    @Override
    protected boolean enableSaveActionButton() {
        // Always true, so this screen always offers the save action.
        return true;
    }

    /**
     * Set on each tap and read when the launched screen answers, so a result is stored into the
     * row that was tapped last.
     */
    private int selectedPosition;
    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
        
    	// Cancelled results are ignored, and so are results that arrive before the settings, rows
    	// and adapter exist.
    	if(resultCode==RESULT_OK){
    		if (settings == null || formRows == null || adapter == null) {
    			return;
    		}
    		Address address;
    		// Code 100 comes from the address screen. Its value extra is JSON parsed as a
    		// BuyerAddress. If it is missing, settings and the row stay unchanged, but the list is
    		// still refreshed.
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
    			// The index points into the same SupplyRange.getSupplyRanges array the select
    			// screen showed. The chosen string is read as a float, multiplied by 1000 and
    			// truncated to int; for example, "1.5" gives 1500.
    			int value = data.getExtras().getInt("selected_index");

                String supplyRangeStr = SupplyRange.getSupplyRanges()[value];
                FormRow supplyRangeRow = formRows.get(selectedPosition);
                SupplyRange supplyRange = 
                        new SupplyRange((int)(1000 * Float.parseFloat(supplyRangeStr)));
                supplyRangeRow.setValue(supplyRange);
                settings.nearbyRange = supplyRange.getValue();
                adapter.notifyDataSetChanged();                    
            } else {
                // Codes 300 and 400 store the returned text as the row value, and 500 wraps the
                // returned Integer in Money. These change only the row, not settings, so the save
                // action takes them from the rows.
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
        
        setContentView(R.layout.activity_shop_supply_settings);
        ButterKnife.inject(this);

        View footView = getLayoutInflater().inflate(R.layout.view_70dp_height, lvSetting, false);
        // Adding the footer as not selectable makes it unclickable, so its position, one past the
        // last row, never reaches onItemClicked.
        lvSetting.addFooterView(footView, null, false);
        
        // 请求settings 数据
        Integer shopId = AccountService.getInstance(null).getShopId();
        // The load is asynchronous and the callback receives this activity. The list stays empty
        // until settings is set and populateRows runs.
        ApiClient.findShopDeliverTypeFeeByShop(this, shopId, 
                new ShopSupplySettingsLoadCallback(this, this));
    }

    @OnItemClick(R.id.ui_lv_supply_setting)
    void onItemClicked(int position) {
        // Stored before the section check, but a section tap opens no screen, so no result ever
        // reads it.
        selectedPosition = position;
        
        FormRow formRow = formRows.get(position);
        if (formRow.getType() == FormRowType.SECTION) {
        	return;
        }

        FormRow.FormRowValueType valueType = formRow.getValueType();
        
        // Each value type opens its own screen with its own request code, and onActivityResult
        // uses that code to decode the answer. Address rows use 100 and range rows use 200 with
        // the same range strings.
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
            // Text rows always open the editor. The current text is passed only when it is
            // non-empty, and the row's limits are passed as JSON.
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
            // An integer row with a null value opens nothing.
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
            // A money row with a null value opens nothing. Otherwise Money's integer value is
            // passed as text.
            if (typeObj != null) {
                Money moneyValue = (Money) typeObj;
                Integer value = moneyValue.getValue();
                if (value != null) {
                    i.putExtra("value", value + "");
                }
                i.putExtra("title", formRows.get(selectedPosition).getTitle().toString());
                i.putExtra("type", Integer.valueOf(2));
                // In populateRows' order, 9 is the free-delivery threshold, capped at 1000, and 14
                // is the free-express threshold, capped at 1000000. Each comes with its own
                // message.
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
