/*
 * Fills in the shop application form row by row through the value-input, hometown and value-select
 * screens, then submits it, once as a buyer and once as a seller who already has a shop. The
 * EARLIER extra gives a prefilled form, so a second submission meets the backend's pending-review
 * or already-open refusal. The required-field and length toasts are checked along the way.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.common.HomeTownActivity;
import com.dorsarex.ui.common.ValueInputActivity;
import com.dorsarex.ui.common.ValueSelectActivity;
import com.dorsarex.ui.shop.ShopApplyActivity;

import org.junit.Test;

/** Job 40: the legacy shop application form (姓名/联系电话/所在地/地址/拿手美食/特色介绍/配送范围). */
public class OlderShopApplyTest extends OlderBaseTest {

    /** An earlier application, as the rejected-status screen hands it back to the form. */
    private static final String EARLIER = "{\"name\":\"李小米\",\"phoneNumber\":\"13800000002\","
            + "\"homeTown\":{\"provienceId\":\"440000\",\"provience\":\"广东省\",\"cityId\":\"440300\",\"city\":\"深圳市\"},"
            + "\"address\":\"南山区科技园一路\",\"adeptFood\":\"潮汕卤鹅\",\"featureDesc\":\"老卤慢炖八小时\",\"dispatchingRegion\":\"1-3公里范围\"}";

    /**
     * Opens the row's input screen, types the value and confirms, but does not wait for the form,
     * so a caller can check a validation toast while the input screen stays open.
     */
    private void input(String row, String value) {
        clickInRow(row, 0);
        waitFor(ValueInputActivity.class);
        type(R.id.ui_et_value_input, value);
        click(R.id.actionbar_right_text_btn);
    }

    /**
     * Works like input, then waits for the form to return and show the value, which only happens
     * when validation passed.
     */
    private void fill(String row, String value) {
        input(row, value);
        waitFor(ShopApplyActivity.class);
        waitForText(value);
    }

    @Test
    public void userAppliesForAShopAndTheApplicationIsKeptForReview() {
        loginAs(BUYER, BUYER_PASSWORD);
        open(ShopApplyActivity.class);
        assertTrue(shown(), shown().contains(BUYER)); // 联系电话 comes from the account
        fill("姓名", "李小米");
        // The hometown picker has two levels: a province list first, then that province's cities;
        // picking a city returns to the form with both names joined by a space.
        clickInRow("所在地", 0);
        waitFor(HomeTownActivity.class);
        waitForText("广东省");
        clickInRow("广东省", 0);
        waitForText("深圳市");
        clickInRow("深圳市", 0);
        waitFor(ShopApplyActivity.class);
        waitForText("广东省 深圳市");
        fill("地址", "南山区科技园一路");
        fill("拿手美食", "潮汕卤鹅");
        fill("特色介绍", "老卤慢炖八小时");
        clickInRow("配送范围", 0);
        waitFor(ValueSelectActivity.class);
        waitForText("3-10公里范围");
        clickInRow("3-10公里范围", 0);
        waitFor(ShopApplyActivity.class);
        waitForText("3-10公里范围");
        click(R.id.ui_btn_submit_shop_apply);
        waitForToast("家厨申请提交成功！");
        waitFor(MainActivity.class);

        // applying again, from the earlier application, while this one waits for review
        open(ShopApplyActivity.class, new Intent().putExtra("data", EARLIER));
        waitForText("潮汕卤鹅");
        click(R.id.ui_btn_submit_shop_apply);
        waitForToast("您的申请正在审核中，请耐心等待");
        // The refusal keeps the form open.
        assertTrue(top() instanceof ShopApplyActivity);
    }

    @Test
    public void everyRowIsRequiredTextsNeedFourCharactersAndAShopOwnerCannotApply() {
        loginAsSeller();
        open(ShopApplyActivity.class);
        click(R.id.ui_btn_submit_shop_apply);
        waitForToast("请填写姓名");
        fill("姓名", "王大厨");
        click(R.id.ui_btn_submit_shop_apply);
        waitForToast("请填写所在地");
        input("地址", "望京");
        // Two characters fail the 4-50 rule, so the input screen stays open and is closed by hand.
        waitForToast("填写地址需4-50字");
        assertTrue(top() instanceof ValueInputActivity);
        top().finish();
        waitFor(ShopApplyActivity.class);

        // A seller who submits a complete earlier application is refused because the account
        // already has a shop.
        open(ShopApplyActivity.class, new Intent().putExtra("data", EARLIER));
        waitForText("潮汕卤鹅");
        click(R.id.ui_btn_submit_shop_apply);
        waitForToast("您已开通店铺");
    }
}
