/*
 * Opens the schedule from the settings hub, toggles day buttons and checks the settings summary
 * after saving and reopening. A day button shows its day character, with 休 on a second line when
 * that day is a rest day. The screen refuses any toggle that would leave fewer than two open days.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.shop.ShopScheduleActivity;
import com.dorsarex.ui.shop.ShopSettingsActivity;

import org.junit.Test;

/** Job 20: the weekly business days, toggled per day and saved from the action bar. */
public class ShopScheduleTest extends ShopBaseTest {

    private static final int[] DAY = { R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6 }; // Sunday first

    private void openSchedule() {
        click(R.id.ui_btn_ss_shop_schedule);
        waitFor(ShopScheduleActivity.class);
        // The seeded schedule rests on Sunday, so 休 on DAY[0] marks the days as loaded.
        waitUntil(() -> text(DAY[0]).contains("休")); // loaded: Sunday is a rest day
    }

    @Test
    public void toggledDaysAreSavedAndShownAfterAReread() {
        openSettings();
        assertEquals("周一、周二、周三、周四、周五、周六营业", text(R.id.ui_tv_ss_shop_schedule));
        openSchedule();
        click(DAY[6]);
        assertEquals("六\n休", text(DAY[6]));
        click(DAY[0]);
        assertEquals("日", text(DAY[0]));
        save();
        waitForToast("作息安排已保存");
        waitFor(ShopSettingsActivity.class);
        reopenSettings();
        assertEquals("周一、周二、周三、周四、周五、周日营业", text(R.id.ui_tv_ss_shop_schedule));
    }

    @Test
    public void atLeastTwoDaysStayOpen() {
        openSettings();
        openSchedule();
        // Closing Monday to Thursday leaves only Friday and Saturday open, so both of the next
        // taps must be refused and leave their buttons without 休.
        for (int d = 1; d <= 4; d++) {
            click(DAY[d]);
        }
        clearToasts();
        click(DAY[5]);
        waitForToast("至少需要设置2个工作日");
        assertEquals("五", text(DAY[5]));
        clearToasts();
        click(DAY[6]);
        waitForToast("至少需要设置2个工作日");
        assertEquals("六", text(DAY[6]));
        save();
        waitFor(ShopSettingsActivity.class);
        reopenSettings();
        // Saving stored only the four accepted toggles: Friday and Saturday stay the open days,
        // and Monday still shows 休 on reopening.
        assertEquals("周五、周六营业", text(R.id.ui_tv_ss_shop_schedule));
        openSchedule();
        assertTrue(text(DAY[1]), text(DAY[1]).endsWith("休"));
    }
}
