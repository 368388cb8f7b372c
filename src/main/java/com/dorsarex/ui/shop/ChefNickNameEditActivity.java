/*
 * Edits the chef's display name. onCreate wires a clear button, a required-field validator and two
 * text watchers on the input, then pre-fills the input from the "value" extra with the cursor at
 * the end. The action bar save, enabled by enableSaveActionButton, rejects names shorter than two
 * characters with a warning. Otherwise it sends the name as the chef-nickname shop field through
 * ApiClient.modifyShopInfo, and ChefNickNameEditCallback handles the reply.
 */
package com.dorsarex.ui.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.ShopInfoEnum;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.CharFilterWatcher;
import com.c.a.a.FieldValidator;
import com.c.a.a.ValidationRule;

public class ChefNickNameEditActivity extends BaseActivity implements View.OnClickListener {

    View clearButton;
    EditText nickNameEdit;
    String nickName;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_asa_search_content_clear: {
                // Like any setText, clearing the text also passes the new empty content through
                // both attached watchers.
                nickNameEdit.setText("");
                break;
            }
        }
    }

    @Override
    protected boolean enableSaveActionButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chef_nick_name_edit);

        clearButton = findViewById(R.id.view_asa_search_content_clear);
        clearButton.setOnClickListener(this);
        nickNameEdit = ((EditText) findViewById(R.id.ui_et_anne_nick_name));

        validator = new FieldValidator(this);

        validator.addRules(nickNameEdit, new ValidationRule[]{ValidationRule.Required});

        // Both watchers see every edit, including the pre-fill below, because they are attached
        // before setText runs.
        nickNameEdit.addTextChangedListener(new CharFilterWatcher(this, 10, 1));
        nickNameEdit.addTextChangedListener(new NickNameWatcher(this));

        String data = getIntent().getStringExtra("value");
        if (data != null) {
            nickNameEdit.setText(data);
            nickNameEdit.setSelection(data.length());
        }

    }

    private FieldValidator validator = null;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void actionBarSaveAction() {
        nickName = nickNameEdit.getText().toString();
        // Only the minimum length is checked here. A one-character name such as "A" stops with the
        // warning, and no request is sent.
        if (null == nickName || nickName.length() < 2) {
            showWarningMessage("家厨称呼须2-10字的中文/字母");
            return;
        }
        ApiClient.modifyShopInfo(this,
                AccountService.getInstance(null).getShopId(),
                ShopInfoEnum.SHOP_INFO_ENUM_CHEFNICKNAME,
                nickName, new ChefNickNameEditCallback(this, this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
