/*
 * Tests the chef's identity authentication with an account that has submitted nothing, so every
 * item starts as 未提交. Each form is submitted repeatedly, and each refusal toast names the next
 * missing piece until the form is complete. Photos are added through the photo row's add cell and
 * the shared camera helper. After a successful save each item shows 审核中 on the overview, and
 * reopening a form shows what the server kept. submit clears toasts first, so the same refusal
 * text shown twice is waited for twice.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.authentication.ChefAuthenticationActivity;
import com.dorsarex.ui.authentication.HealthCertificateActivity;
import com.dorsarex.ui.authentication.ImageUploadActivity;
import com.dorsarex.ui.authentication.SitefacilitiesActivity;
import com.dorsarex.ui.authentication.TrueNameAuthActivity;
import com.dorsarex.ui.common.ValueInputActivity;
import com.dorsarex.ui.common.WebViewActivity;
import com.dorsarex.widget.FormNormal;

import org.junit.Test;

/** Job 22: the chef's identity authentication — real name with three photos, health certificate and kitchen photos. */
public class ShopIdentityTest extends ShopBaseTest {

    private ChefAuthenticationActivity openAuthentication() {
        // A separate seller account with nothing submitted, so these tests do not touch the other
        // account's shop.
        loginAs("13800000003", "seller456"); // nothing submitted yet
        settingsFromHome();
        click(R.id.ui_btn_ss_shop_certification);
        ChefAuthenticationActivity a = waitFor(ChefAuthenticationActivity.class);
        // The completed-count text appears once the statuses are loaded.
        waitUntil(() -> text(R.id.tv_over).length() > 0);
        return a;
    }

    private String item(int id) {
        // Each FormNormal row shows the item's status in its valueView.
        return ((FormNormal) view(id)).valueView.getText().toString();
    }

    /** Adds a camera picture through the add cell of the photo row with this id. */
    private void addPhoto(int rowId) {
        // The add cell's edit button opens the photo picker, and takePhoto answers it. Control
        // then returns to the form, which is why every call here is followed by waitFor.
        view(rowId).findViewById(R.id.ui_ib_add_image).findViewById(R.id.ui_ib_image_edit_button).performClick();
        takePhoto();
    }

    private void submit(int id, String expectedToast) {
        clearToasts();
        click(id);
        waitForToast(expectedToast);
    }

    /**
     * Clicks position index with item id index in the dialog's list, passing no row view.
     */
    private void chooseInDialog(int index) {
        ((AlertDialog) dialog()).getListView().performItemClick(null, index, index);
    }

    @Test
    public void realNameWithThreePhotosGoesToReviewAndIsLocked() {
        openAuthentication();
        assertEquals("已完成 0", text(R.id.tv_over));
        assertEquals("未提交", item(R.id.fn_true_name_auth));
        click(R.id.fn_true_name_auth);
        waitFor(TrueNameAuthActivity.class);
        // The form fills in the account's registered name from the server, so the wait marks a
        // loaded form.
        waitUntil(() -> "陈美玲".equals(text(R.id.tv_true_name)));

        // Each submit is refused with the first missing piece in turn: ID number, front photo,
        // back photo, then the handheld photo.
        submit(R.id.btn_submit, "请填写身份证号");
        type(R.id.et_id_card_number, "31010419800101002X");
        submit(R.id.btn_submit, "请添加身份证正面照片");
        addPhoto(R.id.lay_image1);
        waitFor(TrueNameAuthActivity.class);
        submit(R.id.btn_submit, "请添加身份证反面照片");
        addPhoto(R.id.lay_image2);
        waitFor(TrueNameAuthActivity.class);
        submit(R.id.btn_submit, "请添加手持身份证照片");
        addPhoto(R.id.lay_image3);
        waitFor(TrueNameAuthActivity.class);
        submit(R.id.btn_submit, "保存成功");

        waitFor(ChefAuthenticationActivity.class);
        waitUntil(() -> "审核中".equals(item(R.id.fn_true_name_auth)));
        click(R.id.fn_true_name_auth);
        waitFor(TrueNameAuthActivity.class);
        waitUntil(() -> text(R.id.et_id_card_number).length() > 0);
        assertEquals("31010419800101002X", text(R.id.et_id_card_number));
        // Under review the form still shows its data, but the submit button is disabled.
        assertFalse("under review: no more changes", view(R.id.btn_submit).isEnabled());
    }

    @Test
    public void healthCertificateNeedsAModeAndAtLeastTwoPhotos() {
        openAuthentication();
        click(R.id.fn_health_auth);
        waitFor(HealthCertificateActivity.class);
        // The submit listener is attached only after loading, so clicking earlier would do
        // nothing.
        waitUntil(() -> view(R.id.ui_btn_sf_submit).hasOnClickListeners());
        assertEquals("(0)张", text(R.id.ui_hc_upload_img_info));

        // The mode is checked before the certificate photos, so it is refused first.
        submit(R.id.ui_btn_sf_submit, "请选择经营方式");
        click(R.id.ui_btn_hc_way);
        assertTrue(shown(), shown().contains("请选择"));
        // Position 0 of the mode dialog is 长期经营.
        chooseInDialog(0);
        assertEquals("长期经营", text(R.id.ui_hc_way_info));
        submit(R.id.ui_btn_sf_submit, "请上传健康证");

        click(R.id.ui_btn_hc_remarks);
        waitFor(ValueInputActivity.class);
        type(R.id.ui_et_value_input, "有效期至2027年");
        click(R.id.actionbar_right_text_btn);
        waitFor(HealthCertificateActivity.class);
        assertEquals("有效期至2027年", text(R.id.ui_hc_remarks_info));

        click(R.id.ui_btn_hc_upload_img);
        waitFor(ImageUploadActivity.class);
        // The same toast is expected with zero photos and with one, because at least two are
        // required.
        submit(R.id.btn_submit, "请上传至少2张健康证照片（正反面）");
        addPhoto(R.id.lay_image);
        waitFor(ImageUploadActivity.class);
        submit(R.id.btn_submit, "请上传至少2张健康证照片（正反面）");
        addPhoto(R.id.lay_image);
        waitFor(ImageUploadActivity.class);
        click(R.id.btn_submit);
        waitFor(HealthCertificateActivity.class);
        // The photo count comes back to the health form as (2)张 after the upload screen closes.
        waitUntil(() -> "(2)张".equals(text(R.id.ui_hc_upload_img_info)));

        submit(R.id.ui_btn_sf_submit, "保存成功");
        waitFor(ChefAuthenticationActivity.class);
        waitUntil(() -> "审核中".equals(item(R.id.fn_health_auth)));
        click(R.id.fn_health_auth);
        waitFor(HealthCertificateActivity.class);
        waitUntil(() -> "(2)张".equals(text(R.id.ui_hc_upload_img_info)));
        // Mode, remarks and the photo count all come back after reopening the form.
        assertEquals("长期经营", text(R.id.ui_hc_way_info));
        assertEquals("有效期至2027年", text(R.id.ui_hc_remarks_info));
    }

    @Test
    public void siteFacilitiesNeedAKitchenTypeAndPhotos() {
        openAuthentication();
        click(R.id.fn_place_facilities_auth);
        waitFor(SitefacilitiesActivity.class);
        waitUntil(() -> view(R.id.ui_btn_sf_submit).hasOnClickListeners());

        submit(R.id.ui_btn_sf_submit, "请选择厨房类型");
        click(R.id.ui_btn_sf_shop_type);
        // Position 2 of the kitchen-type dialog is 商用厨房.
        chooseInDialog(2);
        assertEquals("商用厨房", text(R.id.ui_sf_title_info));
        submit(R.id.ui_btn_sf_submit, "请上场所设施照片");

        click(R.id.ui_btn_sf_upload_img);
        waitFor(ImageUploadActivity.class);
        assertEquals("提供厨房及制作设备的照片", text(R.id.tv_prompt));
        addPhoto(R.id.lay_image);
        waitFor(ImageUploadActivity.class);
        // One photo is refused; two are required.
        submit(R.id.btn_submit, "请至少上传2张场所设施照片");
        addPhoto(R.id.lay_image);
        waitFor(ImageUploadActivity.class);
        click(R.id.btn_submit);
        waitFor(SitefacilitiesActivity.class);
        waitUntil(() -> "(2)张".equals(text(R.id.ui_sf_ico_count)));
        submit(R.id.ui_btn_sf_submit, "保存成功");
        waitFor(ChefAuthenticationActivity.class);
        waitUntil(() -> "审核中".equals(item(R.id.fn_place_facilities_auth)));

        click(R.id.fn_food_safety_auth); // the safety pledge is a web page
        WebViewActivity page = waitFor(WebViewActivity.class);
        // The food-safety item opens a web page whose address is passed in the "data" extra.
        assertTrue(page.getIntent().getStringExtra("data"), page.getIntent().getStringExtra("data").endsWith("/h5/foodSafety"));
    }
}
