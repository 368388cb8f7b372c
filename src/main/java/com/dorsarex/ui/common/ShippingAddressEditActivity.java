/*
 * Creates or edits a buyer's shipping address. onCreate inflates the layout, injects the views and
 * wires the clicks. If the starting intent carries an address as JSON under "value", onCreate
 * fills the screen with it and shows the delete row. Tapping the address row opens
 * FillAddressActivity with request code 1000. The JSON address it returns replaces buyerAddress,
 * while the id of the address first passed in is kept. Save is enabled only when the address, name
 * and phone flags are all true. Save copies the name and phone into the address and calls
 * modifyAddress or addAddress, depending on the "isModifyAddress" extra.
 */
package com.dorsarex.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.MimeModel.BuyerAddress;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.widget.ClearableEditText;

/**
 * <p>
 *     编辑收货地址
 * </p>
 */
public class ShippingAddressEditActivity extends AppBaseActivity implements View.OnClickListener  {

    @InjectView(R.id.ui_et_asae_consignee) EditText etValue;
    @InjectView(R.id.ui_et_consignee_phone) ClearableEditText tePhone;
    @InjectView(R.id.ui_tv_asae_address) TextView tvAddress;
    @InjectView(R.id.actionbar_right_text_btn) TextView tvSave;
    @InjectView(R.id.actionbar_tv_title) TextView tvTitle;

    /**
     * addressSet becomes true only when buyerAddress has been parsed from JSON; together with
     * nameSet and phoneSet it decides whether save is enabled. nameSet and phoneSet are
     * package-visible, unlike addressSet.
     */
    private boolean addressSet = false;
    boolean nameSet = false;
    boolean phoneSet = false;
    private BuyerAddress buyerAddress = null;
    private boolean modifyMode = false;
    /**
     * Captured in onCreate from the address passed in, and written back onto every address the
     * picker returns, so a modify request keeps targeting the record being edited.
     */
    private Long originalAddressId = null;       //原始收货地址id

    private void initViews(){

        findViewById(R.id.ui_ll_delete).setOnClickListener(this);
        TextView turnTitle = (TextView) findViewById(R.id.actionbar_tv_title);
        turnTitle.setText(R.string.title_activity_harvest_address_edit);
        tvSave.setText(R.string.action_save);
        findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
        findViewById(R.id.ui_rl_asae_address).setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // Save starts gray and unclickable; only updateSaveButton or the prefill path in onCreate
        // turns it green and clickable.
        tvSave.setClickable(false);
        tvSave.setTextColor(getResources().getColor(R.color.ms_light_gray));
        etValue.addTextChangedListener(new ShippingAddressTextWatcher(this));
        tePhone.editText.addTextChangedListener(new PhoneTextWatcher(this));

    }


    //根据各项信息是否都设定，控制保存按钮
    final void updateSaveButton() {
        // All three flags are required: for example, with an address picked and a name entered but
        // phoneSet false, save stays gray and unclickable.
        if (addressSet && nameSet && phoneSet) {
            tvSave.setClickable(true);
            tvSave.setTextColor(getResources().getColor(R.color.ms_green));
        } else {
            tvSave.setClickable(false);
            tvSave.setTextColor(getResources().getColor(R.color.ms_light_gray));
        }
    }

    /**
     * 键盘隐藏
     */
    public void hideKeyboard() {
        // Nothing happens when no view has focus, since there is then no window token to hide the
        // keyboard from.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker leaves the current address and
        // flags unchanged.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case 1000:
                    // The picker returns the address as JSON under "custome_address"; if that
                    // extra is missing, nothing changes.
                    String addressString = data.getStringExtra("custome_address");
                    if (addressString != null) {
                        buyerAddress = JSON.parseObject(addressString, BuyerAddress.class);
                        if(originalAddressId != null)
                            buyerAddress.addressId = originalAddressId;  //换掉返回的addressId的值，并赋予原始值给该变量
                        addressSet = true;
                        updateSaveButton();
                        tvAddress.setText(buyerAddress.getBuyerAddressDetails());
                    }
                    break;
            }
    }

    @Override
    public void onClick(View view) {
        // The account service is used only for the user id, in the save and delete branches.
        AccountService accountService = AccountService.getInstance(null);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.actionbar_btn_back:
                finish();
                break;
            case R.id.ui_rl_asae_address:
                intent = new Intent(getApplicationContext(), FillAddressActivity.class);
                if (buyerAddress != null) {
                    // The current address goes to the picker as JSON so the picker can start from
                    // it; the edit mode is forwarded as well.
                    intent.putExtra("buyerAddress", JSON.toJSONString(buyerAddress));
                }
                intent.putExtra("isModifyAddress", modifyMode);
                intent.putExtra("addOrModifyShippingAddress", true);
                // Request code 1000 is the case that onActivityResult handles.
                startActivityForResult(intent, 1000);
                break;
            case R.id.actionbar_right_text_btn:
                hideKeyboard();
                // The current name and phone are copied onto the address just before sending, so
                // edits made after picking the address are included.
                buyerAddress.contactPhone = tePhone.getText();
                buyerAddress.contactName = etValue.getText().toString();
                buyerAddress.inputType = 2;            //该字段需为2
                if(modifyMode){
                    // The user id is turned into a string and parsed as a long. Modify mode sends
                    // with EditAddressCallback and add mode with AddAddressCallback; each receives
                    // this activity twice.
                    ApiClient.modifyAddress(this, Long.parseLong(accountService.getUserId().toString()),
                            buyerAddress, new EditAddressCallback(this, this));   //修改地址
                }else {
                    ApiClient.addAddress(this, Long.parseLong(accountService.getUserId().toString()),
                            buyerAddress, new AddAddressCallback(this, this));
                }
                break;

            case R.id.ui_ll_delete:
                // The delete request uses the current address's id, which after a picker result is
                // still originalAddressId. The delete row is made visible only when an address was
                // passed in.
                ApiClient.deleteAddress(this, Long.parseLong(accountService.getUserId().toString()),
                                        buyerAddress.addressId, new DeleteAddressCallback(this, this));
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address_edit);
        ButterKnife.inject(this);
        initViews();

        Intent intent = getIntent();
        // The mode is fixed here and not changed afterwards, which the tracking logic in onResume
        // relies on.
        modifyMode = getIntent().getBooleanExtra("isModifyAddress", false);
        if(modifyMode)
            tvTitle.setText("修改收货地址");

        //设置已填收货地址的显示
        String addressString = intent.getStringExtra("value");
        // When an existing address is passed in, all three flags are set and save is enabled
        // directly rather than through updateSaveButton, and the address id is remembered in
        // originalAddressId.
        if (addressString != null) {
            buyerAddress = JSON.parseObject(addressString, BuyerAddress.class);
            originalAddressId = buyerAddress.addressId;
            addressSet = true;
            nameSet = true;
            phoneSet = true;
            tvSave.setClickable(true);
            tvSave.setTextColor(getResources().getColor(R.color.ms_green));
            tvAddress.setText(buyerAddress.getBuyerAddressDetails());
            etValue.setText(buyerAddress.contactName);
            tePhone.setText(buyerAddress.contactPhone);
            findViewById(R.id.ui_ll_delete).setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Makes the add-address tracking event fire only once per activity instance, not on every
     * return to the screen.
     */
    private boolean firstResume = true;

    @Override
    protected void onResume() {
        super.onResume();

        // In add mode the event is sent on the first resume only; firstResume is then cleared so
        // later resumes skip it. In modify mode nothing is tracked.
        if(!modifyMode){
            if(firstResume){
                Logger.debug("ShippingAddressEditActivity", "=============event_add_address_info");
                StatisticsHelper.trackDevice("add_address_info");
            }
            firstResume = false;
        }

    }
}
