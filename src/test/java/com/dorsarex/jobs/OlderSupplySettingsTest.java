/*
 * Drives the supply settings screens as a seller: the whole form, and the entry screen with its
 * self-pick, nearby and express parts, plus the editors these open. Values are typed into the
 * shared value-input screen or picked on the value-select screen, then saved through the action
 * bar menu. Each result is read back by reopening screens, so a check reflects what the backend
 * kept. Every part shows the same success toast on save.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.common.ValueInputActivity;
import com.dorsarex.ui.common.ValueSelectActivity;
import com.dorsarex.ui.shop.ShopSupplySettingsActivity;
import com.dorsarex.ui.shop.ShopSupplySettingsEnterActivity;
import com.dorsarex.ui.shop.ShopSupplySettingsExpressActivity;
import com.dorsarex.ui.shop.ShopSupplySettingsExpressEnterActivity;
import com.dorsarex.ui.shop.ShopSupplySettingsNearByActivity;
import com.dorsarex.ui.shop.ShopSupplySettingsNearByEnterActivity;
import com.dorsarex.ui.shop.ShopSupplySettingsSelfPickActivity;

import org.junit.Test;

/** Job 41: legacy supply (delivery) settings: self-pick, nearby delivery, express, and the whole form. */
public class OlderSupplySettingsTest extends OlderBaseTest {

    /**
     * Opens the row's input screen, types the value and confirms; it does not wait afterwards,
     * since some values are rejected and leave the input screen open.
     */
    private void edit(String row, String value) {
        clickInRow(row, 0);
        waitFor(ValueInputActivity.class);
        type(R.id.ui_et_value_input, value);
        click(R.id.actionbar_right_text_btn);
    }

    /**
     * Save sits in the options menu, so it is clicked through the Robolectric shadow of the top
     * activity.
     */
    private void saveMenu() {
        shadowOf(top()).clickMenuItem(R.id.action_save);
    }

    @Test
    public void saveBeforeTheSettingsArriveLeavesTheFormOpen() {
        loginAsSeller();
        open(ShopSupplySettingsActivity.class);
        // Saving before the settings load changes nothing visible: the form stays open and then
        // shows the loaded self-pick text.
        saveMenu();
        waitForText("自提立减2元");
        assertTrue(top() instanceof ShopSupplySettingsActivity);
    }

    @Test
    public void sellerChangesNearbyDeliveryFeeAndRangeAndTheEntryShowsThem() {
        loginAsSeller();
        open(ShopSupplySettingsEnterActivity.class);
        click(R.id.tv_supply_enter_nearby);
        waitFor(ShopSupplySettingsNearByEnterActivity.class);
        // The entry screen sums up the nearby template as range, fee and free-delivery threshold;
        // the same summary is checked at the end with the new range and fee.
        waitForText("3公里内，配送费3.00元，满50.00元免配送费");
        assertEquals("10:30-13:00", text(R.id.tv_delivery_time));
        click(R.id.lay_nearby_template);
        waitFor(ShopSupplySettingsNearByActivity.class);
        waitForText("附近3公里");
        edit("配送费", "5");
        waitFor(ShopSupplySettingsNearByActivity.class);
        // Fees are shown with two decimals, so typing 5 reads back as ￥5.00.
        waitForText("￥5.00");
        clickInRow("配送范围", 0);
        waitFor(ValueSelectActivity.class);
        waitForText("0.5");
        clickInRow("0.5", 0);
        waitFor(ShopSupplySettingsNearByActivity.class);
        waitForText("附近0.5公里");
        saveMenu();
        waitForToast("交货细则保存成功");
        waitFor(ShopSupplySettingsNearByEnterActivity.class);
        // Finishing the nearby entry and opening it again makes it reload, so the new summary
        // comes from what was saved.
        top().finish();
        waitFor(ShopSupplySettingsEnterActivity.class);
        click(R.id.tv_supply_enter_nearby);
        waitFor(ShopSupplySettingsNearByEnterActivity.class);
        waitForText("0.5公里内，配送费5.00元，满50.00元免配送费");
    }

    @Test
    public void wholeFormCapsFreeDeliveryTextLengthsAndSavesSelfPickFavour() {
        loginAsSeller();
        open(ShopSupplySettingsActivity.class);
        waitForText("自提立减2元");
        clickInRow("免配送费", 0);
        waitFor(ValueInputActivity.class);
        // The input opens prefilled with the current threshold, formatted with two decimals.
        assertEquals("50.00", text(R.id.ui_et_value_input));
        // Typing 1001 goes past the 0-1000 range: a toast appears and the field is clamped to
        // 1000.00 while the value is still being typed, before any confirmation.
        type(R.id.ui_et_value_input, "1001");
        waitForToast("请填写0-1000的免配送费订单额");
        assertEquals("1000.00", text(R.id.ui_et_value_input));
        top().finish();
        waitFor(ShopSupplySettingsActivity.class);
        // Two characters break the 4-100 rule for the range text; the input stays open and is
        // finished by hand, so nothing is saved.
        edit("范围说明", "望京");
        waitForToast("范围说明需4-100字");
        top().finish();
        waitFor(ShopSupplySettingsActivity.class);
        edit("自提优惠", "自提送酸梅汤一杯");
        waitFor(ShopSupplySettingsActivity.class);
        waitForText("自提送酸梅汤一杯");
        saveMenu();
        waitForToast("交货细则保存成功");
        // Reopening the whole form reloads it, and the form then shows the saved self-pick text
        // along with the shop's address text.
        open(ShopSupplySettingsActivity.class);
        waitForText("自提送酸梅汤一杯");
        assertTrue(shown(), shown().contains("望京西园三区"));
    }

    @Test
    public void selfPickAndExpressScreensSaveTheirOwnPart() {
        loginAsSeller();
        open(ShopSupplySettingsEnterActivity.class);
        click(R.id.tv_supply_enter_self_pick);
        waitFor(ShopSupplySettingsSelfPickActivity.class);
        waitForText("自提立减2元");
        edit("自提优惠", "到店自提送小菜");
        waitFor(ShopSupplySettingsSelfPickActivity.class);
        waitForText("到店自提送小菜");
        saveMenu();
        // After saving, the self-pick screen closes back to the entry screen.
        waitForToast("交货细则保存成功");
        waitFor(ShopSupplySettingsEnterActivity.class);
        click(R.id.tv_supply_enter_express);
        waitFor(ShopSupplySettingsExpressEnterActivity.class);
        click(R.id.lay_express_template);
        waitFor(ShopSupplySettingsExpressActivity.class);
        waitForText("￥20.00");
        edit("全国运费", "25");
        waitFor(ShopSupplySettingsExpressActivity.class);
        waitForText("￥25.00");
        saveMenu();
        waitForToast("交货细则保存成功");
        // The whole form shows both parts, which were saved on separate screens, so each part was
        // kept on its own.
        open(ShopSupplySettingsActivity.class);
        waitForText("到店自提送小菜");
        assertTrue(shown(), shown().contains("￥25.00"));
    }
}
