package com.dorsarex.jobs;

import static org.junit.Assert.assertFalse;

import com.dorsarex.android.seller.R;
import com.dorsarex.host.AppHost;
import com.dorsarex.ui.LoginActivity;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.WelcomeActivity;

import org.junit.Test;

/** Job 3's stored login (AccountService) as jobs 1 and 27 rely on it: it survives an app restart. */
public class AccountSessionTest extends AccountAppTest {

    @Test
    public void loginSurvivesAnAppRestart() {
        loginAsSeller();
        restartApp();
        waitFor(MainActivity.class);
        waitUntil(() -> shown().contains("王师傅家常菜"));
        for (Object screen : AppHost.screens) {
            Object activity = ((org.robolectric.android.controller.ActivityController<?>) screen).get();
            assertFalse("no login on the way: " + activity, activity instanceof LoginActivity || activity instanceof WelcomeActivity);
        }
    }
}
