/*
 * Exercises the dish editor, AddGoodsActivity, reached from the seller's dish list. One test
 * creates a dish with a camera photo, reopens it to check that every field and the photo come back
 * from the server, then changes the price. The other test meets each field check in the order the
 * save button raises them, then a refusal from the server and the confirmation asked before
 * leaving. Login, the photo step and row lookup come from DishBaseTest; saveShows pairs a save tap
 * with its expected toast.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.RemoteImageItem;
import com.dorsarex.ui.chef.ChefGoodsManageActivity;
import com.dorsarex.ui.goods.AddGoodsActivity;
import com.dorsarex.widget.ImageEditContainer;

import org.junit.Test;

import java.util.List;

/** Job 13: add and edit a dish. */
public class DishAddTest extends DishBaseTest {

    @Test
    public void sellerAddsADishWithAPhotoThenEditsIt() throws Exception {
        openMyDishes(SELLER, SELLER_PASSWORD);
        click(R.id.ui_ll_pc_add_goods);
        waitFor(AddGoodsActivity.class);
        addPhoto();
        type(R.id.ui_et_ag_goods_name, "干煸豆角");
        type(R.id.ui_et_ag_price, "18.5");
        type(R.id.ui_et_grc_stock, "12");
        type(R.id.ui_et_ag_goods_desc, "豆角、肉末、干辣椒");
        click(R.id.ui_btn_save_good);
        waitForToast("菜品添加成功");
        // The list reloads after the save, so the wait holds until both the list screen is on top
        // and the new dish's row can be found.
        waitUntil(() -> top() instanceof ChefGoodsManageActivity && dishRow("干煸豆角") != null);

        // the editor reads the dish back from the server, photo included
        dishMenu("干煸豆角", "编辑");
        waitFor(AddGoodsActivity.class);
        // The editor fills its fields only after the server answers, so the name is waited for
        // before the other fields are read.
        waitUntil(() -> text(R.id.ui_et_ag_goods_name).equals("干煸豆角"));
        // The typed 18.5 comes back formatted with two decimals.
        assertEquals("18.50", text(R.id.ui_et_ag_price));
        assertEquals("12", text(R.id.ui_et_grc_stock));
        assertEquals("豆角、肉末、干辣椒", text(R.id.ui_et_ag_goods_desc));
        List<Object> photos = ((ImageEditContainer) view(R.id.ui_add_goods_image_container)).getAllImageItems();
        assertEquals(1, photos.size());
        // After the reload, the photo is a RemoteImageItem held by the server, no longer the
        // picked local file.
        assertTrue(photos.get(0) instanceof RemoteImageItem);

        type(R.id.ui_et_ag_price, "20");
        click(R.id.ui_btn_save_good);
        waitForToast("菜品编辑成功");
        // The row shows the new price without decimals, "￥20".
        waitUntil(() -> top() instanceof ChefGoodsManageActivity && dishRow("干煸豆角") != null
                && "￥20".equals(((TextView) dishRow("干煸豆角").findViewById(R.id.tv_price)).getText().toString()));
    }

    @Test
    public void everyFieldIsCheckedInTurnAndTheServerRefusesSensitiveWords() throws Exception {
        openMyDishes(SELLER, SELLER_PASSWORD);
        click(R.id.ui_ll_pc_add_goods);
        waitFor(AddGoodsActivity.class);
        // With nothing filled in, the photo is the first thing checked.
        saveShows("请上传菜品照片");
        addPhoto();
        saveShows("请填写菜品名称");
        // A one-character name is below the two-character minimum.
        type(R.id.ui_et_ag_goods_name, "鱼");
        saveShows("菜品名称须2-12字");
        // A 14-character name is cut to its first 12 characters as it is typed, and the length
        // toast appears without a save tap.
        type(R.id.ui_et_ag_goods_name, "水煮鱼片配时令蔬菜和米饭套餐");
        waitForToast("菜品名称须2-12字");
        assertEquals("水煮鱼片配时令蔬菜和米饭", text(R.id.ui_et_ag_goods_name));
        saveShows("请填写价格");
        type(R.id.ui_et_ag_price, "0");
        saveShows("价格不得为0");
        // 10000.01 is just over the cap; 10000 itself passes and moves the check on to the stock.
        type(R.id.ui_et_ag_price, "10000.01");
        saveShows("价格不得超过10000元");
        type(R.id.ui_et_ag_price, "10000");
        saveShows("请填写每日供应量");
        type(R.id.ui_et_grc_stock, "0");
        saveShows("供应量不得为0");
        // the field takes two digits, so the form's "供应量不得超过99" cannot come up
        type(R.id.ui_et_grc_stock, "100");
        assertEquals("10", text(R.id.ui_et_grc_stock));
        type(R.id.ui_et_grc_stock, "99");
        saveShows("请填写食材说明");
        type(R.id.ui_et_ag_goods_desc, "草鱼青菜");
        saveShows("食材说明须5-16字");
        // A description longer than 16 characters is cut to 16 as it is typed, with the same
        // length toast.
        type(R.id.ui_et_ag_goods_desc, "草鱼片、豆芽、干辣椒、花椒、郫县豆瓣酱和时令蔬菜");
        waitForToast("食材说明须5-16字");
        assertEquals(16, text(R.id.ui_et_ag_goods_desc).length());

        // A five-character name passes every local check, so the refusal can only come from the
        // server.
        type(R.id.ui_et_ag_goods_name, "赌博水煮鱼");
        click(R.id.ui_btn_save_good);
        waitForToast("输入内容包含敏感词汇");
        // A refused save leaves the editor open with its fields intact.
        assertTrue(top() instanceof AddGoodsActivity);

        // leaving asks first
        pressBack();
        waitUntil(() -> shown().contains("确认要放弃本次菜品添加吗？（已填写内容无法保存）"));
        confirmDialog();
        waitFor(ChefGoodsManageActivity.class);
        // The refused dish was never stored, so no row carries its name.
        assertNull(dishRow("赌博水煮鱼"));
    }

    /**
     * Taps save, expects exactly this toast, and checks the editor did not close.
     */
    private void saveShows(String message) {
        click(R.id.ui_btn_save_good);
        waitForToast(message);
        assertTrue(top() instanceof AddGoodsActivity);
    }
}
