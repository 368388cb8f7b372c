/*
 * Sets the backend's latestVersion to 1.0.2 and launches until the upgrade dialog shows. One test
 * then accepts and checks the version.txt entry of the written APK; the other declines and expects
 * start-up to reach the welcome screen.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorsarex.android.seller.R;
import com.dorsarex.host.AppHost;
import com.dorsarex.stub.server.StubServer;
import com.dorsarex.ui.SplashActivity;
import com.dorsarex.ui.WelcomeActivity;
import com.dorsarex.util.FileUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

/** Job 50: the start-up upgrade offer, its download, and going on without it. */
public class WebUpgradeDownloadTest extends AppTest {

    @Test
    public void upgradeDownloadsTheNewVersionToTheApkFile() throws Exception {
        StubServer.setting("latestVersion", "1.0.2");
        launchUntilOffered();
        confirmDialog();
        // The APK is written into the app's image folder, under the file name the apk_name string
        // gives.
        File apk = new File(FileUtils.getAppImageDir(), RuntimeEnvironment.getApplication().getString(R.string.apk_name));
        // Both must hold, bytes in the file and the progress text gone, so the download has ended
        // and not just begun.
        waitUntil(() -> apk.length() > 0 && !shown().contains("正在下载新版本"));
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("1.0.2", new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(),
                    StandardCharsets.UTF_8));
        }
        // the installer takes over; start-up does not go on
        assertTrue(top() instanceof SplashActivity);
    }

    @Test
    public void declinedUpgradeGoesOnWithStartUp() {
        StubServer.setting("latestVersion", "1.0.2");
        launchUntilOffered();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        waitFor(WelcomeActivity.class);
    }

    private void launchUntilOffered() {
        // The screen is started from the Application context, which on Android needs
        // FLAG_ACTIVITY_NEW_TASK, the way the launcher starts it.
        RuntimeEnvironment.getApplication().startActivity(AppHost.launcherIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        waitUntil(() -> shown().contains("小厨有新版本啦！") && shown().contains("1. 支持呼叫配送员帮忙送"));
    }
}
