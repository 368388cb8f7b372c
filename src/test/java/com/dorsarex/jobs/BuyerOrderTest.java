/*
 * Checks the buyer's order list and detail against seeded orders told apart by their payable
 * amounts: ¥33 is awaiting payment and ¥24 is awaiting receipt. openList logs in, opens list type
 * 0 and waits for the shop name, so rows exist before statusOfRow looks them up. One test shows
 * that paying leaves an order unpaid and that cancelling from the detail updates its row. The
 * other shows that confirming receipt needs the login password and moves the order to awaiting
 * evaluation.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.Order.BuyerOrderDetailActivity;
import com.dorsarex.ui.Order.BuyerOrderListActivity;

import org.junit.Test;

/** Job 48: the buyer's orders: list, detail and the order actions (pay stays unpaid, cancel, confirm receipt). */
public class BuyerOrderTest extends OlderBaseTest {

    private BuyerOrderListActivity openList(int type) {
        loginAs(BUYER, BUYER_PASSWORD);
        BuyerOrderListActivity list = open(BuyerOrderListActivity.class,
                new Intent().putExtra("key_intent_order_list_type_id", Integer.valueOf(type)));
        waitForText("王师傅家常菜");
        return list;
    }

    /** The text of the order row's status, by its payable amount shown in the row. */
    private String statusOfRow(String amount) {
        // Rows are matched by their amount text, so each seeded order needs an amount no other row
        // shows.
        return ((TextView) row(amount).findViewById(R.id.tv_order_status)).getText().toString();
    }

    @Test
    public void buyerSeesOrdersPaymentStaysUnpaidAndCancellingFromDetailUpdatesTheRow() {
        openList(0);
        assertEquals("待付款", statusOfRow("￥33"));
        assertEquals("待收货", statusOfRow("￥24"));
        assertTrue(shown(), shown().contains("退款中") && shown().contains("已完成"));
        clickInRow("￥33", R.id.btn_status); // 去付款: the pay service answers unpaid
        // The status is read right after the click, and the row is unchanged.
        assertEquals("待付款", statusOfRow("￥33"));

        clickInRow("￥33", R.id.lay_click_to_detail);
        waitFor(BuyerOrderDetailActivity.class);
        waitForText("待付款");
        assertTrue(shown(), shown().contains("红烧肉 × 1") && shown().contains("实付：￥33"));
        clickText("取消订单");
        waitForText("确定要取消订单吗？");
        confirmDialog();
        waitForToast("订单已取消");
        waitFor(BuyerOrderListActivity.class);
        // The list refreshes after the return, so the status is polled until it reads 已取消.
        waitUntil(() -> "已取消".equals(statusOfRow("￥33")));
    }

    @Test
    public void confirmingReceiptNeedsTheLoginPassword() {
        openList(0);
        clickInRow("￥24", R.id.btn_status); // 确认收货
        waitForText("请输入登录密码确认收货");
        ((TextView) dialog().findViewById(R.id.et_verify_password)).setText("wrong-password");
        confirmDialog();
        waitForToast("登录密码错误");
        assertTrue(dialog().isShowing());
        ((TextView) dialog().findViewById(R.id.et_verify_password)).setText(BUYER_PASSWORD);
        confirmDialog();
        waitForToast("已确认收货");
        // Confirmed receipt moves the order to 待评价, and its action button becomes 评价.
        waitUntil(() -> "待评价".equals(statusOfRow("￥24")));
        assertEquals("评价", ((TextView) row("￥24").findViewById(R.id.btn_status)).getText().toString());
    }
}
