/*
 * Checks that a stored login lets a restarted app reach home by itself. After the restart it waits
 * for home and its loaded content, then scans every screen the host recorded for a login or
 * welcome screen.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertFalse;

import com.dorsarex.host.AppHost;
import com.dorsarex.ui.LoginActivity;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.WelcomeActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Jobs 1 and 3: a stored login survives an app restart, the start-up logs in again by itself. */
public class AccountSessionTest extends AccountAppTest {

    @Test
    public void loginSurvivesAnAppRestart() {
        loginAsSeller();
        AppHost.restartApp();
        waitFor(MainActivity.class);
        waitUntil(() -> shown().contains("王师傅家常菜"));
        for (ActivityController<?> screen : AppHost.screens) {
            Object activity = screen.get();
            assertFalse("no login on the way: " + activity, activity instanceof LoginActivity || activity instanceof WelcomeActivity);
        }
    }
}
