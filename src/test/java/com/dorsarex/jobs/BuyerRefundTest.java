/*
 * Covers the buyer's refund flow: applying from the order list, a failed photo upload that leaves
 * the form open, and revoking a pending refund. The apply tests reach the form through
 * openRefundForm and then meet its checks in turn: reason, empty amount, amount above the paid
 * total, and a required photo. After a successful application, the refund record screen is
 * reopened to confirm that the server kept the reason, explanation and amount.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.host.AppHost;
import com.dorsarex.host.DeviceMedia;
import com.dorsarex.ui.Order.ApplyOrderQuitRecordActivity;
import com.dorsarex.ui.Order.BuyerOrderDetailActivity;
import com.dorsarex.ui.Order.BuyerOrderListActivity;
import com.dorsarex.ui.Order.BuyerRefundActivity;

import org.junit.Test;

/** Job 48: the buyer's refund: applying (reason, amount, photos) and revoking it. */
public class BuyerRefundTest extends OlderBaseTest {

    private String statusOfRow(String amount) {
        // The row is found by its amount text, and its status view is read as a String.
        return ((TextView) row(amount).findViewById(R.id.tv_order_status)).getText().toString();
    }

    /** The first voucher photo of the refund card. */
    private android.view.View voucher() {
        // Breadth-first walk from the window's decor view over every descendant view.
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(top().getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            // Only a clickable ImageView counts, and only if some ancestor is a RefundItemView4,
            // so other tappable images are skipped.
            if (v instanceof android.widget.ImageView && v.hasOnClickListeners()) {
                for (android.view.ViewParent p = v.getParent(); p != null; p = p.getParent()) {
                    if (p instanceof com.dorsarex.widget.RefundItemView4) {
                        return v;
                    }
                }
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        // The message carries the screen text so that a failure shows what was displayed.
        throw new AssertionError("no voucher photo on " + shown());
    }

    /** The buyer's refund form for the paid 25 yuan order. */
    private void openRefundForm() {
        loginAs(BUYER, BUYER_PASSWORD);
        open(BuyerOrderListActivity.class, new Intent().putExtra("key_intent_order_list_type_id", Integer.valueOf(0)));
        waitForText("王师傅家常菜");
        // The status button in the 25-yuan row opens the refund form.
        clickInRow("￥25", R.id.btn_status); // 申请退款
        waitFor(ApplyOrderQuitRecordActivity.class);
        // This text shows that the form has loaded the order's paid amount.
        waitForText("最多可退 25 元");
    }

    @Test
    public void buyerAppliesForARefundWithinThePaidAmountAndWithAPhoto() {
        DeviceMedia.putPhotos(2);
        openRefundForm();
        // The amount starts out as the full paid total, written with two decimals.
        assertEquals("25.00", text(R.id.ui_et_aafd_drawback_money));
        click(R.id.actionbar_right_text_btn);
        waitForToast("请选择退单原因");
        click(R.id.ui_rl_aafd_drawback);
        clickDialogItem(1);
        assertEquals("少发漏发", text(R.id.ui_tv_aafd_drawback_type));
        type(R.id.ui_et_aafd_drawback_money, "");
        click(R.id.actionbar_right_text_btn);
        waitForToast("请输入退款金额");
        // 30 is above the 25 that can be refunded, so it is rejected; 20 below is within range.
        type(R.id.ui_et_aafd_drawback_money, "30");
        click(R.id.actionbar_right_text_btn);
        waitForToast("退款金额有误");
        type(R.id.ui_et_aafd_drawback_money, "20");
        click(R.id.actionbar_right_text_btn);
        waitForToast("需要至少添加一张图片");

        view(R.id.ui_ib_add_image).findViewById(R.id.ui_ib_image_edit_button).performClick();
        pickPhotos(1);
        waitFor(ApplyOrderQuitRecordActivity.class);
        type(R.id.ui_et_aafm_advise, "少送了一份");
        click(R.id.actionbar_right_text_btn);
        // A confirmation dialog comes before anything is sent.
        waitForText("确定要提交退款申请吗？");
        confirmDialog();
        waitForToast("退款申请已提交，等待家厨处理");
        waitFor(BuyerOrderListActivity.class);
        // The status is polled because the list shows the new state only after it has been
        // refreshed.
        waitUntil(() -> "退款中".equals(statusOfRow("￥25")));

        // the record the server keeps
        open(BuyerRefundActivity.class, new Intent().putExtra("key_intent_order_id", "90102")
                .putExtra("key_intent_logistics_type_id", 1).putExtra("key_intent_order_status_id", "ANNULING_ORDER"));
        waitForText("少发漏发");
        // The record shows the 20 that was entered, not the prefilled 25.
        assertTrue(shown(), shown().contains("少送了一份") && shown().contains("20"));
    }

    @Test
    public void aRefundWhosePhotoFailsToUploadIsNotSent() {
        DeviceMedia.putPhotos(1);
        openRefundForm();
        click(R.id.ui_rl_aafd_drawback);
        clickDialogItem(1);
        view(R.id.ui_ib_add_image).findViewById(R.id.ui_ib_image_edit_button).performClick();
        pickPhotos(1);
        waitFor(ApplyOrderQuitRecordActivity.class);
        // The server stops after the photo is picked, so the upload fails once the confirmation is
        // given.
        AppHost.server().stop(); // the network fails while the photo uploads
        click(R.id.actionbar_right_text_btn);
        waitForText("确定要提交退款申请吗？");
        confirmDialog();
        // This is the toast ApplyQuitSubmitTask shows when any image is still local after
        // uploading; it sends no application.
        waitForToast("图片上传失败，请重新提交");
        assertTrue(shown(), top() instanceof ApplyOrderQuitRecordActivity);
    }

    @Test
    public void buyerRevokesARefundAndTheOrderGoesOn() {
        loginAs(BUYER, BUYER_PASSWORD);
        // Order 90105 already has a pending refund on the server, with its reason and a voucher
        // photo.
        open(BuyerRefundActivity.class, new Intent().putExtra("key_intent_order_id", "90105")
                .putExtra("key_intent_logistics_type_id", 1).putExtra("key_intent_order_status_id", "ANNULING_ORDER"));
        waitForText("计划有变");
        assertTrue(shown(), shown().contains("临时要出差") && shown().contains("44"));
        voucher().performClick(); // the voucher photo opens full screen
        waitFor(com.dorsarex.ui.Order.PhotoSlideActivity.class);
        // Closing the photo viewer returns to the refund screen.
        top().finish();
        waitFor(BuyerRefundActivity.class);
        clickText("撤销退款");
        waitForText("确定撤销退款申请吗？");
        confirmDialog();
        waitUntil(() -> !(top() instanceof BuyerRefundActivity));
        open(BuyerOrderDetailActivity.class, new Intent().putExtra("key_intent_order_id", "90105"));
        // After the revoke, the order is back to awaiting delivery and offers 申请退款 again.
        waitForText("待配送");
        assertTrue(shown(), shown().contains("申请退款"));
    }
}
