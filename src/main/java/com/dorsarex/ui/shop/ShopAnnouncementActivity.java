/*
 * Edits the shop announcement. onCreate sets the layout, injects customMoreExplanationView through
 * ButterKnife, limits input to 45 and pre-fills the text from the "data" extra. The enabled save
 * action reads the text, hides the keyboard and sends the text as the announcement shop field via
 * ApiClient.modifyShopInfo, with ShopAnnouncementSaveCallback handling the response.
 */
package com.dorsarex.ui.shop;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.ShopInfoEnum;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.util.ContextTools;
import com.dorsarex.widget.CustomMoreExplanationView;

public class ShopAnnouncementActivity extends BaseActivity {

    @InjectView(R.id.ui_aafm_edittext)
    CustomMoreExplanationView customMoreExplanationView;
    String announcement;

    private void setupInput() {
        customMoreExplanationView.setMaxInputSize(45);
        customMoreExplanationView.setHint("45字内");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_announcement);
        // Injection needs the content view to be set first, and it must come before setupInput,
        // which dereferences the injected field.
        ButterKnife.inject(this);
        setupInput();
        String data = getIntent().getStringExtra("data");
        if (data != null) {
            customMoreExplanationView.setText(data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void actionBarSaveAction() {
        // The text is sent without a length check here; the 45 limit is enforced only by the input
        // view.
        announcement = customMoreExplanationView.getText();
        ContextTools.hideKeyboard(this);
        ApiClient.modifyShopInfo(this,
                AccountService.getInstance(null).getShopId(),
                ShopInfoEnum.SHOP_INFO_ENUM_ANNOUNCEMENT, announcement, new ShopAnnouncementSaveCallback(this, this));
    }

    @Override
    protected boolean enableSaveActionButton() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
