/*
 * Shop-name step: the user types a name, and the next button checks it is present, hides the
 * keyboard and sends it for checking with ApiClient.validateShopName, with
 * ShopCreateSetNameCallback receiving this fragment and its activity. The validator is built in
 * onCreateView, so the button handler relies on the view existing. The hosting activity is held as
 * a ShopNameSetListener between onAttach and onDetach.
 */
package com.dorsarex.ui.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.ui.BaseFragment;
import com.dorsarex.ui.common2.CharFilterWatcher;
import com.dorsarex.ui.common2.StatisticsHelper;

public class ShopCreateSetNameFragment extends BaseFragment {
    @InjectView(R.id.ui_et_shop_create_shop_name)
    EditText etShopName;
    ShopNameSetListener listener;
    /**
     * Holds the name sent for server checking; it is stored before the request starts, so it is
     * already set whenever the callback runs.
     */
    String shopName;
    private com.c.a.a.FieldValidator nameValidator;
    private boolean firstResume = true;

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
    @OnClick(R.id.ui_btn_shopcreate_setname_next)
    void nameSetFinished() {
        //validate input format
        if (!nameValidator.validate().isPassed) {
            return;
        }
        // The keyboard is hidden only after local validation passes, so a failed check leaves it
        // open for correction.
        hideKeyboard();
        // Not trimmed, unlike the base-info name, so surrounding spaces are sent as typed.
        shopName = etShopName.getText().toString();
        ApiClient.validateShopName(getActivity(),shopName, new ShopCreateSetNameCallback(this,getActivity()));
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the activity is not a ShopNameSetListener, the failure is logged and listener stays
        // null.
        try {
            this.listener = (ShopNameSetListener) activity;
        } catch (Exception e) {
            Logger.error("Shop_Create_SetName_Fragment", activity.toString()
                    + "must implement ShopCreateNameSetListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_create_set_name, container, false);
        ButterKnife.inject(this,view);
     nameValidator = new com.c.a.a.FieldValidator(view);
        // Required rule on the name field, checked on each click of the next button.
        nameValidator.addRules(R.id.ui_et_shop_create_shop_name, new com.c.a.a.ValidationRule[] {com.c.a.a.ValidationRule.Required});
        // The watcher is configured with 10 and 3 and, unlike the base-info name field, no message
        // text.
        etShopName.addTextChangedListener(new CharFilterWatcher(getActivity(),10, 3));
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
        // The device statistics event is sent only on this instance's first resume.
        if (firstResume) {
            StatisticsHelper.trackDevice("openstore_storename");
        }
        firstResume = false;
    }

}
