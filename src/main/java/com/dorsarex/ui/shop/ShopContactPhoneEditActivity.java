/*
 * Edits the shop's contact phone and saves it directly from this screen. onCreate sets the layout
 * and finds the field and button through initViews. It pre-fills the field from the incoming
 * "value" extra and makes the field required through a FieldValidator. On submit, the text must
 * pass the required rule and then OrderUiUtils.isPhoneNumber. Only when both pass is a modify
 * request sent with ShopContactPhoneEditCallback; a failed format check shows a warning instead.
 */
package com.dorsarex.ui.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.c.a.a.FieldValidator;
import com.c.a.a.ValidationRule;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.ShopInfoEnum;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.ClearableEditText;
import com.dorsarex.widget.InputType;

/**
 * 厨师联系电话的修改
 */

public class ShopContactPhoneEditActivity extends BaseActivity  implements  View.OnClickListener {

    private ClearableEditText phoneEdit;

    /**
     * Text read at the last submit, kept after the click handler returns.
     */
    String phone;

    private Button submitButton;

    /**
     * Built in onCreate after initViews, because its rule targets phoneEdit.editText.
     */
    private FieldValidator validator = null;

    public void initViews() {
        phoneEdit = (ClearableEditText)findViewById(R.id.ui_et_scpe_phone);
        submitButton = (Button)findViewById(R.id.ui_btn_scpe_button);
        submitButton.setOnClickListener(this);
        // Restricts the field's input kind to phone or telephone numbers before any text is set.
        phoneEdit.setInputKind(InputType.TYPE_PHONE_OR_TELEPHONE);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.ui_btn_scpe_button:
                phone = phoneEdit.getText().toString();
                // The required rule runs first, so an empty field stops here and never reaches the
                // format warning.
                if(validator.validate().isPassed){
                    if(OrderUiUtils.isPhoneNumber(phone)){
                        ApiClient.modifyShopInfo(this, AccountService.getInstance(null).getShopId(), ShopInfoEnum.SHOP_INFO_ENUM_CONTACT_PHONE, phone, new ShopContactPhoneEditCallback(this, this));
                    }else{
                        showWarningMessage(getString(R.string.write_right_number));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_contact_phone_edit);
        initViews();

        // ShopBasicInfoActivity passes the current basicInfo.contactPhone under "value", so the
        // field opens with the saved number.
        String uri = getIntent().getStringExtra("value");
        if(uri!=null){
            phoneEdit.setText(uri);
        }

        validator = new FieldValidator(this);
        validator.addRules(phoneEdit.editText, new ValidationRule[]{ValidationRule.Required});

        // Set after setContentView and initViews, because the title view belongs to the inflated
        // ClearableEditText.
        phoneEdit.titleText.setText(R.string.title_activity_shop_contact_phone_edit);

    }

}
