/*
 * Works through the today-to-do and refund lists as a seller, acting on orders from their rows or
 * their detail screens. After each action it checks both the screen and the order state stored by
 * the backend. It covers actions the server refuses, confirmations that can be backed out of, the
 * dial intent for the courier, and the home counters that follow each change. State is read with
 * serverOrder, which looks at the backend's live records, so assertions see the server's view
 * rather than the app's.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.Order.LunchOrderDetailActivity;
import com.dorsarex.ui.Order.LunchOrdersActivity;
import com.dorsarex.ui.Order.RefuseLunchOrderActivity;
import com.dorsarex.ui.Order.SellerRefundActivity;
import com.dorsarex.ui.OrderListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 9: order detail and the server-driven actions (accept, platform deliver, cancel, deny, refund, courier). */
public class OrderActionTest extends OrderBaseTest {

    /**
     * Logs in as the seller, waits for the home screen's to-do entry and opens the today-to-do
     * list.
     */
    private void openTodayToDo() {
        loginAsSeller();
        waitForText("今日待做");
        click(R.id.to_be_completed_today);
        waitFor(LunchOrdersActivity.class);
    }

    /**
     * Opens a buyer's detail from the buyer's row, then waits for the name so the detail has
     * loaded before the caller taps anything.
     */
    private void openDetail(String buyer) {
        waitForRow(buyer).findViewById(R.id.detail_container).performClick();
        waitFor(LunchOrderDetailActivity.class);
        waitForText(buyer);
    }

    @Test
    public void acceptingANewOrderMovesItAndTheHomeCounters() {
        openTodayToDo();
        // A new order offers accept as its right-hand action.
        assertEquals("接单", ((TextView) waitForRow("张先生").findViewById(R.id.action_right)).getText().toString());
        row("张先生").findViewById(R.id.action_right).performClick();
        waitForToast("接单成功");
        // After accepting, the same button becomes the call-delivery action, and the backend has
        // moved the order to waiting for goods to be sent.
        waitUntil(() -> "呼叫配送".equals(((TextView) row("张先生").findViewById(R.id.action_right)).getText().toString()));
        assertEquals("WAIT_SEND_GOODS", serverOrder("80001").getString("state"));

        top().finish();
        waitFor(MainActivity.class);
        // Back on the home screen, the to-be-confirmed counter reads 2 once the screen has
        // reloaded.
        waitUntil(() -> "2".equals(text(R.id.tv_to_be_confirmed_order_count)));
    }

    @Test
    public void anActionOnAnOrderChangedMeanwhileIsRefusedWithTheServersMessage() {
        openTodayToDo();
        waitForRow("张先生");
        // meanwhile the seller denies the order on another phone
        synchronized (serverApi()) {
            serverOrder("80001").put("state", "ORDER_REJECTED");
        }
        row("张先生").findViewById(R.id.action_right).performClick();
        // The action still uses the state the app shows; the server refuses it, its message
        // appears as a toast, and the stored state stays as set above.
        waitForToast("订单状态已变化，请刷新后重试");
        assertEquals("ORDER_REJECTED", serverOrder("80001").getString("state"));
    }

    @Test
    public void platformDeliveryIsCalledAndCancelledAfterConfirming() {
        openTodayToDo();
        openDetail("赵先生");
        // Calling delivery puts the order into distributing and shows the courier's contact line.
        tap("呼叫配送");
        waitForText("配送中");
        assertTrue(shown(), shown().contains("联系电话：13700000001"));
        assertEquals("DISTRIBUTING", serverOrder("80003").getString("state"));

        tap("取消呼叫");
        AlertDialog confirm = (AlertDialog) dialog();
        assertTrue(shown(), shown().contains("确定取消呼叫配送？"));
        assertEquals("再等等", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The negative button means keep waiting, so the order stays distributing.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("DISTRIBUTING", serverOrder("80003").getString("state"));

        tap("取消呼叫");
        assertEquals("取消呼叫", ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The positive button cancels the call, and the order goes back to waiting for goods to be
        // sent.
        confirmDialog();
        waitForText("待配送");
        assertEquals("WAIT_SEND_GOODS", serverOrder("80003").getString("state"));

        // the list under the detail follows the change
        top().finish();
        waitFor(LunchOrdersActivity.class);
        waitUntil(() -> "呼叫配送".equals(((TextView) row("赵先生").findViewById(R.id.action_right)).getText().toString()));
    }

    @Test
    public void contactingTheCourierDialsTheCouriersNumber() {
        openTodayToDo();
        openDetail("周先生");
        // Activities started earlier are cleared, so the next started intent is the dial.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap("联系配送员");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());
    }

    @Test
    public void denyingNeedsAReasonAndTakesTheOrderOffTheToDoList() {
        openTodayToDo();
        waitForRow("刘女士").findViewById(R.id.action_left).performClick();
        waitFor(RefuseLunchOrderActivity.class);
        waitUntil(() -> view(R.id.refuse_action).isShown());

        // With no reason chosen, the refuse action shows a toast, leaves the order unchanged and
        // opens the reason list.
        click(R.id.refuse_action);
        assertEquals("请选择拒单原因", toast());
        assertEquals("WAIT_RECEIVE_ORDER", serverOrder("80002").getString("state"));
        AlertDialog reasons = (AlertDialog) dialog();
        assertTrue(reasons.isShowing());
        // The first reason is chosen by its position, and its text is then read back from the
        // reason label.
        reasons.getListView().performItemClick(null, 0, 0);
        assertEquals("菜品已售完", text(R.id.tv_refuse_reason));

        click(R.id.refuse_action);
        waitForToast("已拒单");
        waitFor(LunchOrdersActivity.class);
        // The backend stores both the rejected state and the reason text.
        assertEquals("ORDER_REJECTED", serverOrder("80002").getString("state"));
        assertEquals("菜品已售完", serverOrder("80002").getString("rejectReason"));
        waitUntil(() -> row("刘女士") == null);
        // The home screen's denied counter is matched with the newline and spaces that its shown
        // text contains.
        waitForText("2\n  今日拒单");
    }

    @Test
    public void refundsAreAgreedOrRejectedOnTheRefundScreen() {
        loginAsSeller();
        waitForText("退款中");
        click(R.id.refund_order);
        waitFor(OrderListActivity.class);
        waitForText("退款申请请在24小时内处理，超时将自动同意退款");

        waitForRow("蒋女士").findViewById(R.id.action_right).performClick();
        waitFor(SellerRefundActivity.class);
        waitForText("同意退款");
        assertTrue(shown(), shown().contains("下错单了"));
        // Agreeing asks for confirmation first; rejecting, below, goes straight through without a
        // dialog.
        tap("同意退款");
        assertTrue(shown(), shown().contains("确定同意退款？"));
        confirmDialog();
        waitFor(OrderListActivity.class);
        assertEquals("ORDER_QUIT", serverOrder("80013").getString("state"));
        waitUntil(() -> row("蒋女士") == null);

        waitForRow("沈先生").findViewById(R.id.action_right).performClick();
        waitFor(SellerRefundActivity.class);
        waitForText("拒绝退款");
        tap("拒绝退款");
        waitFor(OrderListActivity.class);
        // Rejecting a refund puts the order back to completed.
        assertEquals("ORDER_COMPLETED", serverOrder("80014").getString("state"));
        waitUntil(() -> row("沈先生") == null);

        top().finish();
        waitFor(MainActivity.class);
        // With both refunds handled, the home screen's refund counter reads 0.
        waitForText("0\n  退款中");
    }
}
