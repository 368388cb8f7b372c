/*
 * Exercises help-deliver. From a row whose delivery is running, the seller opens the append
 * screen, which lists the orders that can join that delivery. The seller appends them one by one
 * and watches the list shrink, while the backend records each appended order as distributing and
 * linked to the running one. The second test pulls the to-do list to refresh it, checks that
 * help-deliver opens no screen once nothing is left, and takes an appended order back out.
 */
package com.dorsarex.jobs;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.Order.AppendDispatchOrdersActivity;
import com.dorsarex.ui.Order.LunchOrdersActivity;

import org.junit.Test;

/** Job 10: help-deliver, appending orders to a running platform delivery. */
public class OrderAppendTest extends OrderBaseTest {

    private void openTodayToDo() {
        loginAsSeller();
        waitForText("今日待做");
        click(R.id.to_be_completed_today);
        waitFor(LunchOrdersActivity.class);
    }

    /**
     * Reads the text of a row's action button, first waiting and scrolling to the buyer's row.
     */
    private String actionText(String buyer, int id) {
        return ((TextView) waitForRow(buyer).findViewById(id)).getText().toString();
    }

    @Test
    public void ordersAreAppendedToTheCouriersDeliveryUntilNoneIsLeft() {
        openTodayToDo();
        assertEquals("帮忙送", actionText("周先生", R.id.action_right));
        row("周先生").findViewById(R.id.action_right).performClick();
        waitFor(AppendDispatchOrdersActivity.class);
        assertEquals("选择追加配送的订单", text(R.id.actionbar_tv_title));
        // The list loads asynchronously, so the buyers are polled until they are exactly these
        // two, in this order.
        waitUntil(() -> listedBuyers().equals(asList("赵先生", "孙女士")));

        assertEquals("追加配送", actionText("赵先生", R.id.action_right));
        row("赵先生").findViewById(R.id.action_right).performClick();
        waitUntil(() -> listedBuyers().equals(asList("孙女士")));
        assertEquals("DISTRIBUTING", serverOrder("80003").getString("state"));
        // appendedTo links the appended order to the order whose delivery it joined.
        assertEquals("80005", serverOrder("80003").getString("appendedTo"));

        waitForRow("孙女士").findViewById(R.id.action_right).performClick();
        // After the last append the list empties and the screen shows its no-orders message.
        waitForText("没有订单可以被帮忙送");
        assertTrue(listedBuyers().isEmpty());
    }

    @Test
    public void anAppendedOrderCanBeTakenOutAndNothingOpensWithoutAddableOrders() {
        openTodayToDo();
        waitForRow("周先生").findViewById(R.id.action_right).performClick();
        waitFor(AppendDispatchOrdersActivity.class);
        waitForRow("赵先生").findViewById(R.id.action_right).performClick();
        waitUntil(() -> listedBuyers().equals(asList("孙女士")));
        waitForRow("孙女士").findViewById(R.id.action_right).performClick();
        waitForText("没有订单可以被帮忙送");
        top().finish();
        waitFor(LunchOrdersActivity.class);

        // the list shows the appended orders once pulled down
        pullToRefresh();
        waitUntil(() -> "取消追加".equals(actionText("赵先生", R.id.action_left)));
        assertEquals("联系配送员", actionText("赵先生", R.id.action_right));

        // with every delivery order taken along, help-deliver opens nothing
        waitForRow("周先生").findViewById(R.id.action_right).performClick();
        // Nothing should open, so the test lets 15 rounds run and then checks that the top screen
        // did not change.
        runSteps(15);
        assertTrue(top() instanceof LunchOrdersActivity);

        // On an appended order the left action takes it back out, after a confirmation.
        waitForRow("赵先生").findViewById(R.id.action_left).performClick();
        assertTrue(shown(), shown().contains("确定不再让配送员帮忙送这单？"));
        confirmDialog();
        waitUntil(() -> "呼叫配送".equals(actionText("赵先生", R.id.action_right)));
        assertEquals("WAIT_SEND_GOODS", serverOrder("80003").getString("state"));
        assertTrue(top() instanceof LunchOrdersActivity);
    }
}
