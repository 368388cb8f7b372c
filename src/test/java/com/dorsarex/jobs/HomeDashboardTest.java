/*
 * Checks the seller's home screen after login: the shop header, order counters, income figures and
 * notices. It then opens each entry the screen offers and checks that delivering an order moves
 * the counters and the income. Screens opened from home are finished, and the test waits for
 * MainActivity before the next tap. The hotline's dial intent is taken from Robolectric's
 * application shadow.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.Order.LunchOrdersActivity;
import com.dorsarex.ui.chef.LunchEvaluationListActivity;
import com.dorsarex.ui.common.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job 7: the home dashboard (shop status, counters, income, notices) and its entries. */
public class HomeDashboardTest extends OrderBaseTest {

    @Test
    public void homeShowsTheShopItsOrderCountersIncomeAndNotices() {
        loginAsSeller();
        // The to-be-confirmed count reaching 3 shows that the dashboard's data has loaded.
        waitUntil(() -> "3".equals(text(R.id.tv_to_be_confirmed_order_count)));
        waitForText("王师傅家常菜");
        assertEquals("店铺评分：4.4", text(R.id.sub_title));
        waitForText("6\n  今日待做\n  1\n  今日完成\n  2\n  明日预定\n  2\n  退款中");
        waitUntil(() -> "￥86.00".equals(text(R.id.income_today_value)));
        assertEquals("￥3560.00", text(R.id.total_revenue_value));
        waitForText("端午节配送安排");
        assertTrue(shown(), shown().contains("新手家厨指南：拍好菜品照片，订单多一倍"));
    }

    @Test
    public void homeEntriesOpenIncomeAdsEvaluationsAndTheHotline() {
        loginAsSeller();
        waitForText("新手家厨指南：拍好菜品照片，订单多一倍");
        click(R.id.incomeBrief);
        WebViewActivity income = waitFor(WebViewActivity.class);
        // The income entry opens a web page whose data extra contains "income"; the notice entry
        // below carries "ad1" instead.
        assertTrue(income.getIntent().getStringExtra("data"), income.getIntent().getStringExtra("data").contains("income"));
        income.finish();
        waitFor(MainActivity.class);

        tap("新手家厨指南：拍好菜品照片，订单多一倍");
        WebViewActivity ad = waitFor(WebViewActivity.class);
        assertTrue(ad.getIntent().getStringExtra("data"), ad.getIntent().getStringExtra("data").contains("ad1"));
        ad.finish();
        waitFor(MainActivity.class);

        click(R.id.name_and_score_container);
        waitFor(LunchEvaluationListActivity.class).finish();
        waitFor(MainActivity.class);

        click(R.id.phone_container);
        assertTrue(shown(), shown().contains("欢迎联系示例客服"));
        // Clears activities started earlier, so that the next started activity read afterwards is
        // the dial.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        confirmDialog();
        ShadowLooper.idleMainLooper(); // the dialog hands the tap on through the looper
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The confirm button of the hotline dialog starts an activity with a tel: URI.
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void deliveringAnOrderMovesTheCountersAndTheIncome() {
        loginAsSeller();
        waitForText("6\n  今日待做\n  1\n  今日完成");
        click(R.id.to_be_completed_today);
        waitFor(LunchOrdersActivity.class);
        // The row's left action delivers the order; it asks for confirmation first.
        waitForRow("赵先生").findViewById(R.id.action_left).performClick();
        assertTrue(shown(), shown().contains("确认订单已送达买家？"));
        confirmDialog();
        waitForToast("订单已完成");
        // The delivered order leaves the to-do list.
        waitUntil(() -> row("赵先生") == null);

        top().finish();
        waitFor(MainActivity.class);
        // One order moves from to-do to done: to-do goes from 6 to 5, and done goes from 1 to 2.
        waitForText("5\n  今日待做\n  2\n  今日完成");
        // Today's income goes from 86 to 103 and the total from 3560 to 3577; both rise by the
        // delivered order's 17.
        waitUntil(() -> "￥103.00".equals(text(R.id.income_today_value)));
        assertEquals("￥3577.00", text(R.id.total_revenue_value));
    }
}
