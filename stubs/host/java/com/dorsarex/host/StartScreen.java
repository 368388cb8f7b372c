// Host part (not part of the app): starts the app under Robolectric and prints its first screen.
package com.dorsarex.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartScreen {
    @Test
    public void start() {
        AppHost.startApp();
        System.out.println("backend on " + AppHost.server().host());
        System.out.println(AppHost.describe(AppHost.launch()));
    }
}
