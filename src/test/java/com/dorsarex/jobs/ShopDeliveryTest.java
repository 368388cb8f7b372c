/*
 * Tests the delivery settings screen and the hours picker it opens. openDelivery waits until the
 * screen shows the loaded hours. pickHours chooses a start and an end by row position in the
 * picker's two lists and presses done. The first test changes the mode, range and hours, saves,
 * and checks both the settings summary and the screen after a fresh read. The second test checks
 * that a delivery mode is required and that the end must come after the start, then confirms
 * nothing was saved.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.setting.BusinessHoursSelectActivity;
import com.dorsarex.ui.setting.DeliverSettingActivity;
import com.dorsarex.ui.shop.ShopSettingsActivity;

import org.junit.Test;

/** Job 21: delivery settings (self-pick, delivery, range) and the order hours picked in BusinessHoursSelectActivity. */
public class ShopDeliveryTest extends ShopBaseTest {

    // the server's hour list: 09:00 09:30 10:00 10:30 11:00 11:30 12:00 12:30 13:00 13:30 14:00 17:00 ...
    private static final int H1030 = 3, H1100 = 4, H1330 = 9;

    private void openDelivery() {
        click(R.id.ui_rl_ss_deliver_setting);
        waitFor(DeliverSettingActivity.class);
        // The hours text is filled only after the current settings arrive, so an empty value means
        // not loaded yet.
        waitUntil(() -> text(R.id.ui_tv_adas_time).length() > 0);
    }

    private void pickHours(int start, int end) {
        // The hours picker opens from the row with id ui_btn_ss_per_capita_price.
        click(R.id.ui_btn_ss_per_capita_price);
        waitFor(BusinessHoursSelectActivity.class);
        // Both lists show the same hour list, so positions H1100 and H1330 give 11:00-13:30.
        tapRow(R.id.ui_lv_acsd_listview_start, start);
        tapRow(R.id.ui_lv_acsd_listview_end, end);
        click(R.id.tv_done);
    }

    @Test
    public void changedModeRangeAndHoursAreSavedAndShownAfterAReread() {
        openSettings();
        // The summary lists delivery hours and range and adds "；可自提" only while self-pick is on.
        assertEquals("送餐 10:30-13:00，3.0公里内；可自提", text(R.id.ui_tv_ss_deliver_type));
        openDelivery();
        assertEquals("10:30-13:00", text(R.id.ui_tv_adas_time));
        assertEquals("3.0公里", text(R.id.ui_tv_adas_range));
        assertTrue(view(R.id.ui_btn_adas_btn1).isSelected() && view(R.id.ui_btn_adas_btn2).isSelected());

        // btn1 is self-pick; turning it off drops "；可自提" from the summary after the save.
        click(R.id.ui_ll_adas_btn1);
        assertFalse(view(R.id.ui_btn_adas_btn1).isSelected());
        click(R.id.ui_ll_adas_range);
        assertTrue(shown(), shown().contains("送餐范围选择"));
        // Four ranges, so position 3 is 5.0公里.
        assertEquals("1.0公里 |2.0公里 |3.0公里 |5.0公里 |", rows(((AlertDialog) dialog()).getListView()));
        ((AlertDialog) dialog()).getListView().performItemClick(null, 3, 3);
        assertEquals("5.0公里", text(R.id.ui_tv_adas_range));
        pickHours(H1100, H1330);
        waitFor(DeliverSettingActivity.class);
        assertEquals("11:00-13:30", text(R.id.ui_tv_adas_time));
        save();
        waitForToast("配送设置已保存");
        waitFor(ShopSettingsActivity.class);

        reopenSettings();
        assertEquals("送餐 11:00-13:30，5.0公里内", text(R.id.ui_tv_ss_deliver_type));
        openDelivery();
        assertEquals("11:00-13:30", text(R.id.ui_tv_adas_time));
        assertFalse(view(R.id.ui_btn_adas_btn1).isSelected());
    }

    @Test
    public void aModeIsRequiredAndTheEndMustComeAfterTheStart() {
        openSettings();
        openDelivery();
        click(R.id.ui_ll_adas_btn1);
        click(R.id.ui_ll_adas_btn2);
        click(R.id.ui_ll_adas_range);
        // With delivery off, the range row opens no dialog; dialog() may be null or an old dialog
        // that is no longer showing.
        assertTrue("no range without delivery", dialog() == null || !dialog().isShowing());
        save();
        waitForToast("请选择配送方式");
        assertTrue(top() instanceof DeliverSettingActivity);
        // Delivery is turned back on so the hours check below runs with a valid mode.
        click(R.id.ui_ll_adas_btn2);

        // A start of 11:00 with an end of 10:30 is refused, and the picker stays open.
        pickHours(H1100, H1030);
        waitForToast("结束时间需大于开始时间");
        assertTrue(top() instanceof BusinessHoursSelectActivity);
        clearToasts();
        // Only the end row is changed, so the end equals the 11:00 start.
        tapRow(R.id.ui_lv_acsd_listview_end, H1100);
        click(R.id.tv_done);
        waitForToast("结束时间需大于开始时间");
        assertTrue("an end equal to the start is refused", top() instanceof BusinessHoursSelectActivity);

        top().onBackPressed();
        waitFor(DeliverSettingActivity.class);
        top().onBackPressed();
        waitFor(ShopSettingsActivity.class);
        reopenSettings();
        // Nothing was saved, so the original summary is still there after the fresh read.
        assertEquals("送餐 10:30-13:00，3.0公里内；可自提", text(R.id.ui_tv_ss_deliver_type));
    }
}
