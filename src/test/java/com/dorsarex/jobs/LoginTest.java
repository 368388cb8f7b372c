/*
 * Logs in through the launcher and login screens, then checks how the app shows the server's
 * refusals: one for a wrong password, and one for a call made after the server has dropped every
 * session.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.LoginActivity;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.shop.MyIncomeActivity;

import org.junit.Test;

/** Job 3: log in; job 7 starts from it. */
public class LoginTest extends AppTest {

    @Test
    public void sellerLogsInAndReachesHome() {
        loginAsSeller();
        waitForToast("登录成功");
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        startFromLauncher();
        click(R.id.ui_btn_viewpage_login);
        waitFor(LoginActivity.class);
        type(R.id.ui_et_login_phone, SELLER);
        type(R.id.ui_et_login_password, "wrong-password");
        click(R.id.ui_btn_login);
        // Waits for any toast, then checks that it carries the server's message and that the login
        // screen is still on top.
        waitUntil(() -> toast() != null);
        assertEquals("手机号或密码错误", toast());
        assertTrue(top() instanceof LoginActivity);
    }

    @Test
    public void callsAfterTheSessionEndsAreRefusedWithTheServersMessage() throws Exception {
        loginAsSeller();
        Object api = OrderBaseTest.serverApi();
        synchronized (api) {
            ((java.util.Map<?, ?>) OrderBaseTest.field(api, "sessions")).clear();
        }
        click(R.id.my_income);
        waitFor(MyIncomeActivity.class);
        waitForToast("登录已失效，请重新登录");
    }
}
