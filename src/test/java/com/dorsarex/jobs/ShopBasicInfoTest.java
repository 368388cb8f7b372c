/*
 * Tests the chef's basic-info screen, reached from the shop settings. Each field is edited by its
 * own route: a dialog list for gender, the two-level region picker for hometown, the contact-phone
 * screen, and the shared value-input screen for intro and career. Each edit must end back on basic
 * info with a 修改成功 toast. reopen backs out, rereads settings and opens basic info again, so the
 * final checks show what the server kept. The second test checks each validator and that refused
 * values leave the stored ones unchanged.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.common.HomeTownActivity;
import com.dorsarex.ui.common.ValueInputActivity;
import com.dorsarex.ui.shop.ShopBasicInfoActivity;
import com.dorsarex.ui.shop.ShopContactPhoneEditActivity;
import com.dorsarex.ui.shop.ShopSettingsActivity;
import com.dorsarex.widget.ClearableEditText;

import org.junit.Test;

/** Job 19 (with the region picker of job 34): the chef's gender, hometown, contact phone, intro and career. */
public class ShopBasicInfoTest extends ShopBaseTest {

    private ShopBasicInfoActivity basicInfo() {
        click(R.id.ui_btn_ss_shop_info);
        ShopBasicInfoActivity a = waitFor(ShopBasicInfoActivity.class);
        // Gender is filled once the screen has the server's data, and checks read too early would
        // see blank rows.
        waitUntil(() -> text(R.id.ui_tv_sbis_sex).length() > 0);
        return a;
    }

    /** Back to the settings, a fresh read there, and a fresh basic-info screen. */
    private void reopen() {
        top().onBackPressed();
        waitFor(ShopSettingsActivity.class);
        // reopenSettings leaves settings for home and opens it again, and basicInfo then opens a
        // new screen that reads the saved values.
        reopenSettings();
        basicInfo();
    }

    private void input(int row, String value) {
        // Every edit ends with the same 修改成功 toast, so earlier ones are cleared or the wait would
        // match the previous edit.
        clearToasts();
        click(row);
        waitFor(ValueInputActivity.class);
        type(R.id.ui_et_value_input, value);
        click(R.id.actionbar_right_text_btn);
    }

    @Test
    public void eachFieldIsSavedAndShownAgainAfterARereadOfTheServer() {
        openSettings();
        basicInfo();
        assertEquals("男", text(R.id.ui_tv_sbis_sex));
        assertEquals("四川省 成都市", text(R.id.ui_tv_sbis_hometown));
        assertEquals("酒店厨师", text(R.id.ui_tv_sbis_profession));
        // The phone is shown with spaces between digit groups, as the landline later shows:
        // 01062345678 comes back as 010 62345678.
        assertEquals("138 0000 0001", text(R.id.ui_tv_ss_shop_phone));

        clearToasts();
        click(R.id.ui_rl_sbis_sex);
        assertTrue(shown(), shown().contains("请选择性别"));
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        // Picking position 1 in the dialog's list saves at once; the toast and 女 are expected
        // without any further step.
        waitForToast("修改成功");
        assertEquals("女", text(R.id.ui_tv_sbis_sex));

        clearToasts();
        click(R.id.ui_rl_sbis_hometown);
        waitFor(HomeTownActivity.class);
        ListView provinces = (ListView) view(R.id.ui_lv_hometown_province);
        // Seven rows: a spacer row, then the provinces. Waiting for the full count keeps the tap
        // on row 4 from landing on a list that is still filling.
        waitUntil(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() == 7);
        assertTrue(rows(provinces), rows(provinces).contains("浙江省"));
        tapRow(R.id.ui_lv_hometown_province, 4); // the spacer row, then 北京 上海 广东 浙江
        // The city list exists only after a province has been picked.
        waitUntil(() -> top().findViewById(R.id.ui_lv_hometown_city) != null);
        tapRow(R.id.ui_lv_hometown_city, 1); // 杭州市
        waitFor(ShopBasicInfoActivity.class);
        waitForToast("修改成功");
        assertEquals("浙江省 杭州市", text(R.id.ui_tv_sbis_hometown));

        clearToasts();
        click(R.id.ui_btn_ss_shop_phone);
        waitFor(ShopContactPhoneEditActivity.class);
        type(R.id.ui_et_scpe_phone, "01062345678");
        click(R.id.ui_btn_scpe_button);
        waitFor(ShopBasicInfoActivity.class);
        waitForToast("修改成功");
        assertEquals("010 62345678", text(R.id.ui_tv_ss_shop_phone));

        input(R.id.ui_btn_ss_shop_description, "川菜厨师，拿手回锅肉和麻婆豆腐。");
        waitFor(ShopBasicInfoActivity.class);
        waitForToast("修改成功");
        assertEquals("川菜厨师，拿手回锅肉和麻婆豆腐。", text(R.id.ui_tv_ss_shop_desc));

        input(R.id.ui_rl_sbis_profession, "面点师");
        waitFor(ShopBasicInfoActivity.class);
        waitForToast("修改成功");
        assertEquals("面点师", text(R.id.ui_tv_sbis_profession));

        // Everything below comes from a fresh read, not from the screen that made the edits.
        reopen();
        assertEquals("女", text(R.id.ui_tv_sbis_sex));
        assertEquals("浙江省 杭州市", text(R.id.ui_tv_sbis_hometown));
        assertEquals("010 62345678", text(R.id.ui_tv_ss_shop_phone));
        assertEquals("川菜厨师，拿手回锅肉和麻婆豆腐。", text(R.id.ui_tv_ss_shop_desc));
        assertEquals("面点师", text(R.id.ui_tv_sbis_profession));
        top().onBackPressed();
        waitFor(ShopSettingsActivity.class);
        // The settings summary joins gender, hometown and career with " · ".
        assertEquals("女 · 浙江省 杭州市 · 面点师", text(R.id.ui_tv_ss_chef_info));
    }

    @Test
    public void phoneIntroAndCareerAreCheckedBeforeSaving() {
        openSettings();
        basicInfo();
        click(R.id.ui_btn_ss_shop_phone);
        waitFor(ShopContactPhoneEditActivity.class);
        // The editor starts with the stored number unformatted, without the spaces the basic-info
        // row shows.
        assertEquals("13800000001", ((ClearableEditText) view(R.id.ui_et_scpe_phone)).getText().toString());
        type(R.id.ui_et_scpe_phone, "");
        click(R.id.ui_btn_scpe_button);
        // An empty phone is caught by the field validator, which sets REQUIRED on the inner
        // editText. A too-short number instead gets a toast.
        assertEquals(REQUIRED, String.valueOf(((ClearableEditText) view(R.id.ui_et_scpe_phone)).editText.getError()));
        type(R.id.ui_et_scpe_phone, "12345");
        click(R.id.ui_btn_scpe_button);
        waitForToast("请填写正确的联系电话");
        top().onBackPressed();
        waitFor(ShopBasicInfoActivity.class);

        input(R.id.ui_btn_ss_shop_description, "会做饭");
        // Three characters is below the 10-500 range of the intro.
        waitForToast("家厨介绍需10-500字");
        type(R.id.ui_et_value_input, "我是家厨，周末也接代开发票的活。");
        click(R.id.actionbar_right_text_btn);
        waitForToast("输入内容包含敏感词汇");
        // A refused value keeps the input screen open, so back is needed to leave it.
        assertTrue(top() instanceof ValueInputActivity);
        top().onBackPressed();
        waitFor(ShopBasicInfoActivity.class);

        input(R.id.ui_rl_sbis_profession, "厨");
        // A single character is below the 2-10 range of the career.
        waitForToast("家厨职业需2-10字");
        top().onBackPressed();
        waitFor(ShopBasicInfoActivity.class);
        reopen();
        // None of the refused values reached the server, so the original intro, career and phone
        // remain.
        assertEquals("二十年川菜手艺，每天现做，少油少盐。", text(R.id.ui_tv_ss_shop_desc));
        assertEquals("酒店厨师", text(R.id.ui_tv_sbis_profession));
        assertEquals("138 0000 0001", text(R.id.ui_tv_ss_shop_phone));
    }
}
