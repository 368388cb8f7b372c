/*
 * End-to-end tests of changing the login phone and the password from account settings, against the
 * stub backend. The phone change has two steps in one container. First the old number is verified
 * with an image code and an SMS code; then a new-number fragment asks for the same for the new
 * number. verifyOldPhone, sendOldPhoneCode and newStep drive these steps, and newStep reads views
 * only from the fragment now in the container. Success is proved by logging out and back in with
 * the new credentials.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.stub.server.StubServer;
import com.dorsarex.ui.account.AccountSettingsActivity;
import com.dorsarex.ui.account.ModifyLoginNumberActivity;
import com.dorsarex.ui.account.ModifyPasswordActivity;
import com.dorsarex.widget.ClearableEditText;

import org.junit.Test;

/** Jobs 28 (change the login phone) and 29 (change the password). */
public class AccountPhoneAndPasswordTest extends AccountAppTest {

    static final String NEW_PHONE = "13911112222";

    @Test
    public void loginPhoneIsChangedAfterBothNumbersAreVerified() {
        verifyOldPhone();
        waitForToast("原手机号验证成功");

        typeInNewStep(R.id.ui_et_mlnn_newphone, NEW_PHONE);
        // The new step brings its own captcha, so no earlier picture is passed as before.
        typeInNewStep(R.id.et_image_result, imageCode((ImageView) newStep(R.id.imv_code), null));
        newStep(R.id.ui_btn_mlnn_resend).performClick();
        waitForToast("验证码已发送至" + NEW_PHONE);
        typeInNewStep(R.id.ui_et_mlnn_verification_code, StubServer.lastSmsCode(NEW_PHONE));
        newStep(R.id.ui_btn_mlnn_next).performClick();
        waitFor(AccountSettingsActivity.class);
        waitForToast("登录手机号修改成功");
        // The settings row shows the number with spaces, which are removed before comparing.
        waitUntil(() -> text(R.id.ui_tv_aas_mobile_number).replace(" ", "").equals(NEW_PHONE));

        // Logging in with the new number shows that the backend changed it.
        logoutAndLoginAs(NEW_PHONE, SELLER_PASSWORD);
    }

    @Test
    public void phoneChangeRefusesAWrongCodeAndABadOrTakenNewNumber() {
        loginAsSeller();
        openAccountSettings();
        click(R.id.ui_ll_aas_loginphonenumber);
        waitFor(ModifyLoginNumberActivity.class);
        // An empty code is rejected by the field validator before any request is made.
        click(R.id.ui_btn_mlnf_next);
        assertEquals("必填项不能为空", fieldError(R.id.ui_et_mlnf_verification_code));
        sendOldPhoneCode();
        String code = StubServer.lastSmsCode(SELLER);
        // Picks a code certain to differ from the one issued: 111111 if the real one is 000000,
        // otherwise 000000.
        type(R.id.ui_et_mlnf_verification_code, code.equals("000000") ? "111111" : "000000");
        click(R.id.ui_btn_mlnf_next);
        waitForToast("验证码错误");
        type(R.id.ui_et_mlnf_verification_code, code);
        click(R.id.ui_btn_mlnf_next);
        waitForToast("原手机号验证成功");

        // A seven-digit number is refused on the screen itself, so the toast is asserted at once
        // without waiting.
        typeInNewStep(R.id.ui_et_mlnn_newphone, "1391111");
        newStep(R.id.ui_btn_mlnn_resend).performClick();
        assertEquals(top().getString(R.string.write_right_phonenumber), toast());
        // An already registered number passes the local check, but the backend refuses it and
        // issues no SMS, and the screen stays open.
        typeInNewStep(R.id.ui_et_mlnn_newphone, "13800000003");
        typeInNewStep(R.id.et_image_result, imageCode((ImageView) newStep(R.id.imv_code), null));
        newStep(R.id.ui_btn_mlnn_resend).performClick();
        waitForToast("该手机号已注册");
        assertNull(StubServer.lastSmsCode("13800000003"));
        assertTrue(top() instanceof ModifyLoginNumberActivity);
    }

    @Test
    public void passwordIsChangedAndTheNewOneLogsIn() {
        loginAsSeller();
        openAccountSettings();
        click(R.id.ui_ll_fp_loginpassword);
        waitFor(ModifyPasswordActivity.class);
        type(R.id.ui_et_mp_currenpassword, SELLER_PASSWORD);
        type(R.id.ui_et_mp_newpassword, "changed88");
        type(R.id.ui_et_mp_confirmpassword, "changed88");
        click(R.id.ui_btn_mp_button);
        waitFor(AccountSettingsActivity.class);
        waitForToast("修改密码成功");

        logoutAndLoginAs(SELLER, "changed88");
    }

    @Test
    public void passwordChangeChecksLengthMatchAndTheCurrentPassword() {
        loginAsSeller();
        openAccountSettings();
        click(R.id.ui_ll_fp_loginpassword);
        waitFor(ModifyPasswordActivity.class);
        type(R.id.ui_et_mp_currenpassword, SELLER_PASSWORD);
        // Only the new password is typed, and it is short. The empty confirm field gets the same
        // too-short error, while the current password field stays clear.
        type(R.id.ui_et_mp_newpassword, "abc");
        click(R.id.ui_btn_mp_button);
        assertNull(fieldError(R.id.ui_et_mp_currenpassword));
        assertEquals("输入内容过短", fieldError(R.id.ui_et_mp_newpassword));
        assertEquals("输入内容过短", fieldError(R.id.ui_et_mp_confirmpassword));
        type(R.id.ui_et_mp_newpassword, "abcdef1");
        type(R.id.ui_et_mp_confirmpassword, "abcdef2");
        click(R.id.ui_btn_mp_button);
        // A mismatch is caught locally, so this toast is read at once. A wrong current password is
        // only detected by the backend, so that toast is awaited.
        assertEquals("新密码和确认密码不一致", toast());
        type(R.id.ui_et_mp_currenpassword, "seller999");
        type(R.id.ui_et_mp_confirmpassword, "abcdef1");
        click(R.id.ui_btn_mp_button);
        waitForToast("原密码错误");
        assertTrue(top() instanceof ModifyPasswordActivity);
    }

    /** Settings -> 登录手机号, then the old number's image and SMS codes; ends on the new-number step. */
    private void verifyOldPhone() {
        loginAsSeller();
        openAccountSettings();
        click(R.id.ui_ll_aas_loginphonenumber);
        waitFor(ModifyLoginNumberActivity.class);
        sendOldPhoneCode();
        type(R.id.ui_et_mlnf_verification_code, StubServer.lastSmsCode(SELLER));
        click(R.id.ui_btn_mlnf_next);
        // The new-number fragment replaces the old step asynchronously; waiting for its phone
        // field lets later newStep calls find their views.
        waitUntil(() -> ((ModifyLoginNumberActivity) top()).getSupportFragmentManager()
                .findFragmentById(R.id.ui_modify_login_number_container).getView().findViewById(R.id.ui_et_mlnn_newphone) != null);
    }

    private void sendOldPhoneCode() {
        type(R.id.et_image_result, imageCode((ImageView) view(R.id.imv_code), null));
        click(R.id.ui_btn_mlnf_resend);
        // The resend button turning into a countdown label marks the SMS as requested.
        waitUntil(() -> text(R.id.ui_btn_mlnf_resend).startsWith("重新获取("));
    }

    /** A view of the new-number step, which lies over the old-number step in the same container. */
    private View newStep(int id) {
        // Both steps carry views with the same ids, such as the captcha, so lookups go through the
        // fragment now in the container rather than the activity.
        View step = ((ModifyLoginNumberActivity) top()).getSupportFragmentManager()
                .findFragmentById(R.id.ui_modify_login_number_container).getView();
        View v = step.findViewById(id);
        assertTrue("no view " + id + " on the new-number step", v != null);
        return v;
    }

    private void typeInNewStep(int id, String text) {
        View v = newStep(id);
        ((TextView) (v instanceof ClearableEditText ? ((ClearableEditText) v).editText : v)).setText(text);
    }
}
