/*
 * These Robolectric tests log in as the seller and walk the order overview screens, checking which
 * buyers each list shows and the counts printed beside the tabs. Every expected buyer list and
 * count depends on the order data the tests run against, so a change to that data means changing
 * these lists together. Lists load after a screen opens, so their contents are polled with
 * waitUntil rather than asserted once.
 */
package com.dorsarex.jobs;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.Order.LunchOrdersActivity;
import com.dorsarex.ui.OrderListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 8: browse the orders by overview (today's and history tabs, tomorrow's bookings, refunds). */
public class OrderBrowseTest extends OrderBaseTest {

    @Test
    public void todayAndHistoryTabsListTheirOrdersWithTheirCounts() {
        loginAsSeller();
        waitForText("今日待做");
        click(R.id.to_be_completed_today);
        waitFor(LunchOrdersActivity.class);
        // The comparison is an ordered list equality, so the row order on the screen matters as
        // much as which buyers appear.
        waitUntil(() -> listedBuyers().equals(asList("张先生", "刘女士", "赵先生", "孙女士", "周先生", "吴女士")));
        // The whole counter strip is matched as one block, each count followed by its label: 6 to
        // do, 1 done, 1 denied, 1 refunded. The newline-and-two-space joins must match how the
        // shown text is assembled.
        waitForText("6\n  今日待做\n  1\n  今日完成\n  1\n  今日拒单\n  1\n  今日退款");

        // The second tab on today's side holds a single order.
        click(R.id.tab2);
        waitUntil(() -> listedBuyers().equals(asList("郑先生")));

        // Switching to the history side starts on its first tab, which lists three orders and has
        // its own counts.
        click(R.id.right);
        waitUntil(() -> listedBuyers().equals(asList("郑先生", "陈先生", "褚女士")));
        waitForText("3\n  已完成\n  2\n  拒单\n  2\n  退款中\n  2\n  已退款");
        click(R.id.tab4);
        waitUntil(() -> listedBuyers().equals(asList("冯先生", "韩女士")));

        // back on today's side the tab chosen there before is shown again
        click(R.id.left);
        waitUntil(() -> listedBuyers().equals(asList("郑先生")));
    }

    @Test
    public void homeOpensTomorrowsBookingsAndTheHistory() {
        loginAsSeller();
        waitForText("明日预定");
        click(R.id.book_tomorrow);
        waitFor(OrderListActivity.class);
        waitUntil(() -> listedBuyers().equals(asList("杨先生", "朱女士")));
        assertEquals("明日预定", top().getTitle().toString());
        // The message bar stays hidden when the list has rows.
        assertFalse(view(R.id.lay_message).isShown());

        // the buyer's number on a row dials the buyer
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        waitForRow("杨先生").findViewById(R.id.buyer_phone_container).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial target is the buyer's number on that row.
        assertEquals("tel:13900000016", dial.getDataString());

        // Finishing the bookings screen returns to the home screen, where the history entry is
        // reached.
        top().finish();
        waitFor(MainActivity.class);
        click(R.id.history_order);
        waitFor(LunchOrdersActivity.class);
        waitUntil(() -> listedBuyers().equals(asList("郑先生", "陈先生", "褚女士")));
        // The shown text is passed as the failure message, so a miss prints what the screen held.
        assertTrue(shown(), shown().contains("已退款"));
    }
}
