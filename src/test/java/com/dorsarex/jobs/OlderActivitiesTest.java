/*
 * Exercises the promotion screens: listing the shop's foretaste and buy-gift activities, adding
 * its own, joining a platform activity, and editing, enlarging or deleting existing ones. Each
 * test logs in and opens the entrance screen directly through openList. It then moves on by
 * tapping rows found by their text and the action bar's right button, which both adds and saves.
 * Form checks are reached one at a time: each save shows the message for the first field still
 * wrong, and the next line fills that field. Expected texts and numbers come from the server's
 * seeded activities.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.activities.ActivitiesDeliverActivity;
import com.dorsarex.ui.activities.ActivitiesEntranceActivity;
import com.dorsarex.ui.activities.ActivitiesTypeSelectActivity;
import com.dorsarex.ui.activities.ActivityGoodsSelectActivity;
import com.dorsarex.ui.activities.BuyGiftActivitiesDetailActivity;
import com.dorsarex.ui.activities.EatActivitiesDetailActivity;
import com.dorsarex.ui.activities.PlatformSelectActivitiesActivity;
import com.dorsarex.ui.activities.TotalActivitiesListActivity;
import com.dorsarex.ui.common.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** Job 37: promotional activities (the shop's own foretaste and buy-gift activities, platform ones). */
public class OlderActivitiesTest extends OlderBaseTest {

    /** Logs in, opens the entrance and one of its two lists. */
    private void openList(int row, String seeded) {
        loginAsSeller();
        open(ActivitiesEntranceActivity.class);
        assertControlsShowAWord();
        click(row);
        waitFor(TotalActivitiesListActivity.class);
        // Waiting for a seeded name confirms that the list has loaded from the server.
        waitForText(seeded);
    }

    /** From the list: 添加活动 → own activity → the dish → its detail form. */
    private void addOwn(String dish, Class<?> form) {
        click(R.id.actionbar_right_text_btn);
        waitFor(ActivitiesTypeSelectActivity.class);
        assertControlsShowAWord();
        click(R.id.ui_rl_aats_self);
        waitFor(ActivityGoodsSelectActivity.class);
        waitForText(dish);
        // Id 0 taps the dish row itself.
        clickInRow(dish, 0);
        // Waits on the given class, because own foretaste and buy-gift dishes open different
        // forms.
        waitUntil(() -> form.isInstance(top()));
    }

    /** Opens the picker of a time row and sets it, days from the picker's default (now + 5 min / now + 1 day). */
    private void pickTime(int rowId, int clickableOrNot, int plusDays) {
        // The picker opens from the clickable child of the time row, not from the row itself.
        view(rowId).findViewById(clickableOrNot).performClick();
        DatePicker picker = dialog().findViewById(R.id.datepicker);
        Calendar c = Calendar.getInstance();
        // Copies the picker's current date into a calendar; the time of day left in the calendar
        // is never read.
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        // Calendar carries the overflow across months, so 30 January plus 2 gives 1 February, and
        // negative days go back.
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        confirmDialog();
        // Runs what the confirm posted to the main thread, so the row shows the picked time before
        // the next step.
        ShadowLooper.idleMainLooper();
    }

    private void save() {
        // The action bar's right text button saves the form.
        click(R.id.actionbar_right_text_btn);
    }

    private void saveExpecting(String message) {
        save();
        waitForToast(message);
    }

    @Test
    public void sellerAddsOwnForetasteActivityAtHalfPriceAndItIsListed() {
        openList(R.id.ui_rl_aae_eat, "宫保鸡丁");
        // The seeded 宫保鸡丁 activity shows a limit of 20 with 8 left.
        assertTrue(shown(), shown().contains("限量20/剩8"));
        addOwn("清炒时蔬", EatActivitiesDetailActivity.class);
        assertTrue(shown(), shown().contains("店铺自主活动"));
        type(R.id.et_eat_price, "6"); // exactly half of 12 yuan is allowed
        type(R.id.et_limit_num, "2");
        pickTime(R.id.lay_start_time, R.id.lay_clickable_row, 0);
        // Ends two days after the start, within the seven-day rule.
        pickTime(R.id.lay_end_time, R.id.lay_clickable_row, 2);
        type(R.id.et_limit_total_num, "15");
        save();
        waitFor(TotalActivitiesListActivity.class);
        waitForToast("活动添加成功");
        waitForText("清炒时蔬");
        // A new activity starts with all 15 left and shows its 6 yuan price.
        assertTrue(shown(), shown().contains("限量15/剩15") && shown().contains("￥6"));
    }

    @Test
    public void foretasteFormChecksEachFieldThenSevenDaysAndHalfPrice() {
        openList(R.id.ui_rl_aae_eat, "宫保鸡丁");
        addOwn("清炒时蔬", EatActivitiesDetailActivity.class);
        saveExpecting("请填写优惠价格");
        type(R.id.et_eat_price, "6.5");
        saveExpecting("请填写每人限购");
        type(R.id.et_limit_num, "2");
        saveExpecting("请选择活动开始时间");
        pickTime(R.id.lay_start_time, R.id.lay_clickable_row, 0);
        saveExpecting("请选择活动结束时间");
        // Eight days are picked so that, once the total is filled in, the seven-day rule is the
        // check that fires.
        pickTime(R.id.lay_end_time, R.id.lay_clickable_row, 8);
        saveExpecting("请填写限量总数");
        type(R.id.et_limit_total_num, "15");
        saveExpecting("店铺自主活动，活动起止时间必须在7天以内");
        // Moves the end back seven days from the date the picker opens on, which meets the
        // seven-day rule; the half-price check comes next and refuses 6.5, since half of 12 is 6.
        pickTime(R.id.lay_end_time, R.id.lay_clickable_row, -7);
        saveExpecting("店铺自主活动，试吃价格不能超过原价的50%，即6元");
        assertTrue(top() instanceof EatActivitiesDetailActivity);
    }

    @Test
    public void buyGiftFormChecksItsFieldsAndTheServerRefusesAnOverlappingActivity() {
        openList(R.id.ui_rl_aae_buy_gifts, "东北米饭一份");
        // The seeded buy-gift activity shows an audit remark.
        assertTrue(shown(), shown().contains("审核意见：赠品价值过低"));
        addOwn("清炒时蔬", BuyGiftActivitiesDetailActivity.class);
        saveExpecting("请填写买赠条件");
        type(R.id.et_condition, "2");
        saveExpecting("请填写买赠内容");
        type(R.id.et_gift_content, "凉拌木耳");
        saveExpecting("请填写买赠价值");
        type(R.id.et_gift_price, "3");
        saveExpecting("请填写每人限赠");
        type(R.id.et_limit_num, "1");
        // Start and end both move a day on; this range overlaps another buy-gift activity of the
        // dish, which only the server catches, so the form stays open with its message.
        pickTime(R.id.lay_start_time, R.id.lay_clickable_row, 1);
        pickTime(R.id.lay_end_time, R.id.lay_clickable_row, 1);
        type(R.id.et_limit_total_num, "10");
        save();
        waitForText("该美食在此期间已参加其他买赠活动");
        assertTrue(top() instanceof BuyGiftActivitiesDetailActivity);
    }

    @Test
    public void sellerJoinsPlatformActivityWithinItsRules() {
        openList(R.id.ui_rl_aae_eat, "宫保鸡丁");
        click(R.id.actionbar_right_text_btn);
        waitFor(ActivitiesTypeSelectActivity.class);
        // One platform activity is open for sign-up, and 夏日尝鲜季 also appears as closed on the next
        // screen.
        waitForText("1个可报名");
        click(R.id.ui_rl_aats_gov);
        waitFor(PlatformSelectActivitiesActivity.class);
        waitForText("夏日尝鲜季");
        assertTrue(shown(), shown().contains("已截止"));
        clickInRow("夏日尝鲜季", R.id.btn_activity_status);
        waitFor(WebViewActivity.class);
        click(R.id.btn_bottom);
        waitFor(ActivityGoodsSelectActivity.class);
        waitForText("清炒时蔬");
        clickInRow("清炒时蔬", 0);
        waitFor(EatActivitiesDetailActivity.class);
        assertTrue(shown(), shown().contains("夏日尝鲜季") && shown().contains("自提/配送"));
        TextView price = (TextView) view(R.id.et_eat_price);
        // The platform rule caps the price at 8.0 of the original, and the hint says so.
        assertTrue(price.getHint().toString(), price.getHint().toString().contains("不高于8.0折"));
        type(R.id.et_eat_price, "10");
        // A price of 10 is over the cap, so the tip shows next to the field; 9.5 later hides it.
        assertEquals("不高于8.0折", text(R.id.tv_lowest_foretaste_tip));
        type(R.id.et_limit_num, "2");
        type(R.id.et_limit_total_num, "5");
        assertEquals("不少于10份", text(R.id.tv_num_tip));
        save();
        // A limit of 5 is below the platform minimum of 10; the message comes in an alert, which
        // closeAlert dismisses.
        waitForText("限量总数不得低于10");
        closeAlert();
        type(R.id.et_limit_total_num, "10");
        save();
        // With the limit at 10, the price cap is the next rule to refuse.
        waitForText("尝鲜价不能高于原价的8.0折");
        closeAlert();
        type(R.id.et_eat_price, "9.5");
        assertFalse(view(R.id.tv_lowest_foretaste_tip).isShown());
        save();
        waitFor(TotalActivitiesListActivity.class);
        waitForToast("报名成功，请等待平台审核");
        // Joining a platform activity sends it for audit, so the list shows it as awaiting review.
        waitUntil(() -> shown().contains("清炒时蔬") && shown().contains("待审核"));
    }

    @Test
    public void deliveryModesNeedAtLeastOneAndComeBackToTheForm() {
        openList(R.id.ui_rl_aae_eat, "宫保鸡丁");
        click(R.id.actionbar_right_text_btn);
        waitFor(ActivitiesTypeSelectActivity.class);
        click(R.id.ui_rl_aats_gov);
        waitFor(PlatformSelectActivitiesActivity.class);
        waitForText("夏日尝鲜季");
        clickInRow("夏日尝鲜季", R.id.btn_activity_status);
        waitFor(WebViewActivity.class);
        click(R.id.btn_bottom);
        waitFor(ActivityGoodsSelectActivity.class);
        waitForText("东北米饭");
        clickInRow("东北米饭", 0);
        waitFor(EatActivitiesDetailActivity.class);
        click(R.id.lay_delivery);
        waitFor(ActivitiesDeliverActivity.class);
        // The third delivery switch row is hidden for this activity.
        assertFalse(view(R.id.lay_aad3).isShown());
        ((android.widget.CompoundButton) view(R.id.ui_sw_aad1)).setChecked(false);
        ((android.widget.CompoundButton) view(R.id.ui_sw_aad2)).setChecked(false);
        save();
        // Turning both shown switches off is refused; turning the second back on returns to the
        // form with "配送" as the mode.
        waitForText("请至少选择一种交货方式");
        closeAlert();
        ((android.widget.CompoundButton) view(R.id.ui_sw_aad2)).setChecked(true);
        save();
        waitFor(EatActivitiesDetailActivity.class);
        waitUntil(() -> "配送".equals(text(R.id.tv_delivery)));
    }

    private void closeAlert() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void auditedPlatformActivityCannotBeEditedButItsLimitGrows() {
        openList(R.id.ui_rl_aae_eat, "红烧肉");
        clickInRow("红烧肉", R.id.lay_activity_goods);
        waitForText("增加限量");
        // The item menu puts 增加限量 at 0 and 编辑 at 1.
        clickDialogItem(1); // 编辑
        waitForText("活动审核通过后不能修改或删除");
        closeAlert();
        clickInRow("红烧肉", R.id.lay_activity_goods);
        clickDialogItem(0); // 增加限量
        // Enlarging adds to the current limit: 30 + 5 = 35, shown as 35 with 35 left.
        waitForText("增加限量（当前30份）");
        ((TextView) dialog().findViewById(R.id.et_change_num)).setText("5");
        confirmDialog();
        waitForText("限量35/剩35");
        // Reopening the list from the entrance shows that the new limit came back from the server.
        top().finish();
        waitFor(ActivitiesEntranceActivity.class);
        click(R.id.ui_rl_aae_eat);
        waitFor(TotalActivitiesListActivity.class);
        waitForText("限量35/剩35");
    }

    @Test
    public void ownRunningActivityKeepsItsSoldCountAndCannotBeDeleted() {
        openList(R.id.ui_rl_aae_eat, "宫保鸡丁");
        clickInRow("宫保鸡丁", R.id.lay_activity_goods);
        waitForText("删除");
        // A running own activity offers 编辑 and 删除 but not 增加限量.
        assertFalse(shown(), shown().contains("增加限量"));
        clickDialogItem(1); // 删除
        confirmDialog();
        // The server refuses to delete a running activity that already has buyers.
        waitForText("活动进行中且已有买家购买，不能删除");
        closeAlert();
        clickInRow("宫保鸡丁", R.id.lay_activity_goods);
        clickDialogItem(0); // 编辑
        waitFor(EatActivitiesDetailActivity.class);
        assertTrue(shown(), shown().contains("编辑优惠活动") && shown().contains("剩8"));
        assertEquals("10", text(R.id.et_eat_price));
        type(R.id.et_limit_total_num, "10");
        // A limit of 20 with 8 left means 12 sold, so the total must be at least 13 and 10 is
        // refused.
        waitForToast("限量总数不得低于13");
        type(R.id.et_limit_total_num, "25");
        // With the total at 25, the remainder is 25 − 12 = 13, which the list keeps as 限量25/剩13.
        assertEquals("剩13", text(R.id.tv_remain));
        save();
        waitFor(TotalActivitiesListActivity.class);
        waitForToast("活动修改成功");
        waitForText("限量25/剩13");
    }

    @Test
    public void ownActivityNotStartedIsDeleted() {
        openList(R.id.ui_rl_aae_buy_gifts, "东北米饭一份");
        clickInRow("清炒时蔬", R.id.lay_activity_goods);
        clickDialogItem(1); // 删除
        waitForText("确认删除此买赠活动？");
        confirmDialog();
        waitForToast("活动已删除");
        // Deleting an activity that has not started succeeds; the test waits until the gift text
        // the list opened with is gone.
        waitUntil(() -> !shown().contains("东北米饭一份"));
    }
}
