/*
 * Drives the seller's dish menu: take down, put up and delete. It also covers the refusals for a
 * dish the platform took down and for a closed shop. Each change is checked first by its toast or
 * notice, then by leaving to the home screen and reopening the list, so that the markers come from
 * a fresh server read. dishMenu and dishRow come from DishBaseTest; openedAgain waits for that
 * reload.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.chef.ChefGoodsManageActivity;
import com.dorsarex.ui.goods.AddGoodsActivity;

import org.junit.Test;

/** Job 12: my dishes (list, take down / put up, delete, edit). */
public class DishManageTest extends DishBaseTest {

    @Test
    public void sellerTakesDownPutsUpAndDeletesDishes() {
        openMyDishes(SELLER, SELLER_PASSWORD);
        assertTrue(shown().contains("红烧肉"));

        dishMenu("红烧肉", "下架");
        waitForToast("菜品已下架");
        dishMenu("酸菜鱼", "上架");
        waitForToast("菜品已上架");
        // a dish the platform took down only gets a notice
        dishMenu("麻婆豆腐", "上架");
        waitUntil(() -> shown().contains("该菜品已被平台下架，请修改后重新上架"));
        confirmDialog();
        dishMenu("清炒时蔬", "删除");
        waitUntil(() -> shown().contains("确认删除菜品“清炒时蔬”？"));
        confirmDialog();
        waitForToast("菜品已删除");

        // the next read from the server shows the writes
        click(R.id.actionbar_btn_back);
        waitFor(MainActivity.class);
        click(R.id.my_dishes);
        openedAgain();
        // imv_normal_down marks a dish the seller took down, and imv_platform_down marks one the
        // platform took down.
        assertEquals(View.VISIBLE, dishRow("红烧肉").findViewById(R.id.imv_normal_down).getVisibility());
        assertEquals(View.GONE, dishRow("酸菜鱼").findViewById(R.id.imv_normal_down).getVisibility());
        assertEquals(View.VISIBLE, dishRow("麻婆豆腐").findViewById(R.id.imv_platform_down).getVisibility());
        // The deleted dish is gone from the reloaded adapter, so dishRow gives null.
        assertNull(dishRow("清炒时蔬"));
    }

    @Test
    public void closedShopCannotPutDishesUpNorAddThem() {
        // A second seller account whose shop is closed and which has a single dish.
        openMyDishes("13800000003", "seller456");
        dishMenu("番茄炒蛋", "上架");
        waitUntil(() -> shown().contains("歇业时无法上架") && shown().contains("只有恢复开业，才能上架菜品"));
        confirmDialog();
        // The notice must be dismissed before the add button underneath can be tapped.
        waitUntil(() -> !dialog().isShowing());

        click(R.id.ui_ll_pc_add_goods);
        waitFor(AddGoodsActivity.class);
        // The editor still opens but shows a notice; confirming it returns to the dish list.
        waitUntil(() -> shown().contains("店铺歇业中") && shown().contains("店铺歇业中，无法添加或编辑菜品，请先恢复营业"));
        confirmDialog();
        waitFor(ChefGoodsManageActivity.class);

        // still down on the server; deleting the only dish leaves the empty list
        click(R.id.actionbar_btn_back);
        waitFor(MainActivity.class);
        click(R.id.my_dishes);
        // Waits inline, because openedAgain needs more than two items and this seller has only one
        // dish.
        waitUntil(() -> top() instanceof ChefGoodsManageActivity && dishes().getAdapter() != null && dishRow("番茄炒蛋") != null);
        assertEquals(View.VISIBLE, dishRow("番茄炒蛋").findViewById(R.id.imv_normal_down).getVisibility());
        dishMenu("番茄炒蛋", "删除");
        waitUntil(() -> shown().contains("确认删除菜品“番茄炒蛋”？"));
        confirmDialog();
        waitForToast("菜品已删除");
        // Deleting the only dish switches the screen to its empty message.
        waitUntil(() -> shown().contains("你还没有菜品，赶快去添加"));
    }

    /**
     * Waits for a reloaded adapter holding more than two items, so it fits only the seller whose
     * list is longer than that.
     */
    private void openedAgain() {
        waitUntil(() -> top() instanceof ChefGoodsManageActivity && dishes().getAdapter() != null
                && dishes().getAdapter().getCount() > 2);
    }
}
