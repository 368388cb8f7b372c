/*
 * Drives the buyer's shipping-address screens against seeded server data and checks both what each
 * screen shows and what the server keeps. Both tests start from openList, which logs in as the
 * buyer and waits for a seeded address row, so the list has loaded before anything is clicked. The
 * add test goes through the list, the edit form, the address form, the region and district pickers
 * and the map, in that order, because the address form's confirm button enables only after a city
 * and a district are chosen. It then proves the saved position by locating with the new address
 * and reading a dish's distance. The edit test changes a phone number, deletes the address and
 * reopens the list to check the server.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.common.CustomLocationActivity;
import com.dorsarex.ui.common.FillAddressActivity;
import com.dorsarex.ui.common.HomeTownActivity;
import com.dorsarex.ui.common.HomeTownDistrictActivity;
import com.dorsarex.ui.common.SettingAddressActivity;
import com.dorsarex.ui.common.ShippingAddressEditActivity;
import com.dorsarex.ui.custom.GoodsDetailActivity;
import com.dorsarex.ui.custom.ShippingAddressActivity;

import org.junit.Test;

/** Job 49: the buyer's shipping addresses (list, add through city/district/map, edit, delete). */
public class BuyerAddressTest extends OlderBaseTest {

    /**
     * The seeded 中关村 row is the load marker for both tests; waiting on it keeps later clicks off
     * an empty list.
     */
    private void openList() {
        loginAs(BUYER, BUYER_PASSWORD);
        open(ShippingAddressActivity.class);
        waitForText("中关村大街27号中关村大厦8层");
    }

    @Test
    public void buyerAddsAnAddressThroughCityDistrictAndMapItIsListedAndLocatesHim() {
        openList();
        click(R.id.actionbar_right_text_btn);
        waitFor(ShippingAddressEditActivity.class);
        type(R.id.ui_et_asae_consignee, "李小米");
        type(R.id.ui_et_consignee_phone, "13800000002");
        // Consignee and phone alone are not enough: the save button stays unclickable until an
        // address comes back from the address form.
        assertFalse(view(R.id.actionbar_right_text_btn).isClickable()); // no address yet
        click(R.id.ui_rl_asae_address);
        waitFor(FillAddressActivity.class);
        assertFalse(view(R.id.actionbar_right_text_btn).isEnabled());
        assertFalse(view(R.id.road_name_value).isShown());
        click(R.id.city_container);
        waitFor(HomeTownActivity.class);
        waitForText("浙江省");
        // shown() is passed as the failure message, so a wrong province list prints the whole
        // screen text.
        assertFalse(shown(), shown().contains("四川省")); // only served regions
        // Picking a province loads its cities in the same picker; picking a city returns to the
        // address form, which joins province and city with a space.
        clickInRow("浙江省", 0);
        waitForText("杭州市");
        clickInRow("杭州市", 0);
        waitFor(FillAddressActivity.class);
        assertEquals("浙江省 杭州市", text(R.id.city_value));
        type(R.id.ui_et_aafm_advise, "湖滨延安路258号");
        assertFalse(view(R.id.actionbar_right_text_btn).isEnabled()); // no district yet
        click(R.id.district_container);
        waitFor(HomeTownDistrictActivity.class);
        waitForText("上城区");
        clickInRow("上城区", 0);
        waitFor(FillAddressActivity.class);
        assertEquals("上城区", text(R.id.district_value));
        // City, street and district are now all filled, and only at this point does the confirm
        // button enable.
        assertTrue(view(R.id.actionbar_right_text_btn).isEnabled());
        click(R.id.actionbar_right_text_btn);
        waitFor(CustomLocationActivity.class);
        // The map page resolves the typed street asynchronously, so its target label is polled
        // until it shows that street before the pin is confirmed.
        waitUntil(() -> "湖滨延安路258号".equals(text(R.id.target_position)));
        click(R.id.actionbar_right_text_btn);
        waitFor(ShippingAddressEditActivity.class);
        // The edit form joins province, city, district and street with no separators, unlike the
        // spaced city value on the address form.
        assertEquals("浙江省杭州市上城区湖滨延安路258号", text(R.id.ui_tv_asae_address));
        assertTrue(view(R.id.actionbar_right_text_btn).isClickable());
        click(R.id.actionbar_right_text_btn);
        // The success toast, then the list showing the new street and region, show the address was
        // saved.
        waitForToast("添加地址成功");
        waitFor(ShippingAddressActivity.class);
        waitForText("湖滨延安路258号");
        assertTrue(shown(), shown().contains("浙江省杭州市上城区"));

        // the place picked on the map keeps its longitude: located by it, the dish page measures from 杭州
        open(SettingAddressActivity.class); // the buyer locates by his saved address
        waitForText("杭州市上城区");
        clickInRow("杭州市上城区", 0);
        // The expected 1133.9km holds only if the address saved from the map carries a 杭州
        // position.
        open(GoodsDetailActivity.class, new Intent().putExtra("key_intent_goods_id", 30001L)
                .putExtra("key_intent_goto_goods_detail_id", 0));
        waitForText("红烧肉肥而不腻");
        assertEquals("1133.9km", text(R.id.tv_distance)); // 杭州 to the shop in 北京
    }

    @Test
    public void buyerEditsAnAddressThenDeletesIt() {
        openList();
        // Tapping a row opens the same activity used for adding, now titled for editing and filled
        // from that address.
        clickInRow("肇嘉浜路1111号美罗城", 0);
        waitFor(ShippingAddressEditActivity.class);
        assertEquals("修改收货地址", text(R.id.actionbar_tv_title));
        assertEquals("李先生", text(R.id.ui_et_asae_consignee));
        // A seven-digit phone is refused with a format toast and the form stays open; the
        // eleven-digit number below is accepted.
        type(R.id.ui_et_consignee_phone, "1370000");
        click(R.id.actionbar_right_text_btn);
        waitForToast("手机号格式不符");
        type(R.id.ui_et_consignee_phone, "13700000010");
        click(R.id.actionbar_right_text_btn);
        waitForToast("修改收货地址成功");
        waitFor(ShippingAddressActivity.class);
        waitForText("13700000010");

        clickInRow("肇嘉浜路1111号美罗城", 0);
        waitFor(ShippingAddressEditActivity.class);
        // Deleting from the edit page returns to the list, where the row disappears.
        click(R.id.ui_ll_delete);
        waitForToast("删除地址成功");
        waitFor(ShippingAddressActivity.class);
        waitUntil(() -> !shown().contains("肇嘉浜路1111号美罗城"));
        // the server no longer has it either
        top().finish();
        open(ShippingAddressActivity.class);
        waitForText("中关村大街27号中关村大厦8层");
        assertFalse(shown(), shown().contains("肇嘉浜路1111号美罗城"));
    }
}
