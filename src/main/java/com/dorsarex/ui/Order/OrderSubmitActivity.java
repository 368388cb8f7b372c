/*
 * Shows the payment-success screen after an order is paid. onCreate unpacks three extras: the shop
 * id, the order as OrderGoodsListInfo and the submitted goods as OrderRequestData. It then builds
 * the views with the paid amount, passes the adjusted share template on, and removes each
 * submitted goods item from ShopCarService for that shop. The user leaves through goBack (from
 * both the action bar back button and the back key), through the details button to the buyer order
 * detail screen, or through the continue button to the main screen. A flag makes the success event
 * tracked only on the first resume.
 */
package com.dorsarex.ui.Order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.enums.PaymentChannel;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.OrderGoodsListInfo;
import com.dorsarex.model.OrderModel.OrderRequestData;
import com.dorsarex.service.ShopCarService;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;
import com.dorsarex.widget.CustomOrderSubmittedView;

public class OrderSubmitActivity extends AppBaseActivity implements View.OnClickListener {

    private CustomOrderSubmittedView submittedView = null;
    private Button detailsButton = null;
    private Button continueButton = null;
    private Long shopId = null;

    private OrderGoodsListInfo goodsListInfo = null;
    private OrderRequestData requestData = null;

    /**
     * Reads goodsListInfo directly, so it must be called after the extras are parsed and needs
     * goodsListInfo to be non-null.
     */
    private void initViews() {
        final View activity_actionbar_head_v = findViewById(R.id.order_submit_actionbar);

        activity_actionbar_head_v.findViewById(R.id.actionbar_btn_back).setOnClickListener(this);

        ((TextView) activity_actionbar_head_v.findViewById(R.id.actionbar_tv_title)).setText("付款成功");
        // The right text button is made visible and its clicks are routed to onClick as well.
        activity_actionbar_head_v.findViewById(R.id.actionbar_right_text_btn).setVisibility(View.VISIBLE);
        activity_actionbar_head_v.findViewById(R.id.actionbar_right_text_btn).setOnClickListener(this);
        
        submittedView = (CustomOrderSubmittedView) findViewById(R.id.v_order_submit);
        detailsButton = (Button) findViewById(R.id.btn_order_details);
        detailsButton.setOnClickListener(this);
        continueButton = (Button) findViewById(R.id.btn_continue_to_feed);
        continueButton.setOnClickListener(this);

        submittedView.setTitle("付款成功");
        // The amount shown comes from the pay info of the channel whose code matches platformType.
        // Any other code, or missing pay info, leaves the money unset.
        if (goodsListInfo.payInfos != null && goodsListInfo.payInfos.platformType != null) {
            if (goodsListInfo.payInfos.platformType.equals(PaymentChannel.ALIPAY.getCode())) {
                submittedView.setMoney(goodsListInfo.payInfos.alipayInfoBo.payableAmount);
            } else if (goodsListInfo.payInfos.platformType.equals(PaymentChannel.WECHAT.getCode())) {
                submittedView.setMoney(goodsListInfo.payInfos.wechatPayInfoBO.payableAmount);
            }
        }
    }

    /**
     * Both the back button and the back key end up here and return to the chef menu top through
     * ContextTools. The log writes the order out as JSON.
     */
    private void goBack() {
        Logger.debug("OrderSubmitActivity",
                "==============actionbar_btn_back mOrderGoodsListInfo = " + JSON.toJSONString(goodsListInfo));
        ContextTools.goToChefMenuTop(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.actionbar_btn_back:
            goBack();
            break;
        case R.id.btn_order_details:
            // The detail screen gets the order id and a flag value of 1 under its own key.
            Intent intent = new Intent(this, BuyerOrderDetailActivity.class);
            intent.putExtra("key_intent_goto_buyer_order_detail_id", 1);
            intent.putExtra("key_intent_order_id", goodsListInfo.orderId);
            startActivity(intent);
            break;
        case R.id.btn_continue_to_feed:
            ContextTools.goToMain(this);
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_submit);

        final Intent sourceIntent = getIntent();
        if (sourceIntent != null) {
            final Bundle bl = sourceIntent.getExtras();
            if (bl != null) {

                // Values are read with get and a cast, so the extras must hold a Long and two JSON
                // strings under these keys.
                shopId = (Long) bl.get("key_intent_shop_id");
                goodsListInfo = JSON.parseObject((String) bl.get("key_intent_goto_submit_order_obj_id"),
                        OrderGoodsListInfo.class);

                requestData = JSON.parseObject((String) bl.get("key_intent_goto_submit_order_goods_data_id"),
                        OrderRequestData.class);

            }

        }
        initViews();

        if (goodsListInfo != null && goodsListInfo.shareTemp != null) {
            // The share template is adjusted before it is handed to the share.
            goodsListInfo.shareTemp.shareFlag = false;
            goodsListInfo.shareTemp.shareMessage = getString(R.string.order_success_sahre_message);
            ContextTools.doNothingWithShare(this, goodsListInfo.shareTemp);
            StatisticsHelper.trackDevice("order_suc_share");
            StatisticsHelper.trackDevice("share");
        }

        // Skipped when there is no request data or goods list. Otherwise each submitted goods id
        // is removed for this shop.
        if (requestData != null && requestData.goodsList != null) {
            for (int i = 0, size = requestData.goodsList.size(); i < size; i++) {
                ShopCarService.getInstance(null).removeGoods(shopId, requestData.goodsList.get(i).goodsId);
            }

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_order_submit, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is consumed and routed to goBack instead of the default handling, and other
        // keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The settings item is reported as handled without any action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * True until the first onResume, so "order_suc" is tracked once per instance even if the
     * screen is resumed again.
     */
    private boolean firstResume = true;
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(firstResume){
            StatisticsHelper.trackDevice("order_suc");
        }
        firstResume = false;
    }
}
