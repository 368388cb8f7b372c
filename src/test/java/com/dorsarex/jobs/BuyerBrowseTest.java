/*
 * Checks the buyer's browsing screens for seeded dish 30001 and shop 20001: the dish detail with
 * its evaluations, the shop map, the chef page and its video, the distance label, appending to an
 * evaluation, and ordering from the chef menu. Each test logs in first, opens its activity
 * directly with the intent extras the app passes, then waits on seeded text before asserting,
 * because the pages fill from server replies. Two tests check persistence by finishing the page
 * and opening it again, so the data is fetched anew.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorsarex.android.seller.R;
import com.dorsarex.service.LocationService;
import com.dorsarex.ui.Order.BuyerOrderActivity;
import com.dorsarex.ui.Order.BuyerOrderListActivity;
import com.dorsarex.ui.common.MapActivity;
import com.dorsarex.ui.custom.AboutChefActivity;
import com.dorsarex.ui.custom.ChefMenuActivity;
import com.dorsarex.ui.custom.FullScreenPlayerActivity;
import com.dorsarex.ui.custom.GoodsDetailActivity;
import com.dorsarex.ui.custom.GoodsTasteEvaActivity;

import org.junit.Test;

/** Job 47: the buyer's dish and chef pages (detail, evaluations, map, chef page, chef menu and checkout). */
public class BuyerBrowseTest extends OlderBaseTest {

    @Test
    public void dishDetailShowsTheDishAndItsEvaluationsAndLeadsToTheChef() {
        loginAs(BUYER, BUYER_PASSWORD);
        // The goods id goes in as a long extra; the same two extras open the dish page wherever it
        // is opened in these tests.
        open(GoodsDetailActivity.class, new Intent().putExtra("key_intent_goods_id", 30001L)
                .putExtra("key_intent_goto_goods_detail_id", 0));
        waitForText("红烧肉肥而不腻");
        // Header text, price and evaluation count are checked together, with shown() as the
        // message so the screen text appears when any of them is missing.
        assertTrue(shown(), shown().contains("王师傅家常菜") && shown().contains("￥28") && shown().contains("评价（2）"));
        // A positive height on the photo pager shows the header was laid out with content.
        assertTrue(view(R.id.detail_header_lay_fliper).findViewById(R.id.view_pager_content).getHeight() > 0); // the photos have a height
        click(R.id.btn_all_eva);
        waitFor(GoodsTasteEvaActivity.class);
        waitForText("送得有点慢。");
        assertTrue(shown(), shown().contains("全部（2）"));
        // Finishing the evaluation page returns to the dish detail, which the next clicks need as
        // the top activity.
        top().finish();
        waitFor(GoodsDetailActivity.class);
        click(R.id.lay_shop_address);
        waitFor(MapActivity.class);
        waitForText("北京市朝阳区");
        assertControlsShowAWord();
        click(R.id.map_other_map); // no map app on this device
        waitForToast("您的手机尚未安装地图工具，建议您先安装地图软件！");
        top().finish();
        waitFor(GoodsDetailActivity.class);
        click(R.id.detail_header_v_seller_face);
        waitFor(AboutChefActivity.class);
        waitForText("二十年川菜手艺，每天现做，少油少盐。");
        // The chef page reports 5 evaluations, and the absence of 提交追评 shows no append action is
        // offered there.
        assertTrue(shown(), shown().contains("共有5条评价") && shown().contains("味道不错，就是有点咸。") && !shown().contains("提交追评"));
        // the chef's video: the page's player shows its length, and full screen plays it
        waitUntil(() -> "00:02".equals(text(R.id.tv_total_time)));
        click(R.id.imb_full_screen);
        waitFor(FullScreenPlayerActivity.class);
        // Full screen is checked both for playback and for the same 00:02 length.
        waitUntil(() -> ((VideoView) view(R.id.videoView_player)).isPlaying() && "00:02".equals(text(R.id.tv_total_time)));
    }

    @Test
    public void dishAndChefPagesShowTheDistanceFromTheDevicesLocation() {
        loginAs(BUYER, BUYER_PASSWORD);
        deviceAt(39.9270, 116.4170); // 东四, about 9 km from the shop in 望京
        // The dish page is opened only once the location service holds an address, since the
        // distance is measured from it.
        waitUntil(() -> LocationService.getInstance(null).getCurrentAddress() != null);
        open(GoodsDetailActivity.class, new Intent().putExtra("key_intent_goods_id", 30001L)
                .putExtra("key_intent_goto_goods_detail_id", 0));
        waitForText("红烧肉肥而不腻");
        // The dish page and the chef menu both show 9.2km, so they measure from the same point to
        // the same shop.
        assertEquals("9.2km", text(R.id.tv_distance));
        open(ChefMenuActivity.class, new Intent().putExtra("key_intent_shop_id", 20001L).putExtra("is_fast_buy", false));
        waitForText("宫保鸡丁");
        assertEquals("9.2km", text(R.id.tv_distance));
    }

    @Test
    public void buyerAppendsToHisOwnEvaluationOnlyOnce() {
        loginAs(BUYER, BUYER_PASSWORD);
        open(GoodsTasteEvaActivity.class, new Intent().putExtra("key_intent_goods_id", 30001L)
                .putExtra("taste_eva_params", "{\"mGoodsId\":30001,\"evaCount\":2}"));
        waitForText("红烧肉肥而不腻");
        // The buyer's own evaluation row is found by its text, and its buttons are clicked through
        // the row with performClick because they sit inside a list item.
        View mine = row("红烧肉肥而不腻");
        mine.findViewById(R.id.ui_btn_add_eva).performClick();
        // Submitting an empty append box gives a prompt toast.
        mine.findViewById(R.id.ui_btn_edit_eva_add).performClick();
        waitForToast("请填写追加口味评价");
        ((TextView) mine.findViewById(R.id.ui_et_append_eva).findViewById(R.id.ui_et_aafm_advise)).setText("第二次点还是一样好吃");
        mine.findViewById(R.id.ui_btn_edit_eva_add).performClick();
        waitForToast("追加成功");
        waitForText("第二次点还是一样好吃");
        // read back from the server: the appended text shows and no second append is offered
        top().finish();
        open(GoodsTasteEvaActivity.class, new Intent().putExtra("key_intent_goods_id", 30001L)
                .putExtra("taste_eva_params", "{\"mGoodsId\":30001,\"evaCount\":2}"));
        waitForText("第二次点还是一样好吃");
        // After reopening, the add-evaluation section is hidden in the buyer's row, so only one
        // append is offered.
        assertFalse(row("红烧肉肥而不腻").findViewById(R.id.ui_ll_add_eva).isShown());
    }

    @Test
    public void buyerOrdersFromTheChefMenuAndTheUnpaidOrderCanBeCancelled() {
        loginAs(BUYER, BUYER_PASSWORD);
        open(ChefMenuActivity.class, new Intent().putExtra("key_intent_shop_id", 20001L).putExtra("is_fast_buy", false));
        waitForText("宫保鸡丁");
        // The row's count control adds one dish; the order button then moves on to checkout.
        row("宫保鸡丁").findViewById(R.id.v_smgli_count_down_num).findViewById(R.id.ccadv_count_add).performClick();
        click(R.id.ui_ll_coibv_order);
        waitFor(BuyerOrderActivity.class);
        waitForText("宫保鸡丁 × 1");
        // 应付 ¥22 is the payable total for one dish, delivered to the seeded default address.
        assertTrue(shown(), shown().contains("应付：￥22") && shown().contains("望京西园三区"));
        click(R.id.btn_buyer_order_place);
        waitForText("订单已提交");
        confirmDialog(); // 立即支付: the pay service answers unpaid
        waitForText("支付失败");
        clickDialog(android.content.DialogInterface.BUTTON_NEGATIVE); // 取消订单
        waitFor(ChefMenuActivity.class);
        // List type 0 lists orders of every status, so the cancelled order shows there.
        open(BuyerOrderListActivity.class, new Intent().putExtra("key_intent_order_list_type_id", Integer.valueOf(0)));
        waitForText("￥22");
        // The order's row is found by its amount, and its status is read straight from the status
        // view.
        assertEquals("已取消", ((TextView) row("￥22").findViewById(R.id.tv_order_status)).getText().toString());
    }
}
