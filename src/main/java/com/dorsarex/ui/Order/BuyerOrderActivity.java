/*
 * Runs checkout in three server calls. onCreate builds the request from the cart and queries goods
 * and fees, the place button sends the order, and cancelOrder updates it. The package-visible
 * fields hold the server replies. BuyerOrderPlaceCallback sets createdOrderInfo and then calls
 * showPayDialog. PayService reports the payment outcome through the OnPayListener methods, and
 * onDestroy releases that shared service.
 */
package com.dorsarex.ui.Order;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.Address;
import com.dorsarex.model.OrderModel.OrderFee;
import com.dorsarex.model.OrderModel.OrderGoodsInfo;
import com.dorsarex.model.OrderModel.OrderGoodsListInfo;
import com.dorsarex.model.OrderModel.OrderRequestData;
import com.dorsarex.model.OrderModel.UpdateOrderInfo;
import com.dorsarex.pay.PayService;
import com.dorsarex.service.ShopCarService;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;

/**
 * Buyer's checkout for one shop's cart (extra key_intent_shop_id): the goods, the self-pick address
 * and the amount to pay; placing the order offers payment. A paid order goes on to the submit
 * page; a failed payment can be retried or the order cancelled.
 */
public class BuyerOrderActivity extends AppBaseActivity implements PayService.OnPayListener, View.OnClickListener {

    /**
     * Read from the extra in onCreate. It is null when the extra is missing.
     */
    private Long shopId;
    /**
     * Built from the cart in onCreate and reused for the pre-order query, for placing the order
     * (after logistics, amount and isSimple are filled in) and for the submit page.
     */
    private OrderRequestData requestData;
    OrderGoodsListInfo orderInfo = null;
    OrderFee orderFee = null;
    Address address = null;
    /**
     * Set only once the server has accepted the order. showPayDialog, cancelOrder and onPaySuccess
     * read its orderId or amount, so they must not run before that.
     */
    OrderGoodsListInfo createdOrderInfo = null;

    private TextView shopNameView;
    private LinearLayout goodsContainer;
    private TextView addressView;
    private TextView feeView;
    private Button placeOrderButton;

    /**
     * Rebuilds the whole view from scratch: shop name, one text row per goods item, address and
     * amount due.
     */
    final void refreshGoodsList(OrderGoodsListInfo info, boolean fromServer) {
        shopNameView.setText(info.shopName);
        goodsContainer.removeAllViews();
        if (info.goodsList != null) {
            for (OrderGoodsInfo goods : info.goodsList) {
                TextView row = new TextView(this);
                // A row reads as the name, "× 2" and the price formatted by OrderUiUtils. A null
                // price shows as 0.
                row.setText(goods.name + " × " + goods.count + "    "
                        + OrderUiUtils.formatPriceWithSymbol(goods.price == null ? 0 : goods.price));
                goodsContainer.addView(row);
            }
        }
        addressView.setText(address == null ? "" : address.toString());
        // The fee reply's amount takes priority over the goods info's. For example, with orderFee
        // null and info.payableAmount 1250, the value 1250 goes to formatPriceWithSymbol. With
        // neither amount present, 0 is shown.
        int payable = orderFee != null && orderFee.payableAmount != null ? orderFee.payableAmount
                : (info.payableAmount == null ? 0 : info.payableAmount);
        feeView.setText("应付：" + OrderUiUtils.formatPriceWithSymbol(payable));
    }

    final void updatePlaceOrderButton() {
        // Enabled only when the goods query succeeded and returned at least one item. A null
        // orderInfo keeps the button disabled.
        placeOrderButton.setEnabled(orderInfo != null && Boolean.TRUE.equals(orderInfo.success)
                && orderInfo.goodsList != null && !orderInfo.goodsList.isEmpty());
    }

    /**
     * The order was placed: offer to pay it now.
     */
    final void showPayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setTitle("订单已提交");
        builder.setMessage("应付：" + OrderUiUtils.formatPriceWithSymbol(
                createdOrderInfo.payableAmount == null ? 0 : createdOrderInfo.payableAmount));
        builder.setPositiveButton("立即支付", new BuyerOrderPayListener(this));
        builder.setNegativeButton("稍后支付", new BuyerOrderPayAckListener(this));
        builder.create().show();
    }

    final void cancelOrder() {
        // Cancels the created order with action cancelOrder and 0 as the second argument.
        // BuyerOrderUpdateCallback handles the reply.
        UpdateOrderInfo info = new UpdateOrderInfo(createdOrderInfo.orderId, 0, "cancelOrder");
        showProgress();
        ApiClient.updateOrder(this, info, new BuyerOrderUpdateCallback(this, this));
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until the goods query has filled orderInfo.
        if (v.getId() == R.id.btn_buyer_order_place && orderInfo != null) {
            if (orderInfo.logisticsList != null && !orderInfo.logisticsList.isEmpty()) {
                // Only the first logistics option is used. With none, the request keeps whatever
                // type it had.
                requestData.logisticsType = orderInfo.logisticsList.get(0).type;
            }
            // Uses the same priority as the displayed amount: the fee reply first, then the goods
            // info.
            requestData.payableAmount = orderFee != null ? orderFee.payableAmount : orderInfo.payableAmount;
            requestData.isSimple = false;
            showProgress();
            ApiClient.placeOrder(this, requestData, new BuyerOrderPlaceCallback(this, this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_order);
        setTitle("确认订单");

        shopNameView = (TextView) findViewById(R.id.tv_buyer_order_shop_name);
        goodsContainer = (LinearLayout) findViewById(R.id.lay_buyer_order_goods);
        addressView = (TextView) findViewById(R.id.tv_buyer_order_address);
        feeView = (TextView) findViewById(R.id.tv_buyer_order_fee);
        placeOrderButton = (Button) findViewById(R.id.btn_buyer_order_place);
        placeOrderButton.setOnClickListener(this);

        shopId = (Long) getIntent().getSerializableExtra("key_intent_shop_id");
        requestData = ShopCarService.getInstance(null).buildOrderRequest(shopId, false, null);
        // A null request means this shop has nothing to order, so the screen closes before any
        // server call.
        if (requestData == null) {
            finish();
            return;
        }
        showProgress();
        ApiClient.queryOrderInfoBeforePlaceOrder(this, requestData, new BuyerOrderGoodsCallback(this, this));
    }

    @Override
    public void onPaySuccess() {
        StatisticsHelper.trackDevice("pay_suc");
        // Reports the payment, opens the submit page with the created order and the same request,
        // then finishes so that back does not return to checkout.
        ContextTools.payOrder(this, createdOrderInfo.orderId);
        ContextTools.goToOrderSubmit(this, shopId, createdOrderInfo, requestData);
        finish();
    }

    /**
     * Payment can be tried again, or the order cancelled.
     */
    @Override
    public void onPayFail() {
        StatisticsHelper.trackDevice("pay_fail");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("支付失败");
        builder.setPositiveButton("重新支付", new BuyerOrderPayNowListener(this));
        // The cancel button's listener is BuyerOrderRefreshListener.
        builder.setNegativeButton("取消订单", new BuyerOrderRefreshListener(this));
        builder.create().show();
    }

    @Override
    public void onPayWait() {
        StatisticsHelper.trackDevice("pay_wait");
    }

    @Override
    public void onPayUserCancel() {
        StatisticsHelper.trackDevice("pay_cancel");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayService.getInstance().release();
    }
}
