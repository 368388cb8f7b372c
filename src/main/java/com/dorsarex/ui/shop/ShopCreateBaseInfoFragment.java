/*
 * First shop-creation step: it collects the chef's name, an invitation code that is not checked
 * here, and a shop address. On the next button it validates them and asks for confirmation in a
 * dialog whose confirm button hands them to ShopOpenConfirmListener. The address comes either from
 * SettingAddressActivity, launched from this fragment with request 200 and returned as
 * BuyerAddress JSON, or from OpenCheckInfo that the host passes in through fillOpenCheckInfo,
 * which also locks the name and address. The address field is the state these paths share with the
 * submit check.
 */
package com.dorsarex.ui.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.Address;
import com.dorsarex.model.HomeTown;
import com.dorsarex.model.MimeModel.BuyerAddress;
import com.dorsarex.model.OpenCheckInfo;
import com.dorsarex.ui.BaseFragment;
import com.dorsarex.ui.common.SettingAddressActivity;
import com.dorsarex.ui.common2.CharFilterWatcher;
import com.dorsarex.ui.common2.StatisticsHelper;

public class ShopCreateBaseInfoFragment extends BaseFragment {
    @InjectView(R.id.ui_et_shop_create_basic_info_name)
    EditText etChefName;
    @InjectView(R.id.ui_et_ivitation_code)
    EditText etIvitationCode;
    @InjectView(R.id.ui_btn_shop_create_go_set_address)
    RelativeLayout layAddress;
    @InjectView(R.id.ui_tv_shop_address_value)
    TextView tvAddressValue;
    @InjectView(R.id.ui_tv_ar_service_terms)
    TextView tvServiceTerms;
    private ShopCreateBaseInfoListener listener;
    private boolean firstResume = true;

    Address address;
    /**
     * Shows poiName and addressDesc joined by one space, e.g. "Park" and "Gate 3" give "Park Gate
     * 3"; if address is null or either part is empty, the displayed text is left as it was.
     */
    private void showAddress(Address address) {
        if (address != null && !TextUtils.isEmpty(address.getPoiName()) && !TextUtils.isEmpty(address.addressDesc)) {
            String addressText = address.getPoiName()+" "+address.addressDesc;
            setAddressText(addressText);

        }
    }
    /**
     * Guards against being called before onCreateView has bound the view or after the view fields
     * are cleared.
     */
    private void setAddressText(String text) {
        if (tvAddressValue != null) {
            tvAddressValue.setText(text);
        }
    }

    public void onHomeTownSelected(HomeTown city) {

    }

    /**
     * Unlike setAddressText, this dereferences etChefName, layAddress and tvAddressValue directly,
     * so the fragment's views must already exist; a null info does nothing.
     */
    public void fillOpenCheckInfo(OpenCheckInfo openCheckInfo) {
        if (openCheckInfo != null) {
            etChefName.setText(openCheckInfo.chefName);
            address = openCheckInfo.address;
            showAddress(address);
            // Disabling the name field and the address row keeps the prefilled values from being
            // edited, and both get the hint colour.
            etChefName.setEnabled(false);
            layAddress.setEnabled(false);
            etChefName.setTextColor(getResources().getColor(R.color.ms_text_hint));
            tvAddressValue.setTextColor(getResources().getColor(R.color.ms_text_hint));
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty name, name shorter than 2
     * characters after trimming, then missing address; no upper length is checked here.
     */
    protected void submitBaseInfo() {
        String chefName = etChefName.getText().toString().trim();
        String ivitationCode = etIvitationCode.getText().toString().trim();
        if (TextUtils.isEmpty(chefName)) {
            showErrorToast("请填写姓名");
            return;
        }
        // For example " A " trims to "A", length 1, and is rejected, while "AB" passes.
        if (chefName.length() < 2) {
            showErrorToast("姓名须2-30字");
            return;
        }
        // address is set only by fillOpenCheckInfo or a request-200 result, so text in the address
        // view alone never satisfies this check.
        if (address == null) {
            showErrorToast("请填写店铺地址");
            return;
        }

        FragmentActivity activity = getActivity();
        String message = chefName + "\n";
        message += "注册后只能用开户人\"" + chefName + "\"的身份信息进行实名认证，不可随意更改";
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so the dialog closes only through its two buttons.
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setTitle("核对信息");


        // The trimmed name and invitation code are captured now; edits made to the fields while
        // the dialog is open do not reach the listener.
        builder.setPositiveButton("确认", new ShopOpenConfirmListener(this, activity, chefName,ivitationCode));
        // A null listener on the negative button only dismisses the dialog and leaves the form as
        // it is.
        builder.setNegativeButton("取消", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @OnClick(R.id.ui_btn_shopcreate_basicinfo_next)
    void goShopCreateNextStep() {
        submitBaseInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request code used in onSetAddressClicked; the result code is not checked, so
        // any returned intent with a "value" extra is used.
        if (requestCode == 200) {
            String data1 = data != null ? data.getStringExtra("value") : null;
            if(data1!=null ) {
                // The parsed BuyerAddress is stored in the Address field, which is what
                // submitBaseInfo checks and showAddress displays.
                address = JSON.parseObject(data1, BuyerAddress.class);
                showAddress(address);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the cast fails, the error is logged and listener stays null.
            this.listener = (ShopCreateBaseInfoListener) activity;
        } catch (Exception e) {
            Logger.error("app.ShopCreateBaseInfoFragment", activity.toString()
                    + "must implement ShopCreateBasicInfoListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_create_base_info, container, false);
        ButterKnife.inject(this, view);
        // Clicks on the service terms go to ShopCreateAgreementClickListener, which is given this
        // fragment.
        tvServiceTerms.setOnClickListener(new ShopCreateAgreementClickListener(this));
        // The watcher is configured with 30 and 1 and its own message text; the minimum of 2 is
        // checked separately in submitBaseInfo.
        etChefName.addTextChangedListener(new CharFilterWatcher(getActivity(), 30, 1, "姓名须是2-30字"));
        return view;
    }

    /**
     * Hides the soft keyboard for whichever view has focus in the activity; with no focused view
     * nothing happens.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The device statistics event is sent only on this instance's first resume.
        if (firstResume) {
            StatisticsHelper.trackDevice("openstore_info");
        }
        firstResume = false;
    }

    @OnClick(R.id.ui_btn_shop_create_go_set_address)
    public void onSetAddressClicked() {
        Intent intent = new Intent(getActivity(), SettingAddressActivity.class);
        intent.putExtra("shippingAddressEdit", true);
        intent.putExtra("shopSetting", true);
        intent.putExtra("allow_custom_address", true);
        // Started from the fragment, so the result is delivered back to this fragment's
        // onActivityResult under code 200 once the host activity passes it on.
        startActivityForResult(intent, 200);
    }
}
