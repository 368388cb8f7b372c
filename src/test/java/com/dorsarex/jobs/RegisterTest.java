/*
 * Tests registering a new seller and resetting a forgotten password through the shared phone, code
 * and password screens. Both flows start at the same phone-entry screen, reached either from the
 * launcher's register button or from the login screen's forgotten-password link. The codes sent by
 * SMS are read back from the stub server. The image code is read off the captcha image itself, so
 * the flows run without knowing any fixed code.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dorsarex.android.seller.R;
import com.dorsarex.stub.server.StubServer;
import com.dorsarex.ui.LoginActivity;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.account.RegPhoneVerifyActivity;
import com.dorsarex.ui.account.RegSetPasswordActivity;
import com.dorsarex.ui.account.RegisterActivity;
import com.dorsarex.ui.account.RegisterSuccessActivity;
import com.dorsarex.ui.common.WebViewActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Jobs 4 (register) and 5 (reset a forgotten password). */
public class RegisterTest extends AccountAppTest {

    /**
     * This number must not yet be registered, since registering it is expected to succeed.
     */
    static final String NEW_PHONE = "13900001111";

    @Test
    public void newSellerRegistersAndCanLogInWithTheNewAccount() {
        openRegister();
        type(R.id.ui_et_verify_phone, NEW_PHONE);
        click(R.id.btnRegisterPhoneInputedNext);
        waitFor(RegPhoneVerifyActivity.class);
        assertEquals("验证码已发送至" + NEW_PHONE, toast());
        // The code typed is the last one the stub server sent to this number.
        type(R.id.ui_et_input_verify_code, StubServer.lastSmsCode(NEW_PHONE));
        click(R.id.ui_btn_rpv_phone_verify_next);
        waitFor(RegSetPasswordActivity.class);
        type(R.id.ui_et_arsp_nick_name, "新家厨");
        click(R.id.ui_ll_aas_sex);
        // The second sex choice in the dialog is the one shown as female.
        pickInDialog(1);
        assertEquals("女", text(R.id.ui_tv_aas_sex));
        type(R.id.ui_et_set_reg_password, "newpass1");
        type(R.id.ui_et_set_reg_confirm_password, "newpass1");
        click(R.id.ui_btn_finish_reg);
        waitFor(RegisterSuccessActivity.class);
        assertTrue(shown().contains("注册成功"));
        waitFor(MainActivity.class);
        assertTrue("a new seller has no shop yet", shown().contains("立即成为家厨"));

        // Logging out and back in with the new number and password proves the account was really
        // stored.
        click(R.id.tv_logout);
        waitFor(LoginActivity.class);
        type(R.id.ui_et_login_phone, NEW_PHONE);
        type(R.id.ui_et_login_password, "newpass1");
        click(R.id.ui_btn_login);
        waitFor(MainActivity.class);
        waitForToast("登录成功");
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() throws Exception {
        openRegister();
        click(R.id.ui_tv_ar_service_terms);
        WebViewActivity page = waitFor(WebViewActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.msWebView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/h5/buyers_agreement.html"));
        // The page's URL is fetched directly, and it must answer 200 with a body containing the
        // agreement title.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
        }
    }

    @Test
    public void phoneNumberChecksAndTheResendLock() {
        openRegister();
        click(R.id.btnRegisterPhoneInputedNext);
        assertEquals("请填写手机号", toast());
        // Seven digits fails the format check before anything is sent.
        type(R.id.ui_et_verify_phone, "1380000");
        click(R.id.btnRegisterPhoneInputedNext);
        assertEquals("手机号格式不符", toast());
        // The seller's own number is already registered and is refused by the server, leaving the
        // first step on screen.
        type(R.id.ui_et_verify_phone, SELLER);
        click(R.id.btnRegisterPhoneInputedNext);
        waitForToast("该手机号已注册");
        assertTrue(top() instanceof RegisterActivity);

        // A code goes out, then each further number reuses it until the 30-second lock refuses.
        nextWith("13900002221");
        nextWith("13900002222");
        nextWith("13900002223");
        type(R.id.ui_et_verify_phone, "13900002224");
        click(R.id.btnRegisterPhoneInputedNext);
        // The wait message may show any count from 1 to 30 seconds, since the time left depends on
        // how long the earlier steps took.
        assertTrue(toast(), toast().matches("请等待([1-9]|[12][0-9]|30)秒才能继续"));
        assertTrue(top() instanceof RegisterActivity);
        // No code was sent to the refused number.
        assertNull(StubServer.lastSmsCode("13900002224"));
    }

    @Test
    public void wrongCodeIsRefusedAndThePasswordPageChecksItsFields() {
        openRegister();
        type(R.id.ui_et_verify_phone, NEW_PHONE);
        click(R.id.btnRegisterPhoneInputedNext);
        waitFor(RegPhoneVerifyActivity.class);
        click(R.id.ui_btn_rpv_phone_verify_next);
        assertEquals("请填写验证码", toast());
        String code = StubServer.lastSmsCode(NEW_PHONE);
        // Picks a code sure to differ from the real one, whatever that is.
        type(R.id.ui_et_input_verify_code, code.equals("000000") ? "111111" : "000000");
        click(R.id.ui_btn_rpv_phone_verify_next);
        waitForToast("验证码错误");
        assertTrue(top() instanceof RegPhoneVerifyActivity);
        type(R.id.ui_et_input_verify_code, code);
        click(R.id.ui_btn_rpv_phone_verify_next);
        waitFor(RegSetPasswordActivity.class);

        click(R.id.ui_btn_finish_reg);
        assertEquals("请填写昵称", toast());
        // The nickname field drops the exclamation mark and keeps only ten characters, so the nine
        // Chinese digits lose their last one. The toast states the rule.
        type(R.id.ui_et_arsp_nick_name, "王五!一二三四五六七八九");
        assertEquals("王五一二三四五六七八", text(R.id.ui_et_arsp_nick_name));
        assertEquals("昵称须2-10字的中文/字母/数字", toast());
        // The password field filters out the space and the Chinese character, leaving five
        // characters.
        type(R.id.ui_et_set_reg_password, "abc 12中");
        assertEquals("abc12", text(R.id.ui_et_set_reg_password));
        assertEquals("密码须6-32位", toast());
        // The checks run in a fixed order, nickname, then sex, then password, then its length,
        // then the confirmation, and each refusal names only the first field that fails.
        type(R.id.ui_et_set_reg_password, "");
        type(R.id.ui_et_arsp_nick_name, "王");
        click(R.id.ui_btn_finish_reg);
        assertEquals("昵称须2-10字的中文/字母/数字", toast());
        type(R.id.ui_et_arsp_nick_name, "王五");
        click(R.id.ui_btn_finish_reg);
        assertEquals("性别不能为空", toast());
        click(R.id.ui_ll_aas_sex);
        pickInDialog(0);
        click(R.id.ui_btn_finish_reg);
        assertEquals("请输入密码", toast());
        type(R.id.ui_et_set_reg_password, "abc12");
        click(R.id.ui_btn_finish_reg);
        assertEquals("密码须6-32位大小写英文或数字", toast());
        type(R.id.ui_et_set_reg_password, "abc123");
        type(R.id.ui_et_set_reg_confirm_password, "abc124");
        click(R.id.ui_btn_finish_reg);
        assertEquals("确认密码必须和登录密码一致", toast());
        assertTrue(top() instanceof RegSetPasswordActivity);
    }

    @Test
    public void forgottenPasswordIsResetWithImageAndSmsCodes() {
        openForgotPassword();
        type(R.id.ui_et_verify_phone, SELLER);
        click(R.id.btnRegisterPhoneInputedNext);
        waitFor(RegPhoneVerifyActivity.class);
        // The image code must be filled before a new SMS code is requested with the resend button.
        type(R.id.et_image_result, imageCode((ImageView) view(R.id.imv_code), null));
        click(R.id.ui_btn_rpv_resend);
        // The countdown label shows that the request was accepted and a code went out.
        waitUntil(() -> text(R.id.ui_btn_rpv_resend).startsWith("重新获取("));
        type(R.id.ui_et_input_verify_code, StubServer.lastSmsCode(SELLER));
        click(R.id.ui_btn_rpv_phone_verify_next);
        waitFor(RegSetPasswordActivity.class);
        type(R.id.ui_et_set_reg_password, "newpass9");
        type(R.id.ui_et_set_reg_confirm_password, "newpass9");
        assertEquals("完成", text(R.id.ui_btn_finish_reg));
        click(R.id.ui_btn_finish_reg);
        waitFor(LoginActivity.class);
        waitForToast("修改密码成功");

        // The login screen comes back with the number filled in. Spaces are stripped since the
        // field may show the number in groups.
        assertEquals(SELLER, value(R.id.ui_et_login_phone).replace(" ", ""));
        type(R.id.ui_et_login_password, SELLER_PASSWORD);
        click(R.id.ui_btn_login);
        // The old password no longer works after the reset.
        waitForToast("手机号或密码错误");
        type(R.id.ui_et_login_password, "newpass9");
        click(R.id.ui_btn_login);
        waitFor(MainActivity.class);
    }

    @Test
    public void resetRefusesAnUnknownNumberAndAWrongImageCode() {
        openForgotPassword();
        type(R.id.ui_et_verify_phone, "13900009999");
        click(R.id.btnRegisterPhoneInputedNext);
        // An unregistered number is refused on the first step, which stays on screen.
        waitForToast("该手机号未注册");
        assertTrue(top() instanceof RegisterActivity);

        type(R.id.ui_et_verify_phone, SELLER);
        click(R.id.btnRegisterPhoneInputedNext);
        waitFor(RegPhoneVerifyActivity.class);
        ImageView captcha = (ImageView) view(R.id.imv_code);
        String image = imageCode(captcha, null);
        Drawable first = captcha.getDrawable();
        // Picks an answer sure to differ from the image's real code.
        type(R.id.et_image_result, image.equals("0000") ? "1111" : "0000");
        click(R.id.ui_btn_rpv_resend);
        waitForToast("图形验证码错误");
        // A wrong image code blocks the SMS, so none is recorded for the seller.
        assertNull(StubServer.lastSmsCode(SELLER));
        // Passing the earlier drawable makes the check look at the image shown after the refusal,
        // not the first one.
        imageCode(captcha, first);
        assertEquals("a new image is shown with an empty answer", "", text(R.id.et_image_result));
    }

    private void openRegister() {
        // Registration starts from the launcher's register button on the welcome pages.
        startFromLauncher();
        click(R.id.ui_btn_viewpage_reg);
        waitFor(RegisterActivity.class);
    }

    private void openForgotPassword() {
        // The forgotten-password flow reaches the same phone-entry screen by way of the login
        // screen's link.
        startFromLauncher();
        click(R.id.ui_btn_viewpage_login);
        waitFor(LoginActivity.class);
        click(R.id.ui_tv_login_form_forget_password);
        waitFor(RegisterActivity.class);
    }

    /** Enters a number on the first register step, goes on to the code step and, once its resend countdown runs, back. */
    private void nextWith(String phone) {
        type(R.id.ui_et_verify_phone, phone);
        click(R.id.btnRegisterPhoneInputedNext);
        waitFor(RegPhoneVerifyActivity.class);
        // Waiting for the countdown shows that a code was sent for this number before the step is
        // left.
        waitUntil(() -> text(R.id.ui_btn_rpv_resend).startsWith("重新获取("));
        // Finishing the code screen returns to the phone step for the next number.
        top().finish();
        waitFor(RegisterActivity.class);
    }
}
