package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs 27 (account settings: avatar, logout), 24 (bind bank card), 30 (about), 53 (logout receiver). */
public class AccountSettingsTest extends AccountAppTest {

    @Test
    public void avatarTakenWithTheCameraIsCroppedUploadedAndKeptByTheServer() throws Exception {
        loginAsSeller();
        String before = AccountService.getInstance(null).getPhoto();
        openAccountSettings();
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        click(R.id.ui_btn_aas_user_icon);
        GalleryPickerActivity gallery = waitFor(GalleryPickerActivity.class);

        // The first cell starts the camera; the camera app writes its photo where it was asked to.
        ((GridView) view(R.id.grid)).getChildAt(0).performClick();
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(gallery).receiveResult(camera, Activity.RESULT_OK, null);
        returnFromPicker(gallery);

        ImageCroppingActivity crop = waitFor(ImageCroppingActivity.class);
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
        loginAs("13800000003", "seller456");
        openAccountSettings();
        waitUntil(() -> "未绑定".equals(String.valueOf(((TextView) view(R.id.ui_tv_aas_bank_card)).getHint())));
        click(R.id.ui_ll_aas_bank_card);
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
        assertEquals("版本号 " + info.versionName + "." + info.versionCode, text(R.id.version));
    }

    @Test
    public void logoutClosesHomeThroughItsReceiverAndForgetsThePassword() {
        MainActivity home = loginAsSeller();
        openAccountSettings();
        assertEquals("138 0000 0001", text(R.id.ui_tv_aas_mobile_number));
        waitUntil(() -> "已绑定".equals(String.valueOf(((TextView) view(R.id.ui_tv_aas_bank_card)).getHint())));
        click(R.id.ui_ll_user_logout);
        waitFor(LoginActivity.class);
        waitForToast("已退出登录");
        assertTrue("the logout broadcast finishes the home screen", home.isFinishing());
        assertEquals(SELLER, value(R.id.ui_et_login_phone).replace(" ", ""));
        assertEquals("", value(R.id.ui_et_login_password));

        restartApp();
        waitFor(WelcomeActivity.class);
    }

    /**
     * The picker is started by its action, which AppHost does not hand results back to: pass the
     * gallery's result to the forwarding screen as the system would, and take that screen off the
     * stack once it has finished, so the crop screen it starts comes back to account settings.
     */
    private void returnFromPicker(Activity gallery) {
        waitUntil(() -> !(top() instanceof GalleryPickerActivity));
        Activity forward = top();
        shadowOf(forward).callOnActivityResult(1, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        assertTrue(forward.isFinishing());
        AppHost.screens.pop().pause().stop().destroy();
    }

    /** The device's media scanner: a scanned file keeps its file URI. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
