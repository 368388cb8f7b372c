/*
 * Lists the current user's shipping addresses. onCreate injects the views, wires the adapter to
 * addressList and requests the list from ApiClient; the response is handled by
 * ShippingAddressListCallback. Adding an address starts the edit screen with request code 200, and
 * every successful return with that code refetches the whole list. A return with request code 100
 * either refetches, when the result has isEdit set, or removes the entry at selectedPosition
 * locally and switches between the empty view and the list.
 */
package com.dorsarex.ui.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsarex.adapter.ShippingAddressAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.MimeModel.BuyerAddress;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common.ShippingAddressEditActivity;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressActivity extends AppBaseActivity implements View.OnClickListener {
    @InjectView(R.id.actionbar_right_text_btn)
    TextView tvSubmit;
    @InjectView(R.id.ui_lv_asa_listview)
    ListView listView;
    @InjectView(R.id.ll_asa_linearL)
    LinearLayout linearLayout;
    ShippingAddressAdapter adapter = null;
    List<BuyerAddress> addressList = new ArrayList<BuyerAddress>();
    /**
     * Index into addressList that onActivityResult removes when request 100 returns without the
     * isEdit flag.
     */
    int selectedPosition;

    private void initViews() {
        findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
        findViewById(R.id.actionbar_right_text_btn).setOnClickListener(this);
        ((TextView) findViewById(R.id.actionbar_tv_title)).setText(R.string.title_activity_shipping_address);
        // tvSubmit is filled in by ButterKnife.inject, so initViews must run after it.
        tvSubmit.setText(R.string.add_address);
        listView.setDivider(null);
        // The adapter shares addressList, so local removals only need notifyDataSetChanged.
        adapter = new ShippingAddressAdapter(this, addressList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ShippingAddressItemClickListener(this));
    }

    public void showEmptyView() {
        linearLayout.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        linearLayout.setVisibility(View.GONE);
    }

    /**
     * delay 加快用户体验 先删除本地数据 不进行异步
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // isEdit true means the address changed and the list is fetched again; otherwise
                // the selected entry is dropped without a server call.
                if (data.getBooleanExtra("isEdit", false))
                    ApiClient.getBuyerAddressListByUserId(this, AccountService.getInstance(null).getUserId(),
                            new ShippingAddressListCallback(this, this));
                else {
                    // Example: with 3 addresses and selectedPosition 1, the entry at index 1 is
                    // removed and 2 remain; an out-of-range index removes nothing.
                    if (addressList != null && addressList.size() > selectedPosition) {
                        addressList.remove(selectedPosition);
                    }
                    // Removing the last entry shows the empty layout instead of refreshing the
                    // adapter.
                    if (addressList == null || addressList.size() == 0) {
                        showEmptyView();
                    } else {
                        hideEmptyView();
                        adapter.notifyDataSetChanged();
                    }

                }
            }
            // Code 200 is the add-address request started from onClick.
            if (requestCode == 200) {
                ApiClient.getBuyerAddressListByUserId(this, AccountService.getInstance(null).getUserId(),
                        new ShippingAddressListCallback(this, this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_btn_back:
                finish();
                break;
            case R.id.actionbar_right_text_btn:
                Intent intent = new Intent(getApplicationContext(), ShippingAddressEditActivity.class);
                startActivityForResult(intent, 200);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);
        // Injection must come before initViews, which dereferences tvSubmit and listView.
        ButterKnife.inject(this);
        initViews();

        ApiClient.getBuyerAddressListByUserId(this, AccountService.getInstance(null).getUserId(),
                new ShippingAddressListCallback(this, this));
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
