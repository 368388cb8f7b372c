/*
 * End-to-end tests of account settings: changing the avatar through the gallery, camera and
 * cropping; binding a bank card behind a password dialog; the about screen's version text; and
 * logout. Each test logs in from the launcher. It then checks both what the screens show and what
 * the account service or a later login reports.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.host.AppHost;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.AboutActivity;
import com.dorsarex.ui.LoginActivity;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.WelcomeActivity;
import com.dorsarex.ui.account.AccountSettingsActivity;
import com.dorsarex.ui.account.BoundBankCardActivity;
import com.dorsarex.ui.common.ImageCroppingActivity;
import com.dorsarex.ui.common.SelectBankActivity;
import com.dorsarex.ui.photo.pick.GalleryPickerActivity;

import org.junit.Test;

/** Jobs 27 (account settings: avatar, logout), 24 (bind bank card), 30 (about), 53 (logout receiver). */
public class AccountSettingsTest extends AccountAppTest {

    @Test
    public void avatarTakenWithTheCameraIsCroppedUploadedAndKeptByTheServer() throws Exception {
        loginAsSeller();
        // The stored photo before the change, compared afterwards to prove the upload replaced it.
        String before = AccountService.getInstance(null).getPhoto();
        openAccountSettings();
        click(R.id.ui_btn_aas_user_icon);
        waitFor(GalleryPickerActivity.class);
        // The first cell starts the camera; the device's camera app answers with a photo.
        ((GridView) view(R.id.grid)).getChildAt(0).performClick();

        ImageCroppingActivity crop = waitFor(ImageCroppingActivity.class);
        // Saving from the crop screen's menu starts the upload; the settings screen and its toast
        // follow.
        shadowOf(crop).clickMenuItem(R.id.action_save);
        waitFor(AccountSettingsActivity.class);
        waitForToast("头像修改成功");

        String uploaded = AccountService.getInstance(null).getPhoto();
        assertNotEquals(before, uploaded);
        logoutAndLoginAs(SELLER, SELLER_PASSWORD);
        assertEquals("the server's login answer carries the new avatar", uploaded, AccountService.getInstance(null).getPhoto());
    }

    @Test
    public void bankCardIsBoundAfterThePasswordCheckAndShownOnTheNextVisit() {
        // This second seller starts with no bound card, which the hint on the bank row shows.
        loginAs("13800000003", "seller456");
        openAccountSettings();
        waitUntil(() -> "未绑定".equals(String.valueOf(((TextView) view(R.id.ui_tv_aas_bank_card)).getHint())));
        click(R.id.ui_ll_aas_bank_card);
        // An account without a card must pass a password check in a dialog first.
        waitUntil(() -> dialogShows("您还未绑定银行卡，请输入登录密码后绑定"));
        typeInDialog(R.id.et_verify_password, "seller456");
        confirmDialog();
        waitFor(BoundBankCardActivity.class);

        click(R.id.ui_ll_abbc_bank_name);
        waitFor(SelectBankActivity.class);
        waitUntil(() -> ((ListView) view(R.id.ui_lv_asb_listview)).getAdapter() != null);
        ((ListView) view(R.id.ui_lv_asb_listview)).performItemClick(null, 1, 1);
        click(R.id.actionbar_right_text_btn);
        waitFor(BoundBankCardActivity.class);
        assertEquals("中国建设银行", text(R.id.ui_tv_abbc_bank_name));
        type(R.id.ui_et_abbc_card_number, "6228480012345678901");
        type(R.id.ui_et_abbc_card_number_repeat, "6228480012345678901");
        type(R.id.ui_et_abbc_user_name, "陈美玲");
        click(R.id.actionbar_right_text_btn);
        waitFor(AccountSettingsActivity.class);
        waitForToast("绑定银行卡成功");

        // The bank row now opens the bound card for viewing.
        click(R.id.ui_ll_aas_bank_card);
        waitFor(BoundBankCardActivity.class);
        assertEquals("中国建设银行", text(R.id.ui_tv_abbc_bank_name));
        // On the next visit the card number is masked, and only its last three digits show.
        assertEquals("**** **** **** **** 901", value(R.id.ui_et_abbc_card_number));
        assertEquals("陈美玲", value(R.id.ui_et_abbc_user_name));
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        loginAsSeller();
        openAccountSettings();
        click(R.id.lay_about_dorsarex);
        waitFor(AboutActivity.class);
        PackageInfo info = top().getPackageManager().getPackageInfo(top().getPackageName(), 0);
        // The expected text is the label, a space, then versionName and versionCode joined by a
        // dot.
        assertEquals("版本号 " + info.versionName + "." + info.versionCode, text(R.id.version));
    }

    @Test
    public void logoutClosesHomeThroughItsReceiverAndForgetsThePassword() {
        MainActivity home = loginAsSeller();
        openAccountSettings();
        // The number is shown grouped 3-4-4 with spaces.
        assertEquals("138 0000 0001", text(R.id.ui_tv_aas_mobile_number));
        waitUntil(() -> "已绑定".equals(String.valueOf(((TextView) view(R.id.ui_tv_aas_bank_card)).getHint())));
        click(R.id.ui_ll_user_logout);
        waitFor(LoginActivity.class);
        waitForToast("已退出登录");
        // home was kept from the login and is finishing because the logout broadcast reached it.
        assertTrue("the logout broadcast finishes the home screen", home.isFinishing());
        // The login screen keeps the phone number (its spaces are removed here) and leaves the
        // password empty.
        assertEquals(SELLER, value(R.id.ui_et_login_phone).replace(" ", ""));
        assertEquals("", value(R.id.ui_et_login_password));

        // With the login forgotten, a restart stops on the welcome screen.
        AppHost.restartApp();
        waitFor(WelcomeActivity.class);
    }
}
