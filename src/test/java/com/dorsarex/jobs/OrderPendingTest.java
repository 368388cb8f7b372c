/*
 * Tests the home screen's pending-orders badge and the one-by-one confirmation screen it opens.
 * Each accept or deny removes the current order, lowers the count in the screen title and shows
 * the next order. The server's stored state is checked after each step. When none are left the
 * screen shows its empty text, and home drops the badge and raises today's to-do count.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.Order.RefuseLunchOrderActivity;
import com.dorsarex.ui.Order.ToBeConfirmedLunchOrderActivity;

import org.junit.Test;

/** Job 11: confirm the pending orders one by one from the home screen's "待确认". */
public class OrderPendingTest extends OrderBaseTest {

    private void waitForTitle(String title) {
        // String.valueOf turns a null title into the text null instead of throwing, so the wait
        // simply keeps polling.
        waitUntil(() -> title.equals(String.valueOf(top().getTitle())));
    }

    @Test
    public void pendingOrdersAreConfirmedOneByOneAndTheHomeBadgeFollows() {
        loginAsSeller();
        // The badge must read 3 before the screen is opened, matching the title count checked
        // next.
        waitUntil(() -> "3".equals(text(R.id.tv_to_be_confirmed_order_count)));
        click(R.id.to_be_confirmed_order);
        waitFor(ToBeConfirmedLunchOrderActivity.class);
        waitForTitle("待确认订单(3)");
        waitForText("张先生");

        // Accepting the first order drops the title count from 3 to 2 and brings up the next
        // buyer.
        tap("接单");
        waitForToast("接单成功");
        waitForTitle("待确认订单(2)");
        waitForText("刘女士");
        assertEquals("WAIT_SEND_GOODS", serverOrder("80001").getString("state"));

        // denying goes through the deny screen and comes back to the next order
        tap("拒单");
        waitFor(RefuseLunchOrderActivity.class);
        waitUntil(() -> view(R.id.refuse_action).isShown());
        view(R.id.lay_refuse_reason).performClick();
        ((android.app.AlertDialog) dialog()).getListView().performItemClick(null, 2, 2);
        click(R.id.refuse_action);
        waitFor(ToBeConfirmedLunchOrderActivity.class);
        waitForTitle("待确认订单(1)");
        waitForText("杨先生");
        assertEquals("ORDER_REJECTED", serverOrder("80002").getString("state"));
        assertEquals("临时有事无法做饭", serverOrder("80002").getString("rejectReason"));

        // Accepting the last order leaves 0, which hides the order container and shows the empty
        // message.
        tap("接单");
        waitForTitle("待确认订单(0)");
        waitForText("暂无待确认的订单");
        assertFalse(view(R.id.fragment_container).isShown());

        top().finish();
        waitFor(MainActivity.class);
        // With nothing pending the badge view is hidden rather than showing zero.
        waitUntil(() -> !view(R.id.tv_to_be_confirmed_order_count).isShown());
        // The two accepted orders now count among today's to-dos, which reads 5, while tomorrow's
        // bookings stay at 2.
        waitForText("5\n  今日待做");
        assertTrue(shown(), shown().contains("2\n  明日预定"));
    }
}
