/*
 * Drives the buyer's complaint form and the complaint-revoke screen against the test server. It
 * steps through each check on the form by submitting with one more field filled each time, until a
 * complaint is sent. It then shows that the server refuses a second complaint for the same order
 * and a second revocation for the same complaint. The photo tests first put photos on the device
 * with DeviceMedia.putPhotos, so that pickPhotos has something to choose.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorsarex.android.seller.R;
import com.dorsarex.host.AppHost;
import com.dorsarex.host.DeviceMedia;
import com.dorsarex.ui.Order.ComplaintReportActivity;
import com.dorsarex.ui.Order.RevokeComplaintActivity;

import org.junit.Test;

/** Job 48: complaints about an order (type, 10-200 character explanation, photos) and revoking one. */
public class BuyerComplaintTest extends OlderBaseTest {

    /**
     * The order id goes in as a String under the extra key the complaint screen reads; both
     * complaint tests use order 90104.
     */
    private void openComplaint(String orderId) {
        open(ComplaintReportActivity.class, new Intent().putExtra("key_intent_order_id", orderId));
    }

    @Test
    public void buyerComplainsWithTypeExplanationAndPhotoOncePerOrder() {
        DeviceMedia.putPhotos(1);
        loginAs(BUYER, BUYER_PASSWORD);
        openComplaint("90104");
        // Submitting with nothing filled shows the type toast first, so the checks run in the
        // order type, explanation, explanation length.
        click(R.id.actionbar_right_text_btn);
        waitForToast("请选择投诉类型");
        // The click is retried inside waitUntil because, until the list has loaded, a click shows
        // no dialog.
        waitUntil(() -> {
            click(R.id.ui_rl_acr_complaint_report); // the types arrive from the server
            return dialog() != null && dialog().isShowing();
        });
        waitForText("出餐或配送超时");
        clickDialogItem(1);
        assertEquals("出餐或配送超时", text(R.id.ui_tv_acr_ComplaintReport_type));
        click(R.id.actionbar_right_text_btn);
        waitForToast("请填写更多说明");
        // This text has 7 characters, under the 10 minimum, so the length toast follows.
        type(R.id.ui_et_aafm_advise, "等了很久才送到");
        click(R.id.actionbar_right_text_btn);
        waitForToast("更多说明需10-200字范围");
        type(R.id.ui_et_aafm_advise, "约好十二点送到，等了一个多小时才送到");
        // The add-image widget's inner edit button opens the picker; waitFor confirms the form is
        // back on top before submitting.
        view(R.id.ui_ib_add_image).findViewById(R.id.ui_ib_image_edit_button).performClick();
        pickPhotos(1);
        waitFor(ComplaintReportActivity.class);
        click(R.id.actionbar_right_text_btn);
        waitForText("您的投诉已收到");
        confirmDialog();
        waitUntil(() -> !(top() instanceof ComplaintReportActivity));

        // the server keeps it: a second complaint about the same order is refused
        openComplaint("90104");
        waitUntil(() -> {
            click(R.id.ui_rl_acr_complaint_report);
            return dialog() != null && dialog().isShowing();
        });
        // A different type and a valid 14-character explanation pass every form check, so the
        // refusal must come from the server.
        clickDialogItem(0);
        type(R.id.ui_et_aafm_advise, "红烧肉太咸了，而且米饭是凉的");
        click(R.id.actionbar_right_text_btn);
        waitForToast("该订单已投诉，请等待处理结果");
        assertTrue(top() instanceof ComplaintReportActivity);
    }

    @Test
    public void aComplaintWhosePhotoFailsToUploadIsNotSent() {
        DeviceMedia.putPhotos(1);
        loginAs(BUYER, BUYER_PASSWORD);
        openComplaint("90104");
        waitUntil(() -> {
            click(R.id.ui_rl_acr_complaint_report);
            return dialog() != null && dialog().isShowing();
        });
        waitForText("出餐或配送超时");
        clickDialogItem(1);
        type(R.id.ui_et_aafm_advise, "约好十二点送到，等了一个多小时才送到");
        view(R.id.ui_ib_add_image).findViewById(R.id.ui_ib_image_edit_button).performClick();
        pickPhotos(1);
        // The form instance is kept so that the test can show, after the failure, that this same
        // screen is still on top.
        ComplaintReportActivity form = waitFor(ComplaintReportActivity.class);
        // The server stops after the photo is picked but before submit, so only the upload step
        // fails.
        AppHost.server().stop(); // the network fails while the photo uploads
        click(R.id.actionbar_right_text_btn);
        waitForToast("图片上传失败，请重新提交");
        assertTrue(shown(), top() == form);
    }

    @Test
    public void buyerRevokesAComplaintWithAReasonOnlyOnce() {
        loginAs(BUYER, BUYER_PASSWORD);
        open(RevokeComplaintActivity.class, new Intent().putExtra("key_intent_complaint_id", Long.valueOf(73001)));
        // An empty reason is rejected before anything is sent.
        click(R.id.btn_revoke_complaint);
        waitForToast("请填写撤销投诉的原因");
        type(R.id.et_revoke_complaint_reason, "家厨已经道歉并补偿");
        click(R.id.btn_revoke_complaint);
        waitForToast("投诉已撤销");
        waitUntil(() -> !(top() instanceof RevokeComplaintActivity));
        // The same complaint id is opened again after the first revoke succeeded, so the refusal
        // toast comes from the server's record.
        open(RevokeComplaintActivity.class, new Intent().putExtra("key_intent_complaint_id", Long.valueOf(73001)));
        type(R.id.et_revoke_complaint_reason, "再撤销一次");
        click(R.id.btn_revoke_complaint);
        waitForToast("投诉已处理，不能撤销");
    }
}
