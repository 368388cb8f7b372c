/*
 * Opens the older goods screens directly by class and checks each screen's validation and the
 * result it hands back. Category selection walks the server's category tree two or three levels
 * deep and ends on AddGoodsActivity, with the picked category as a JSON extra. The supply-way,
 * reservation and shelf-life screens are saved through their menu item with Robolectric's activity
 * shadow, and getResultCode and getResultIntent are read afterwards. Settings travel in and out as
 * fastjson strings under the keys these screens use. tapRow, textOf and firstEditText find views
 * by what they show or contain.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.Category;
import com.dorsarex.model.GoodSupplySetting;
import com.dorsarex.ui.Order.DateTimeActivity;
import com.dorsarex.ui.goods.AddGoodsActivity;
import com.dorsarex.ui.goods.BestTasteMethodActivity;
import com.dorsarex.ui.goods.FoodCharacteristicActivity;
import com.dorsarex.ui.goods.SaveWayActivity;
import com.dorsarex.ui.goods.ShelfLifeActivity;
import com.dorsarex.ui.goods.GoodsReserveConfigActivity;
import com.dorsarex.ui.goods.GoodsSupplyTypeConfigActivity;
import com.dorsarex.ui.goods.SelectGoodsCategoryActivity;
import com.dorsarex.ui.goods.SelectGoodsCategoryThreeStageActivity;
import com.dorsarex.ui.goods.SelectGoodsCategoryTwoStageActivity;

import org.junit.Test;

/** Job 42: the older goods screens (category, supply ways, reservation, food intro, shelf life), from their manifest entries. */
public class DishLegacyTest extends DishBaseTest {

    @Test
    public void categoryPickerWalksTheServersTreeToTheDishForm() {
        open(SelectGoodsCategoryActivity.class);
        waitUntil(() -> shown().contains("家常菜") && shown().contains("自制零食"));
        tapRow(R.id.ui_lv_select_category, "家常菜");
        waitFor(SelectGoodsCategoryTwoStageActivity.class);
        waitUntil(() -> shown().contains("川菜") && shown().contains("粤菜"));
        tapRow(R.id.ui_lv_select_category_two_stage, "粤菜");
        // The last stage hands the choice to the dish form as a JSON string under "category",
        // which is parsed back into a Category here.
        Category picked = JSON.parseObject(waitFor(AddGoodsActivity.class).getIntent().getStringExtra("category"), Category.class);
        assertEquals("粤菜", picked.name);
        top().finish(); // else the next pick comes back to this form as a new intent (clear-top)

        open(SelectGoodsCategoryActivity.class);
        waitUntil(() -> shown().contains("自制零食"));
        tapRow(R.id.ui_lv_select_category, "自制零食");
        waitFor(SelectGoodsCategoryTwoStageActivity.class);
        waitUntil(() -> shown().contains("糕点"));
        tapRow(R.id.ui_lv_select_category_two_stage, "糕点");
        // Unlike 粤菜, the 糕点 branch has a third level, so the walk goes one screen deeper before
        // the form opens.
        waitFor(SelectGoodsCategoryThreeStageActivity.class);
        tapRow(R.id.ui_lv_select_category_three_stage, "月饼");
        picked = JSON.parseObject(waitFor(AddGoodsActivity.class).getIntent().getStringExtra("category"), Category.class);
        assertEquals("月饼", picked.name);
    }

    @Test
    public void supplyWaysShowTheShopsTermsAndNeedOneWay() {
        // The seller login is what lets the screen show the delivery range, pickup address and fee
        // asserted below.
        loginAsSeller();
        GoodsSupplyTypeConfigActivity screen = open(GoodsSupplyTypeConfigActivity.class, new Intent().putExtra("setting",
                JSON.toJSONString(GoodSupplySetting.initSettingsForNoneMealCategory())));
        waitUntil(() -> text(R.id.ui_tv_gdtc_nearbyRange).equals("附近3.0公里"));
        assertTrue(text(R.id.ui_tv_gdtc_selfpickaddr).contains("望京西园三区3号楼2单元501"));
        assertEquals("3.00元", text(R.id.ui_tv_gdtc_nearbyFee));

        // With those defaults no delivery way is switched on, so the first save is refused.
        shadowOf(screen).clickMenuItem(R.id.action_save);
        waitForToast("请至少选择一种交货方式");
        ListView ways = (ListView) view(R.id.ui_lv_sgc_supply);
        // Row 1 is the self-pickup row; setSelection scrolls it into view, because a ListView has
        // child views only for rows on screen.
        ways.setSelection(1);
        // Waits until row 1 is laid out; its child index is 1 minus the first visible position.
        waitUntil(() -> ways.getFirstVisiblePosition() <= 1 && ways.getChildAt(1 - ways.getFirstVisiblePosition()) != null);
        View selfPick = ways.getChildAt(1 - ways.getFirstVisiblePosition());
        assertTrue(textOf(selfPick).contains("自提"));
        android.widget.CompoundButton sw = selfPick.findViewById(R.id.ui_sw_gssr_value);
        sw.performClick();
        // The switch updates its state asynchronously after the click, so the test waits until it
        // reads checked.
        waitUntil(sw::isChecked);
        shadowOf(screen).clickMenuItem(R.id.action_save);
        // Once one way is on, the save is accepted and sets RESULT_OK with the settings as a JSON
        // array.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        GoodSupplySetting saved = JSON.parseArray(shadowOf(screen).getResultIntent().getStringExtra("setting"), GoodSupplySetting.class).get(0);
        assertTrue(saved.selfPick);
    }

    @Test
    public void reservationChecksInTurnAndKeepsToTheServersDailyCap() {
        loginAsSeller();
        // A Category of type 2 is sent together with the meal-category defaults, the pair this
        // screen is opened with here.
        Category meal = new Category();
        meal.name = "川菜";
        meal.type = 2;
        GoodsReserveConfigActivity screen = open(GoodsReserveConfigActivity.class, new Intent()
                .putExtra("category", JSON.toJSONString(meal)).putExtra("goodsId", 30001)
                .putExtra("setting", JSON.toJSONString(GoodSupplySetting.initSettingsForMealCategory())));
        // The checks come in turn: a supply period, then the advance-booking time, then the daily
        // limit (missing, 0, above 99).
        saveShows(screen, "请至少选择一个供应时段");
        android.widget.CompoundButton noon = (android.widget.CompoundButton) view(R.id.ui_sw_crc_noon);
        noon.performClick();
        waitUntil(noon::isChecked);
        saveShows(screen, "请选择预订提前时间");

        click(R.id.ui_btn_grc_set_reverse_time);
        // the time wheels start at 1 天
        waitFor(DateTimeActivity.class);
        click(R.id.lay_done);
        // Confirming the time wheels without turning them returns 1 and 天 to the reservation
        // screen.
        waitUntil(() -> top() == screen && text(R.id.tv_num).equals("1") && text(R.id.tv_unit).equals("天"));

        saveShows(screen, "请填写每日限量");
        type(R.id.ui_et_grc_stock, "0");
        saveShows(screen, "每日限量需大于0");
        // This field accepts three digits, so 100 reaches the save check and its above-99 message.
        type(R.id.ui_et_grc_stock, "100");
        saveShows(screen, "每日限量不能大于99");
        type(R.id.ui_et_grc_stock, "30");
        shadowOf(screen).clickMenuItem(R.id.action_save);
        // A valid save finishes the screen, so the test waits until it is finishing before the
        // result is read.
        waitUntil(screen::isFinishing);
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(30, result.getIntExtra("stock", 0));
        assertEquals(1, result.getIntExtra("presetTime", 0));
        // Both presetTime and presetTimeType are 1 for the untouched 1 天 choice.
        assertEquals(1, result.getIntExtra("presetTimeType", 0));
        // The noon switch turned on the second entry of the returned settings array.
        assertTrue(JSON.parseArray(result.getStringExtra("setting"), GoodSupplySetting.class).get(1).isAvailable());
    }

    @Test
    public void foodIntroNeedsItsRequiredTextsAndItsEditorsCheckLength() {
        // Opened with no extras, so every text starts empty.
        FoodCharacteristicActivity intro = open(FoodCharacteristicActivity.class);
        clickText("保存");
        waitForToast("请填写食材说明");
        tapRowOf(R.id.best_taste_method);
        waitFor(BestTasteMethodActivity.class);
        type(R.id.ui_et_aafm_advise, "加热后吃");
        // Four characters fall short of the 10-character minimum; the longer advice that follows
        // has 13 characters, which passes.
        clickText("保存");
        waitForToast("最佳食用方法需10-48字");
        type(R.id.ui_et_aafm_advise, "微波炉加热两分钟后趁热食用");
        clickText("保存");
        // The editor closes and the intro screen shows the saved text.
        waitUntil(() -> top() == intro && shown().contains("微波炉加热两分钟后趁热食用"));
    }

    @Test
    public void shelfLifeNeedsASaveWayAndAtMost999Days() {
        ShelfLifeActivity shelf = open(ShelfLifeActivity.class);
        clickText("保存");
        waitForToast("请填写保存方法");
        tapRowOf(R.id.save_way);
        waitFor(SaveWayActivity.class);
        // Saving the empty save-way editor gives the same toast as the shelf-life screen.
        clickText("保存");
        waitForToast("请填写保存方法");
        // Two characters fall short of the 4-character minimum; the seven-character text that
        // follows passes.
        type(R.id.ui_et_aafm_advise, "冷藏");
        clickText("保存");
        waitForToast("保存方法需4-40字");
        type(R.id.ui_et_aafm_advise, "密封后冷藏保存");
        clickText("保存");
        waitUntil(() -> top() == shelf && shown().contains("密封后冷藏保存"));

        // With a save way set, the next missing value is the number of days.
        clickText("保存");
        waitForToast("请填写保质期");
        // The day count is typed into the first EditText inside the shelf_life row.
        android.widget.EditText days = firstEditText(view(R.id.shelf_life));
        // 1000 is one over the 999-day cap; 7 is then accepted.
        days.setText("1000");
        clickText("保存");
        waitForToast("保质期不能超过999天");
        days.setText("7");
        clickText("保存");
        assertEquals(Activity.RESULT_OK, shadowOf(shelf).getResultCode());
        JSONObject info = JSON.parseObject(shadowOf(shelf).getResultIntent().getStringExtra("shelf_life_info"));
        // The result is one JSON object under "shelf_life_info", with the save way and days in the
        // mSaveWay and mShelfLife fields.
        assertEquals("密封后冷藏保存", info.getString("mSaveWay"));
        assertEquals(7, info.getIntValue("mShelfLife"));
    }

    /** A form row (InfoItem) takes taps on the one view inside it. */
    private void tapRowOf(int id) {
        ((android.view.ViewGroup) view(id)).getChildAt(0).performClick();
    }

    /**
     * Depth-first search that returns the view itself if it is an EditText, else the first
     * EditText among its descendants, or null when there is none.
     */
    private static android.widget.EditText firstEditText(View v) {
        if (v instanceof android.widget.EditText) {
            return (android.widget.EditText) v;
        }
        // The instanceof test in the loop condition also stops the loop for a view that is not a
        // group.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.EditText found = firstEditText(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Saves through the screen's menu item rather than a button and expects this toast; unlike
     * DishAddTest's saveShows, it does not check which screen is on top.
     */
    private void saveShows(Activity screen, String message) {
        shadowOf(screen).clickMenuItem(R.id.action_save);
        waitForToast(message);
    }

    /**
     * A TextView, including its subclasses, yields its own text; a group joins its children's text
     * with newlines, so contains can match any single TextView within a row.
     */
    private static String textOf(View v) {
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(textOf(((android.view.ViewGroup) v).getChildAt(i))).append('\n');
            }
        }
        return out.toString();
    }

    private void tapRow(int listId, String text) {
        ListView list = (ListView) view(listId);
        // Only rows laid out on screen are searched, so the wanted row must already be visible.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textOf(list.getChildAt(i)).contains(text)) {
                // The adapter position is the first visible position plus the child index; row 3
                // at the top and child 2 give position 5.
                int position = list.getFirstVisiblePosition() + i;
                // performItemClick runs the list's item listener with the row's position and id,
                // as a real tap would.
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row " + text + ": " + shown());
    }
}
