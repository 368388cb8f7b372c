/*
 * These tests drive the older order screens directly over the same orders the newer screens use.
 * They check each screen's result both on screen and in the stub server's stored order. That
 * covers accepting, the status filter, denying, the seller's remark, courier delivery and changing
 * an order's price. The list tests find rows by buyer name through legacyRow, so rows must be
 * visible and their name views filled before a button can be read or clicked.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.Order.ChefOrderDetailActivity;
import com.dorsarex.ui.Order.ChefOrderListActivity;
import com.dorsarex.ui.Order.CourierCompanyActivity;
import com.dorsarex.ui.Order.CourierDeliveryActivity;
import com.dorsarex.ui.Order.DenyOrderActivity;
import com.dorsarex.ui.Order.ModifyOrderMoneyActivity;
import com.dorsarex.ui.common.ValueInputActivity;
import com.dorsarex.widget.CustomToggleButtonView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 43: the older order screens, started from their manifest entries, over the same orders. */
public class OrderLegacyTest extends OrderBaseTest {

    /** The older list's row of this buyer, scrolled into view. */
    private View legacyRow(String buyer) {
        scrollToText(buyer);
        for (ListView list : views(ListView.class)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_user_name);
                if (name != null && buyer.equals(name.getText().toString())) {
                    return list.getChildAt(i);
                }
            }
        }
        // On a miss the failure carries the full shown text to help trace what was listed instead.
        throw new AssertionError("no row of " + buyer + " on " + shown());
    }

    private String button(String buyer, int id) {
        // Casts the row's view to TextView, so the id must name a TextView inside that row.
        return ((TextView) legacyRow(buyer).findViewById(id)).getText().toString();
    }

    private ChefOrderListActivity openList() {
        loginAsSeller();
        ChefOrderListActivity list = open(ChefOrderListActivity.class);
        // Waiting for the total of 17 in the title ensures the whole list has loaded before any
        // row is looked up.
        waitUntil(() -> "我的订单（17）".equals(text(R.id.actionbar_tv_title)));
        return list;
    }

    @Test
    public void theOlderListAcceptsAnOrderAndShowsItsNewState() {
        openList();
        assertEquals("接单", button("张先生", R.id.btn_status_right));
        assertEquals("拒单", button("张先生", R.id.btn_status_left));
        legacyRow("张先生").findViewById(R.id.btn_status_right).performClick();
        waitForToast("接单成功");
        waitUntil(() -> "发货".equals(button("张先生", R.id.btn_status_right)));
        // Accepting moves the server's order from waiting to be received to waiting to send goods,
        // which the row shows as its new right-hand button.
        assertEquals("WAIT_SEND_GOODS", serverOrder("80001").getString("state"));

        // the status filter asks the server for the refunding orders only
        View tab = textView("全部订单");
        // Climbs from the filter's label up to its enclosing toggle view, whose inner button opens
        // the status menu. The label must sit inside one.
        while (!(tab instanceof CustomToggleButtonView)) {
            tab = (View) tab.getParent();
        }
        ((CustomToggleButtonView) tab).toggleButton.performClick();
        // The status menu opens as the latest popup window, and its list is read from that popup's
        // content view.
        ListView statuses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listView);
        // Waits for at least four entries, since the fourth is clicked next.
        waitUntil(() -> statuses.getChildCount() > 3);
        // The fourth status narrows the list to refunding orders, so the title total drops from 17
        // to 2.
        statuses.getChildAt(3).performClick();
        waitUntil(() -> "我的订单（2）".equals(text(R.id.actionbar_tv_title)));
        assertEquals("处理退款", button("蒋女士", R.id.btn_status_right));
    }

    @Test
    public void aRowStillRedrawsAfterItsDetailWasSeen() {
        openList();
        legacyRow("张先生").findViewById(R.id.lay_click_to_detail).performClick();
        waitFor(ChefOrderDetailActivity.class);
        waitUntil(() -> "接单".equals(text(R.id.tv_right_action)));
        top().finish();
        waitFor(ChefOrderListActivity.class);
        legacyRow("张先生").findViewById(R.id.btn_status_right).performClick();
        waitForToast("接单成功");
        waitUntil(() -> "发货".equals(button("张先生", R.id.btn_status_right)));
    }

    @Test
    public void theOlderDetailDeniesWithAReasonOfTenCharactersOrMore() {
        openList();
        legacyRow("刘女士").findViewById(R.id.lay_click_to_detail).performClick();
        waitFor(ChefOrderDetailActivity.class);
        waitForText("宫保鸡丁");
        assertEquals("拒单", text(R.id.tv_left_action));
        assertControlsShowAWord();
        click(R.id.lay_left_action);
        waitFor(DenyOrderActivity.class);
        // Lets the deny screen finish its startup steps before its controls are used.
        runSteps(5);

        click(R.id.actionbar_right_text_btn);
        assertEquals("请选择一项拒绝原因", toast());
        click(R.id.ui_rl_acr_complaint_report);
        ((AlertDialog) dialog()).getListView().performItemClick(null, 2, 2);
        assertEquals("临时有事无法做饭", text(R.id.tv_refuse_order_type));
        click(R.id.actionbar_right_text_btn);
        assertEquals("请填写拒绝原因", toast());
        // The explanation field lives inside the deny form's container and is found through it.
        TextView reason = view(R.id.v_refuse_roder).findViewById(R.id.ui_et_aafm_advise);
        // Four characters falls under the 10-character minimum, so the submit is refused and the
        // server order stays waiting to be received.
        reason.setText("家里有事");
        click(R.id.actionbar_right_text_btn);
        assertEquals("更多原因说明需10-200字范围", toast());
        assertEquals("WAIT_RECEIVE_ORDER", serverOrder("80002").getString("state"));

        // Sixteen characters including punctuation lies within 10 to 200, so the denial goes
        // through and this exact text is stored as the reject reason.
        reason.setText("家里临时有事，今天做不了饭，抱歉");
        click(R.id.actionbar_right_text_btn);
        waitForToast("已拒单");
        waitFor(ChefOrderDetailActivity.class);
        waitForText("已拒单");
        assertEquals("ORDER_REJECTED", serverOrder("80002").getString("state"));
        assertEquals("家里临时有事，今天做不了饭，抱歉", serverOrder("80002").getString("rejectReason"));
    }

    @Test
    public void theOlderDetailKeepsTheSellersRemark() {
        openList();
        legacyRow("赵先生").findViewById(R.id.lay_click_to_detail).performClick();
        waitFor(ChefOrderDetailActivity.class);
        waitForText("清炒时蔬");
        view(R.id.lay_remake).performClick();
        waitFor(ValueInputActivity.class);
        assertEquals("设置备注", text(R.id.actionbar_tv_title));
        type(R.id.ui_et_value_input, "多放米饭");
        click(R.id.actionbar_right_text_btn);
        waitFor(ChefOrderDetailActivity.class);
        waitForToast("设置备注成功");
        assertEquals("多放米饭", serverOrder("80003").getString("remark"));

        // opened again, the order shows the remark from the server
        top().finish();
        waitFor(ChefOrderListActivity.class);
        legacyRow("赵先生").findViewById(R.id.lay_click_to_detail).performClick();
        waitFor(ChefOrderDetailActivity.class);
        waitForText("多放米饭");
    }

    /**
     * The delivery screen is opened directly with an order id and a JSON action, the same shape
     * the detail would pass.
     */
    @Test
    public void aCourierDeliveryNeedsTheCompanyAndTheNumber() {
        loginAsSeller();
        // The action extra is a JSON string naming the send-goods action, not a parsed object.
        Intent intent = new Intent().putExtra("key_intent_order_id", "80004")
                .putExtra("key_goto_courier_delivery_action_id", "{\"action\":\"sendGoods\",\"actionName\":\"发货\",\"actionType\":1}");
        open(CourierDeliveryActivity.class, intent);
        // Confirming with no company chosen is refused before the number is checked.
        click(R.id.ui_btn_confirm_delivery);
        assertEquals("请选择快递公司", toast());

        click(R.id.ui_rl_acd_courier_company);
        waitFor(CourierCompanyActivity.class);
        waitForText("圆通速递");
        ListView companies = (ListView) view(R.id.ui_lv_courier_company);
        // The third company in the list is picked and carried back to the delivery screen.
        companies.performItemClick(null, 2, 2);
        waitFor(CourierDeliveryActivity.class);
        assertEquals("圆通速递", text(R.id.ui_tv_acd_courier_company));
        click(R.id.ui_btn_confirm_delivery);
        assertEquals("请填写快递单号", toast());

        type(R.id.ui_et_acd_courier_number, "YT1234567890");
        click(R.id.ui_btn_confirm_delivery);
        // Confirming shows a dialog repeating the company and tracking number. The order only
        // completes after that dialog is accepted.
        assertTrue(shown(), shown().contains("圆通速递\nYT1234567890"));
        confirmDialog();
        waitForToast("订单已完成");
        // The delivery screen closes itself after success, so the test waits until it is no longer
        // on top.
        waitUntil(() -> !(top() instanceof CourierDeliveryActivity));
        assertEquals("ORDER_COMPLETED", serverOrder("80004").getString("state"));
        assertEquals("圆通速递", serverOrder("80004").getString("logisticsName"));
        assertEquals("YT1234567890", serverOrder("80004").getString("trackingNo"));
    }

    @Test
    public void theSellerChangesWhatANewOrderCosts() {
        loginAsSeller();
        // Amounts in the JSON are in hundredths: 3200 shows as 32 and 300 as 3, per the summary
        // line checked below.
        Intent intent = new Intent().putExtra("orderDetailInfo",
                "{\"orderId\":\"80001\",\"orderAmount\":3200,\"postagePayFee\":300}");
        open(ModifyOrderMoneyActivity.class, intent);
        assertTrue(shown(), shown().contains("订单总价：32元，含运费：3元"));
        // Confirming with an empty field is refused with a prompt for an amount.
        view(R.id.ui_btn_amom_comfirm).performClick();
        assertEquals("请输入金额", toast());

        // Zero is refused, and the screen stays open.
        type(R.id.ui_et_amom_input, "0");
        click(R.id.ui_btn_amom_comfirm);
        waitForToast("请输入正确的金额");
        assertTrue(top() instanceof ModifyOrderMoneyActivity);

        // Thirty is accepted, and the screen closes after its confirmation toast.
        type(R.id.ui_et_amom_input, "30");
        click(R.id.ui_btn_amom_comfirm);
        waitForToast("订单金额已修改");
        waitUntil(() -> !(top() instanceof ModifyOrderMoneyActivity));

        // the order's detail shows the new amount beside the old one
        open(ChefOrderDetailActivity.class, new Intent().putExtra("key_intent_order_id", "80001"));
        waitForText("￥30");
        assertTrue(shown(), shown().contains("￥35"));
    }
}
