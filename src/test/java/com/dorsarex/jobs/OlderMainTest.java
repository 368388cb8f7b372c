/*
 * Exercises the old main screen and the screens next to it against the test backend. It covers
 * shop details loaded from the server, the closed-shop prompt, and gender and nickname edits that
 * survive a fresh login. It also covers an avatar upload through picking and cropping, the logout
 * broadcast that finishes the old main screen, and the guide pager's dots leading to login. Each
 * test logs in first, opens screens directly and polls with waitUntil rather than reading at once,
 * because server answers arrive asynchronously.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorsarex.android.seller.R;
import com.dorsarex.host.DeviceMedia;
import com.dorsarex.host.AppHost;
import com.dorsarex.ui.GuidePageActivity;
import com.dorsarex.ui.LoginActivity;
import com.dorsarex.ui.OldMainActivity;
import com.dorsarex.ui.account.AccountSettingsdActivity;
import com.dorsarex.ui.account.NickNameEditActivity;
import com.dorsarex.ui.chef.ChefGoodsManageActivity;
import com.dorsarex.ui.shop.ShopSettingsActivity;

import org.junit.Test;

/** Job 44: the old main screen (shop tab, account tab), old account settings, nickname editor, guide pages, logout receiver. */
public class OlderMainTest extends OlderBaseTest {

    @Test
    public void oldMainShowsTheShopFromTheServerAndOpensItsScreens() {
        loginAsSeller();
        open(OldMainActivity.class);
        // Polls on the address through textOrNull, so the check tolerates the view not being in
        // the layout yet; once it matches, the server's shop has been bound and the name can be
        // read directly.
        waitUntil(() -> "北京市朝阳区望京西园三区3号楼2单元501".equals(textOrNull(R.id.ui_tv_pc_shop_address)));
        assertEquals("王师傅家常菜", text(R.id.ui_tv_pc_shop_name));
        // For an open shop the header stub stays hidden; the closed-shop test below shows it.
        assertFalse(view(R.id.ui_chef_header_stub).isShown());
        click(R.id.ui_ll_pc_myorder);
        // For this account the order entry answers with a no-orders toast instead of opening a
        // list.
        waitForToast("暂无订单！");
        click(R.id.ui_ll_pc_mygoods);
        waitFor(ChefGoodsManageActivity.class);
    }

    @Test
    public void closedShopShowsTheOutOfBusinessPromptThatOpensShopSettings() {
        // A second seller account, whose shop the backend holds as out of business.
        loginAs("13800000003", "seller456");
        open(OldMainActivity.class);
        waitUntil(() -> "上海市徐汇区田林十二村15号302".equals(textOrNull(R.id.ui_tv_pc_shop_address)));
        assertTrue(shown(), shown().contains("店铺歇业中") && shown().contains("陈阿姨的小厨"));
        view(R.id.ui_chef_header_stub).performClick();
        waitFor(ShopSettingsActivity.class);
    }

    /**
     * Reads the text of a view on the top screen, or returns null when no view with that id is
     * there yet; it casts, so the id must belong to a TextView.
     */
    private String textOrNull(int id) {
        View v = top().findViewById(id);
        return v == null ? null : ((android.widget.TextView) v).getText().toString();
    }

    @Test
    public void oldAccountSettingsChangeGenderAndNicknameOnceAndTheServerKeepsThem() {
        loginAs(BUYER, BUYER_PASSWORD);
        open(AccountSettingsdActivity.class);
        assertEquals("小李", text(R.id.ui_tv_aas_nickname));
        assertEquals("女", text(R.id.ui_tv_aas_sex));
        click(R.id.ui_ll_aas_sex);
        // The label changes asynchronously after the choice, so it is polled rather than read at
        // once.
        clickDialogItem(0); // 男
        waitUntil(() -> "男".equals(text(R.id.ui_tv_aas_sex)));

        click(R.id.ui_rl_aas_nickname);
        waitFor(NickNameEditActivity.class);
        type(R.id.ui_et_anne_nick_name, "李");
        click(R.id.ui_btn_anne_button);
        // A single character is rejected locally with the 2-10 rule toast, and the editor stays
        // open for a retry.
        waitForToast("昵称必须是2-10字的中文或字母数字");
        type(R.id.ui_et_anne_nick_name, "李小厨");
        click(R.id.ui_btn_anne_button);
        // The confirmation warns that no changes remain after this one; confirming sends the
        // change.
        waitForText("本次修改后，您只有0次修改机会");
        confirmDialog();
        waitForToast("昵称已修改");
        waitFor(AccountSettingsdActivity.class);
        assertEquals("李小厨", text(R.id.ui_tv_aas_nickname));

        // logging out and in again reads both back; no changes are left for the nickname
        click(R.id.ui_ll_user_logout);
        waitFor(LoginActivity.class);
        type(R.id.ui_et_login_phone, BUYER);
        type(R.id.ui_et_login_password, BUYER_PASSWORD);
        click(R.id.ui_btn_login);
        waitFor(com.dorsarex.ui.MainActivity.class);
        open(AccountSettingsdActivity.class);
        assertEquals("李小厨", text(R.id.ui_tv_aas_nickname));
        assertEquals("男", text(R.id.ui_tv_aas_sex));
        click(R.id.ui_rl_aas_nickname);
        waitFor(NickNameEditActivity.class);
        // With no changes left, the editor hides its input and only shows the current nickname.
        assertFalse(view(R.id.ui_et_anne_nick_name).isShown());
        assertEquals("李小厨", text(R.id.ui_tv_nickname2));
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndSaved() {
        // Puts one photo into the fake device media store before the picker opens.
        DeviceMedia.putPhotos(1);
        loginAs(BUYER, BUYER_PASSWORD);
        open(AccountSettingsdActivity.class);
        click(R.id.ui_btn_aas_user_icon);
        pickPhotos(1);
        android.app.Activity crop = waitFor(com.dorsarex.ui.common.ImageCroppingActivity.class);
        // The crop screen saves through its options menu item, which is clicked through the
        // Robolectric shadow.
        org.robolectric.Shadows.shadowOf(crop).clickMenuItem(R.id.action_save);
        waitFor(AccountSettingsdActivity.class);
        waitForToast("头像修改成功");
        assertTrue(shown(), top() instanceof AccountSettingsdActivity);
        // The account service now holds the uploaded photo's server path, which must contain
        // /files/.
        String photo = com.dorsarex.service.AccountService.getInstance(null).getPhoto();
        assertTrue(photo, photo != null && photo.contains("/files/"));

        // the server keeps it: logging in again reads the same picture
        click(R.id.ui_ll_user_logout);
        waitFor(LoginActivity.class);
        // Clearing the cached photo makes the final check prove that the value came back from the
        // server on login, not from memory.
        com.dorsarex.service.AccountService.getInstance(null).setPhoto(null);
        type(R.id.ui_et_login_phone, BUYER);
        type(R.id.ui_et_login_password, BUYER_PASSWORD);
        click(R.id.ui_btn_login);
        waitFor(com.dorsarex.ui.MainActivity.class);
        assertEquals(photo, com.dorsarex.service.AccountService.getInstance(null).getPhoto());
    }

    @Test
    public void logoutFromOldAccountSettingsClosesTheOldMainScreenThroughItsReceiver() {
        loginAsSeller();
        // The old main screen is kept so that its finishing can be checked after logging out from
        // a different screen.
        OldMainActivity oldMain = open(OldMainActivity.class);
        open(AccountSettingsdActivity.class);
        click(R.id.ui_ll_user_logout);
        waitForToast("已退出登录");
        waitFor(LoginActivity.class);
        // isFinishing shows that the logout broadcast reached the old main screen's receiver.
        assertTrue(oldMain.isFinishing());
    }

    @Test
    public void guidePagesLeadToLogin() {
        startFromLauncher();
        // The guide image URLs point at the test server's files path, so the pager loads them from
        // the local backend.
        String files = "http://" + AppHost.server().host() + "/files/";
        // The guide data is a JSON extra with two URLs, which gives two pages and therefore two
        // dots.
        open(GuidePageActivity.class, new Intent().putExtra("key_intent_guide_pager",
                "{\"urls\":[\"" + files + "4\",\"" + files + "5\"]}"));
        ViewGroup dots = (ViewGroup) view(R.id.ll);
        assertEquals(2, dots.getChildCount());
        // The dot of the current page is disabled; tapping the second dot swaps which one is
        // disabled.
        assertFalse(dots.getChildAt(0).isEnabled());
        dots.getChildAt(1).performClick();
        assertFalse(dots.getChildAt(1).isEnabled());
        assertTrue(dots.getChildAt(0).isEnabled());
        // The login button may not be in the layout or may not be shown yet, so both are checked
        // on every round.
        waitUntil(() -> top().findViewById(R.id.ui_btn_viewpage_login) != null
                && top().findViewById(R.id.ui_btn_viewpage_login).isShown());
        click(R.id.ui_btn_viewpage_login);
        waitFor(LoginActivity.class);
    }
}
