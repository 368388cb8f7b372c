/*
 * Address step of shop creation: the user opens SettingAddressActivity from here, and the finish
 * button checks the address value view against a Required rule before telling the hosting
 * activity, through ShopCreateAddressListener, to proceed. The validator is built in onCreateView
 * over the inflated view, so the finish handler relies on the view having been created. The
 * listener reference is held only from onAttach to onDetach.
 */
package com.dorsarex.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.ui.BaseFragment;
import com.dorsarex.ui.common.SettingAddressActivity;
import com.dorsarex.ui.common2.StatisticsHelper;

public class ShopCreateAddressFragment extends BaseFragment {
    @InjectView(R.id.ui_tv_shop_address)
    TextView tvAddress;
    private ShopCreateAddressListener listener;
    @InjectView(R.id.ui_tv_shop_address_value)
    TextView tvAddressValue;
    private int requestCode;
    private com.c.a.a.FieldValidator addressValidator = null;
    /**
     * Makes the statistics event fire only on the first resume of this instance; later resumes,
     * such as returning from the address picker, skip it.
     */
    private boolean firstResume = true;

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("app.ShopCreateAddressFragment", "onActivityResult");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the activity is not a ShopCreateAddressListener, the cast failure is logged and listener
        // stays null.
        try {
            this.listener = (ShopCreateAddressListener) activity;
        } catch (Exception e) {
            Logger.error("app.ShopCreateAddressFragment", "activity must implement ShopCreateAddressListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_create_address, container, false);
        ButterKnife.inject(this, view);

        addressValidator = new com.c.a.a.FieldValidator(view);
        // Registers the Required rule for the address value view; onShopCreateAddressSetDone
        // checks it on each finish click.
        addressValidator.addRules(R.id.ui_tv_shop_address_value, new com.c.a.a.ValidationRule[]{com.c.a.a.ValidationRule.Required});
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        //statistics
        if (firstResume) {
            StatisticsHelper.trackDevice("openstore_address");
        }
        firstResume = false;
    }

    @OnClick(R.id.ui_btn_shop_create_go_set_address)
    public void onSetAddressClicked() {
        // Sends the same two flags as the base-info step's address picker, but without
        // allow_custom_address.
        Intent intent = new Intent(getActivity().getApplicationContext(), SettingAddressActivity.class);
        intent.putExtra("shippingAddressEdit", true);
        intent.putExtra("shopSetting", true);
        // Launched through the activity, not the fragment, so the result arrives at the activity's
        // onActivityResult with request code 200 rather than being routed to this fragment.
        getActivity().startActivityForResult(intent, 200);
    }


    @OnClick(R.id.ui_btn_shopcreate_finish)
    public void onShopCreateAddressSetDone() {
        // listener is null when the activity does not implement ShopCreateAddressListener or after
        // onDetach; it is reached only when validation passes.
        if (addressValidator.validate().isPassed) {
            listener.onAction();
        }
    }
}
