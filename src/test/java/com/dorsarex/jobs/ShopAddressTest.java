/*
 * Drives the shop-address picker from the shop settings. openPicker sets the device's network
 * position first and then walks from settings to the picker. search types a keyword and fires the
 * keyboard's search action. The first test takes a nearby place, adds the supplement on the
 * description screen and saves, then checks the address again after a fresh read of settings. The
 * second test covers an empty keyword, a blank supplement and a search with no match.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.common.FillAddressActivity;
import com.dorsarex.ui.common.SettingAddressActivity;
import com.dorsarex.ui.common.SettingAddressDesc;
import com.dorsarex.ui.shop.ShopSettingsActivity;

import org.junit.Test;

/** Job 17: the shop address, picked among the places near the device or found by name, with a supplement. */
public class ShopAddressTest extends ShopBaseTest {

    private void openPicker() {
        // The position must be set before the picker opens, because the nearby list the first test
        // expects comes from it.
        deviceAt(39.9270, 116.4170); // 东四, Beijing
        openSettings();
        click(R.id.ui_btn_ss_shop_address);
        waitFor(SettingAddressActivity.class);
    }

    private void search(String keyword) {
        // Typing alone starts no search, so IME_ACTION_SEARCH is sent to the field as a press of
        // the soft keyboard's search key would.
        type(R.id.et_asa_search_content, keyword);
        ((EditText) view(R.id.et_asa_search_content)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aNearbyPlaceWithItsSupplementBecomesTheShopAddress() {
        openPicker();
        ListView list = (ListView) view(R.id.lv_asa_listview);
        // The nearby places arrive after the screen opens, so rows are read only once the adapter
        // has some.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertTrue(rows(list), rows(list).contains("东四小区"));
        tapRow(R.id.lv_asa_listview, 0);
        waitFor(SettingAddressDesc.class);
        assertEquals("东四小区", text(R.id.ui_tv_address_set_poiname));
        type(R.id.ui_tv_address_comment, "8号楼2单元");
        click(R.id.actionbar_right_text_btn);
        waitFor(ShopSettingsActivity.class);
        waitForToast("家厨地址设置成功");
        assertTrue(text(R.id.ui_tv_ss_shop_address), text(R.id.ui_tv_ss_shop_address).contains("东四小区"));

        // The fresh read shows the address as the server stored it, including the district and the
        // supplement that the settings row did not show before.
        reopenSettings();
        String address = text(R.id.ui_tv_ss_shop_address);
        assertTrue(address, address.contains("东城区") && address.contains("东四小区") && address.contains("8号楼2单元"));
    }

    @Test
    public void searchNeedsAKeywordTheSupplementIsRequiredAndNoMatchOffersTheManualForm() {
        openPicker();
        search("");
        waitForToast("搜索关键字不能为空");

        search("王府井");
        ListView list = (ListView) view(R.id.lv_asa_listview);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertTrue(rows(list), rows(list).contains("王府井"));
        // The header repeats the keyword inside quotes, exactly in this form.
        assertEquals("\"王府井\"的搜索结果", text(R.id.ui_tv_asa_error_info));
        tapRow(R.id.lv_asa_listview, 0);
        waitFor(SettingAddressDesc.class);
        // Only spaces: the supplement counts as empty, the save is refused and the description
        // screen stays, so back is needed to return to the list.
        type(R.id.ui_tv_address_comment, "   ");
        click(R.id.actionbar_right_text_btn);
        waitForToast("请输入地址补充信息");
        top().onBackPressed();

        waitFor(SettingAddressActivity.class);
        search("不存在的地方");
        // An empty adapter could also mean the answer has not come yet, so the wait also needs the
        // cannot-find row to be visible, which marks a finished search with no match.
        waitUntil(() -> list.getAdapter().getCount() == 0 && view(R.id.cannot_find_address).getVisibility() == View.VISIBLE);
        click(R.id.cannot_find_address);
        waitFor(FillAddressActivity.class);
    }
}
