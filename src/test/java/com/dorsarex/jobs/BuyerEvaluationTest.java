/*
 * Evaluates completed order 90104 on the evaluation screen, whose service rating is a SeekBar that
 * must be touched before a submission is accepted. tapRating sends a down and an up event at a
 * fraction of the bar's width, so the bar's own touch handling sets the rating. The first test
 * goes from the awaiting-evaluation list through the success page back to the list, then checks
 * the server refuses a second evaluation. The second gives the lowest rating with a comment and
 * finds it on the chef page among the shop's evaluations.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.Order.BuyerOrderListActivity;
import com.dorsarex.ui.Order.EvaluationFoodActivity;
import com.dorsarex.ui.Order.EvaluationFoodSuccessActivity;
import com.dorsarex.ui.custom.AboutChefActivity;

import org.junit.Test;

/** Job 48: evaluating a completed order (service rating required), then the awaiting-evaluation list. */
public class BuyerEvaluationTest extends OlderBaseTest {

    /** Taps the rating bar at this fraction of its width, as a finger would. */
    private void tapRating(SeekBar bar, float fraction) {
        // Both events share down time t, and the up event is stamped 50 ms later.
        long t = SystemClock.uptimeMillis();
        // x is measured from the bar's left edge, so on a 500-pixel bar 0.99 gives 495, near the
        // top rating; y is the vertical middle. The bar must be laid out, or a width of 0 puts x
        // at 0.
        float x = bar.getWidth() * fraction, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void buyerRatesTheServiceAndTheOrderLeavesTheAwaitingList() {
        loginAs(BUYER, BUYER_PASSWORD);
        // List type 4 is the awaiting-evaluation list, as the 待评价订单 check confirms.
        open(BuyerOrderListActivity.class, new Intent().putExtra("key_intent_order_list_type_id", Integer.valueOf(4)));
        waitForText("王师傅家常菜");
        assertTrue(shown(), shown().contains("待评价订单") && shown().contains("￥43"));
        clickInRow("￥43", R.id.btn_status); // 评价
        waitFor(EvaluationFoodActivity.class);
        waitForText("非常满意");
        assertTrue(shown(), shown().contains("红烧肉") && shown().contains("清炒时蔬"));
        click(R.id.actionbar_right_text_btn);
        // Submitting without touching the service rating is refused with a toast.
        waitForToast("还没有评价Ta的服务呢");
        SeekBar bar = view(R.id.ui_btn_aafm_service_eval).findViewById(R.id.seekbar_self);
        tapRating(bar, 0.99f);
        type(R.id.ui_et_aafm_advise, "红烧肉很入味，送得也快");
        click(R.id.actionbar_right_text_btn);
        waitFor(EvaluationFoodSuccessActivity.class);
        waitForText("感谢你的评价");
        assertControlsShowAWord();
        click(R.id.ui_btn_continue_eval);
        waitFor(BuyerOrderListActivity.class);
        // After continue, the list reloads without the ¥43 order.
        waitUntil(() -> !shown().contains("￥43"));

        // the server took it: the order cannot be evaluated again
        open(EvaluationFoodActivity.class, new Intent().putExtra("key_intent_shop_id", Long.valueOf(20001))
                .putExtra("key_intent_order_id", "90104").putExtra("key_intent_goto_eva_goods_order_from_detail_id", false));
        // Opening the evaluation for the same order again gives a refusal toast.
        waitForToast("该订单不能评价");
    }

    @Test
    public void theServiceRatingShowsAmongTheShopsEvaluationsOnTheChefPage() {
        loginAs(BUYER, BUYER_PASSWORD);
        open(EvaluationFoodActivity.class, new Intent().putExtra("key_intent_shop_id", Long.valueOf(20001))
                .putExtra("key_intent_order_id", "90104").putExtra("key_intent_goto_eva_goods_order_from_detail_id", false));
        waitForText("非常满意");
        // 0.01 is at the far left, the lowest rating, which the chef page later shows as 不满意.
        tapRating(view(R.id.ui_btn_aafm_service_eval).findViewById(R.id.seekbar_self), 0.01f);
        ((TextView) view(R.id.ui_et_aafm_service_eval).findViewById(R.id.ui_et_aafm_advise)).setText("菜不错，就是送得太慢");
        click(R.id.actionbar_right_text_btn);
        waitFor(EvaluationFoodSuccessActivity.class);
        open(AboutChefActivity.class, new Intent().putExtra("key_intent_shop_id", 20001L));
        waitForText("共有8条评价"); // the seed's 5, the order's 2 dishes and its service rating
        ((ListView) view(R.id.chef_info_list)).setSelection(10); // scrolled to the end
        waitForText("不满意");
        // The text under the 不满意 row must be the typed service comment.
        assertEquals("菜不错，就是送得太慢", ((TextView) row("不满意").findViewById(R.id.tv_comtent)).getText().toString());
    }
}
