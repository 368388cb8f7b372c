/*
 * Starts the app from the launcher with no account logged in and expects the welcome screen to
 * show both register and login. It then runs assertControlsShowAWord over the screen and follows
 * the register button to RegisterActivity.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertTrue;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.LoginActivity;
import com.dorsarex.ui.WelcomeActivity;
import com.dorsarex.ui.account.RegisterActivity;

import org.junit.Test;

/** Jobs 1 and 2: start-up with the signed config-center call (job 55: the backend checks x-sign), then the welcome chooser. */
public class StartTest extends AppTest {

    @Test
    public void startWithoutLoginShowsWelcomeWithRegisterAndLogin() {
        startFromLauncher();
        assertTrue(shown(), shown().contains("注册") && shown().contains("登录"));
        assertControlsShowAWord();
        click(R.id.ui_btn_viewpage_reg);
        waitFor(RegisterActivity.class);
    }
}
