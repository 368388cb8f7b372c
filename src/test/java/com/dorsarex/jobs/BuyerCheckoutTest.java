/*
 * Exercises three checkout helper screens on their own. Each is fed the intent extras the checkout
 * flow would pass, and the result it sets on finishing is read back through Robolectric's
 * shadowOf. The coupon picker must refuse a coupon whose threshold is above the order amount and
 * return a chosen one as a string. The delivery-time picker must load the shop's periods for a
 * given open day and return the first one. The payment-success page must show the amount and link
 * to the order detail; periods reads the picker's private list by reflection so a test can wait
 * until the server's hours have arrived.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.Order.BuyerOrderDetailActivity;
import com.dorsarex.ui.Order.CanScheduledDateActivity;
import com.dorsarex.ui.Order.OrderCouponInfoListSelectActivity;
import com.dorsarex.ui.Order.OrderSubmitActivity;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;

/** Job 48: checkout helpers: coupon choice (use condition), delivery periods of a day, the payment-success page. */
public class BuyerCheckoutTest extends OlderBaseTest {

    @Test
    public void onlyACouponWhoseConditionTheOrderMeetsCanBeChosen() {
        loginAs(BUYER, BUYER_PASSWORD);
        Activity coupons = open(OrderCouponInfoListSelectActivity.class, new Intent()
                .putExtra("key_intent_order_amount", 5000).putExtra("key_intent_shop_id", 20001L));
        waitForText("满100元即可使用");
        assertTrue(shown(), shown().contains("满30元即可使用") && shown().contains("满20元即可使用"));
        clickInRow("满100元即可使用", 0); // the order is 50 yuan: not taken
        // A refused coupon leaves the picker on top and not finishing, since 50 is below the 100
        // threshold.
        assertTrue(top() == coupons && !coupons.isFinishing());
        clickInRow("满30元即可使用", 0);
        // 50 meets the 30 threshold, so the picker finishes with RESULT_OK and puts the chosen
        // coupon under key_intent_couponinfo_list_item.
        assertTrue(coupons.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        assertTrue(shadowOf(coupons).getResultIntent().getStringExtra("key_intent_couponinfo_list_item").contains("满30减5"));
    }

    @Test
    public void deliveryPeriodsOfAnOpenDayComeFromTheShopsHoursAndAreReturned() {
        loginAs(BUYER, BUYER_PASSWORD);
        // Tomorrow is used so every period of the day lies ahead of now; a Sunday moves the day on
        // by one more.
        LocalDate day = LocalDate.now().plusDays(1);
        if (day.getDayOfWeek() == DayOfWeek.SUNDAY) { // the shop rests on Sundays
            day = day.plusDays(1);
        }
        // The date list is the JSON the picker reads: one day, with date and strDate both set to
        // the day's ISO text, week empty and opening true.
        String dates = "[{\"date\":\"" + day + "\",\"strDate\":\"" + day + "\",\"week\":\"\",\"opening\":true}]";
        Activity picker = open(CanScheduledDateActivity.class, new Intent().putExtra("key_intent_schedule_date_list", dates)
                .putExtra("key_intent_logistics_type", 1).putExtra("key_intent_shop_id", 20001L));
        assertEquals("可选送达时间", text(R.id.tv_title));
        // The periods come from a server request for the shop's hours made after the picker opens,
        // so done is clicked only once the wheel shows and the list is non-empty.
        waitUntil(() -> view(R.id.wheel_time).isShown() && !periods(picker).isEmpty()); // the shop's hours have come
        click(R.id.lay_done);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // -1 is the default when the extra is missing, so 0 shows the first period was returned,
        // and its text must hold 10:30-11:00.
        assertEquals(0, result.getIntExtra("key_intent_schedule_time_list_position", -1));
        assertTrue(result.getStringExtra("key_intent_schedule_time_item"),
                result.getStringExtra("key_intent_schedule_time_item").contains("10:30-11:00"));
    }

    @Test
    public void paymentSuccessPageShowsTheAmountAndOpensTheOrder() {
        loginAs(BUYER, BUYER_PASSWORD);
        String order = "{\"orderId\":\"90102\",\"payableAmount\":2500,\"payInfos\":{\"platformType\":1,"
                + "\"alipayInfoBo\":{\"orderId\":\"90102\",\"payableAmount\":2500}}}";
        open(OrderSubmitActivity.class, new Intent().putExtra("key_intent_shop_id", 20001L)
                .putExtra("key_intent_goto_submit_order_obj_id", order));
        assertTrue(shown(), shown().contains("付款成功") && shown().contains("25"));
        assertControlsShowAWord();
        click(R.id.btn_order_details);
        waitFor(BuyerOrderDetailActivity.class);
        // The detail page loads order 90102 from the server, where it holds one 宫保鸡丁 waiting for
        // delivery.
        waitForText("宫保鸡丁 × 1");
        assertTrue(shown(), shown().contains("待配送"));
    }

    /** The delivery periods the picker has loaded from the server. */
    private static java.util.List<?> periods(Activity picker) {
        try {
            // getDeclaredField looks only at the picker's own class; if the field is missing or
            // unreadable, the catch below turns the error into an AssertionError, so the test
            // fails.
            java.lang.reflect.Field f = picker.getClass().getDeclaredField("timePeriods");
            f.setAccessible(true);
            return (java.util.List<?>) f.get(picker);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
