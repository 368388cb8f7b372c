/*
 * Hosts the shop-creation steps in one container view. The base-info fragment declared in the
 * layout fills the container first. onValueSet receives the shop name and stacks the address
 * fragment on top of it, and the address step's onAction submits the accumulated Shop. The shop
 * object, created in onCreate with the current user id and given its name in onValueSet, is the
 * state the steps share. Results for request 100 carry a HomeTown as JSON, which is handed to the
 * base-info fragment.
 */
package com.dorsarex.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.HomeTown;
import com.dorsarex.model.OpenCheckInfo;
import com.dorsarex.model.Shop;
import com.dorsarex.model.ShopCreateInputDao;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;

public class ShopCreateActivity extends BaseActivity implements ShopCreateAddressListener, ShopCreateBaseInfoListener, ShopNameSetListener {

    @InjectView(R.id.ui_shop_create_container) View viewContainer;
    public ShopEditListener editListener = null;
    ShopCreateBaseInfoFragment baseInfoFragment;
    ShopCreateAddressFragment addressFragment;
    Shop shop;
    HomeTown homeTown = null;
    private OpenCheckInfo openCheckInfo = null;

    /**
     * Logs the shop as JSON, then sends it with ApiClient.addShop and shows the loading dialog
     * while the request is pending; shopName is expected to have been set by onValueSet before
     * this runs.
     */
    private void submitShop() {
        new ShopCreateInputDao(shop);
        Logger.error("app.ShopCreateActivity", JSON.toJSONString(shop));
        ApiClient.addShop(this, shop, new ShopCreateCallback(this, this));
        showLoadingDialog();
    }


    @Override
    public void onAction() {
        // do on address set done
        submitShop();
    }

    /**
     * Stores the name on the shared shop before the address step appears, so the later submit
     * carries it.
     */
    @Override
    public void onValueSet(String shopName) {
        // do on name set done
        shop.shopName = shopName;
        // The fragment is added rather than replaced, so the earlier fragment stays under it in
        // the container.
        addressFragment = new ShopCreateAddressFragment();
        // Request code 200 is only stored on the fragment; its address picker launches with the
        // literal 200 instead.
        addressFragment.setRequestCode(200);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Logger.debug("app.ShopCreateActivity","<++++++++++++++++++++++++++FragmentTransaction 5");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.ui_shop_create_container, addressFragment);
        transaction.addToBackStack(null);  // allow back to name set with back key
        transaction.commit();
        Logger.debug("app.ShopCreateActivity","++++++++++++++++++++++++++>FragmentTransaction 5");

    }

    /**
     * Only RESULT_OK results are handled. For request 100 the "data" extra holds a HomeTown in
     * JSON; a missing or empty extra leaves homeTown unchanged and the fragment is not told.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("app.ShopCreateActivity", "--- onActivityResult");
        if (resultCode == Activity.RESULT_OK) {  // OK
            if (requestCode == 100) {
                Logger.debug("app.ShopCreateActivity", "REQUEST_FOR_CITY");
                String data1 = data.getStringExtra("data");
                if(data1!=null && data1.length()>0) {
                    homeTown = JSON.parseObject(data1
                            , HomeTown.class);
                    baseInfoFragment.onHomeTownSelected(homeTown);

                }


            }
            // The inherited handling runs only for RESULT_OK, so results with any other code stop
            // here whatever their request code.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mToastMsg = "请等待...";
        setContentView(R.layout.activity_shop_create);
        // Must follow setContentView: the base-info fragment comes from the inflated layout and is
        // looked up by the container id.
        baseInfoFragment = (ShopCreateBaseInfoFragment) getSupportFragmentManager().findFragmentById(R.id.ui_shop_create_container);

        ButterKnife.inject(this);
        shop = new Shop();
        // userId comes from the account singleton and may be null; it is the owner recorded on the
        // shop that submitShop sends.
        AccountService accountService = AccountService.getInstance(null);
        Integer userId = accountService.getUserId();
        shop.userId = userId;
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("intent_putExtra_key");
        // The extra is OpenCheckInfo JSON; when it parses, the chef name and address are prefilled
        // and locked in the base-info fragment, which needs that fragment's views to exist by this
        // point.
        if (stringExtra != null) {
            openCheckInfo = JSON.parseObject(stringExtra, OpenCheckInfo.class);
            if (openCheckInfo != null) {
                baseInfoFragment.fillOpenCheckInfo(openCheckInfo);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.debug("app.ShopCreateActivity", "=============onSaveInstanceState");
    }

}
