/*
 * Screen that adds a free-text supplement to one buyer address. onCreate reads the address as JSON
 * from the "value" extra, shows its city, district, other POI info and POI name, and sets the hint
 * texts according to the "shopSetting" flag. The confirm button calls saveAddressDesc, which
 * stores the text in addressDesc and returns the whole address as JSON under "value" with
 * RESULT_OK. Back finishes without a result.
 */
package com.dorsarex.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.MimeModel.BuyerAddress;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.util.ContextTools;

public class SettingAddressDesc extends AppBaseActivity implements View.OnClickListener {

    /**
     * Starts as an empty address, so saving without a "value" extra still has an object to fill.
     */
    private BuyerAddress buyerAddress = new BuyerAddress() ;
    /**
     * These two views are looked up by hand in onCreate, not injected.
     */
    private TextView addressText;
    private TextView poiNameText;
    @InjectView(R.id.actionbar_tv_title)TextView tvTitle ;
    @InjectView(R.id.actionbar_right_text_btn)TextView tvSubmit;
    @InjectView(R.id.ui_tv_address_comment)EditText tvAddressComment;

    @InjectView(R.id.ui_tv_bottom_hint)TextView bottomHint ;
    private boolean shopSetting = false ;

    private void initViews() {

        findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
        tvSubmit.setText(R.string.confirm);
        tvSubmit.setOnClickListener(this);
        tvTitle.setText(R.string.title_activity_setting_address_desc);
    }

    public void saveAddressDesc() {

        String desc = tvAddressComment.getText().toString();
        // A whitespace-only entry is refused. An accepted entry is stored untrimmed, so "  1-101 "
        // keeps its spaces.
        if (desc != null && !TextUtils.isEmpty(desc.trim())) {
            buyerAddress.addressDesc = desc;
            String json = JSON.toJSONString(buyerAddress);
            Intent intent = new Intent();
            intent.putExtra("value", json);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // The screen stays open after this message.
            ContextTools.showBaseMessage(this,2,"请输入地址补充信息");
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_btn_back: {
                finish();
                break;
            }
            case R.id.actionbar_right_text_btn: {
                saveAddressDesc();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_address_desc);
        ButterKnife.inject(this);

        addressText = (TextView) findViewById(R.id.ui_tv_address_set_address);
        poiNameText = (TextView) findViewById(R.id.ui_tv_address_set_poiname);
        String value = getIntent().getStringExtra("value");
        if (value != null) {
            buyerAddress = JSON.parseObject(value, BuyerAddress.class);
            // If parsing yields null, an empty address takes its place, so later field reads and
            // the save still have an object.
            if (buyerAddress == null) {
                buyerAddress = new BuyerAddress();
            }
        }

        // Null parts of the address show as "null" through string concatenation.
        if (buyerAddress != null) {
            addressText.setText(buyerAddress.getCity() + " " + buyerAddress.getDistrict() + " " + buyerAddress.getOtherPoiInfo());
            poiNameText.setText(buyerAddress.getPoiName());
        }
        // Defaults to false. Outside shop settings the hint texts below are set; in shop settings
        // the layout's own texts stay.
        shopSetting = getIntent().getBooleanExtra("shopSetting", false);

        if(!shopSetting){
            bottomHint.setText("请务必准确填写地址补充信息");
            tvAddressComment.setHint("如1幢1单元101室");
        }

        // initViews runs after injection because it uses tvSubmit and tvTitle.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard if a view still holds focus as the screen goes away.
        hideKeyboard();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
