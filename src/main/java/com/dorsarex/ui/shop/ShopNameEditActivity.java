/*
 * Screen for changing an existing shop's name: it prefills the current name and the
 * remaining-change count from intent extras. On submit it checks the name is present and at least
 * 2 characters long before sending it with ApiClient.modifyShopName to ShopNameUpdateCallback. A
 * remaining count of "0" disables the submit button, so no change request can be made from this
 * screen.
 */
package com.dorsarex.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.CharFilterWatcher;

public class ShopNameEditActivity extends BaseActivity implements View.OnClickListener {
    String shopName;
    private TextView modifyCountView;
    private EditText shopNameInput;
    private Button submitButton;
    private com.c.a.a.FieldValidator nameValidator = null;

    @Override
    public void onClick(View view) {
        new Intent();

        switch (view.getId()) {
            case R.id.ui_btn_sne_button: {
                shopName = shopNameInput.getText().toString();
                // check the input
                if (!nameValidator.validate().isPassed) {
                    return;
                }
                // confirm the length
                if (shopName.length() < 2) {
                    showWarningMessage("家厨店名须2-12字");
                    // Ends the case, so no request is sent for a 1-character name; e.g. "A" shows
                    // the warning, "AB" goes on to the server call.
                    break;
                }
                // modify the server side
                ApiClient.modifyShopName(this, shopName, new ShopNameUpdateCallback(this, this));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_name_edit);
        modifyCountView = (TextView) findViewById(R.id.ui_et_sne_shop_name_modify_number);
        shopNameInput = (EditText) findViewById(R.id.ui_et_sne_shop_name);
        submitButton = (Button) findViewById(R.id.ui_btn_sne_button);
        submitButton.setOnClickListener(this);
        Intent intent = getIntent();
        String shopNameStr = intent.getStringExtra("value");
        if (shopNameStr != null) {
            shopNameInput.setText(shopNameStr);
            // Puts the cursor at the end of the prefilled name.
            shopNameInput.setSelection(shopNameStr.length());
        }

        String restModifyCount = intent.getStringExtra("restModifyCount");
        if (restModifyCount != null) {
            modifyCountView.setText(restModifyCount);
            // Compared as text, so only the exact string "0" disables submit; "00" or " 0" would
            // leave it enabled.
            if (restModifyCount.equals("0")) {
                submitButton.setEnabled(false);
            }
        }

        nameValidator = new com.c.a.a.FieldValidator(this);
        // Required rule on the name input, checked first on each submit click.
        nameValidator.addRules(shopNameInput, new com.c.a.a.ValidationRule[]{com.c.a.a.ValidationRule.Required});
        // Same watcher setup as the name step in shop creation, but configured with 12 and 3.
        shopNameInput.addTextChangedListener(new CharFilterWatcher(this,12, 3));


    }
}
