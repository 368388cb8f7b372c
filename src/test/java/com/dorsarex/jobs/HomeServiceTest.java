/*
 * Checks the background work the home screen starts: a polling service whose answers update the
 * home counters, an alarm for unconfirmed orders, polling that stops when nothing is left to do,
 * push registration, and app-status reports. Tests change the server's data directly, holding the
 * server API object's lock each time. They then step the main looper, or advance its clock, so the
 * app's requests and timers run. The expected counts come from the seeded orders: three to confirm
 * and six to make today.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.media.MediaPlayer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorsarex.android.seller.R;
import com.dorsarex.host.AppHost;
import com.dorsarex.model.DataController;
import com.dorsarex.stub.server.StubServer;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.xstate.XState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** Jobs 51 (polling data service and its unconfirmed-order alarm), 52 (push registration) and 36 (foreground/background status). */
public class HomeServiceTest extends OrderBaseTest {

    /** A buyer places an order for today at the seller's shop (the backend gets it, as from the buyer app). */
    private static void buyerPlacesOrder(String orderId, String state) {
        // Copies order 80002 through a JSON round trip, so setting the id and state below leaves
        // the seeded order untouched.
        JSONObject order = JSON.parseObject(serverOrder("80002").toJSONString());
        order.put("orderId", orderId);
        order.put("state", state);
        Object api = serverApi();
        // Locks the API object while adding, as every test here does when it touches the server's
        // lists.
        synchronized (api) {
            ((JSONArray) field(api, "orders")).add(order);
        }
    }

    @Test
    public void homeCountersFollowTheServicesPolls() {
        loginAsSeller();
        waitUntil(() -> "3".equals(text(R.id.tv_to_be_confirmed_order_count)));
        waitForText("6\n  今日待做");
        runSteps(10); // the service's first poll, made on binding, is answered

        buyerPlacesOrder("80101", "WAIT_RECEIVE_ORDER");
        runSteps(5);
        // Adding an order changes nothing on screen by itself: the count stays at 3 until the
        // service polls again.
        assertEquals("3", text(R.id.tv_to_be_confirmed_order_count));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS); // the next poll is due
        // The next poll sees the new order: 3 + 1 = 4 to confirm and 6 + 1 = 7 to make today.
        waitUntil(() -> "4".equals(text(R.id.tv_to_be_confirmed_order_count)));
        waitForText("7\n  今日待做");
    }

    @Test
    public void theUnconfirmedOrdersAlarmRingsInsideTheServersAlarmWindow() {
        // The alarm window is set to cover the whole day before login, so the alarm is due
        // whatever time the test runs.
        StubServer.setting("alarmPeriod", "00:00-23:59");
        loginAsSeller();
        waitUntil(() -> "3".equals(text(R.id.tv_to_be_confirmed_order_count)));
        waitUntil(() -> {
            // Reads the controller's private player by reflection; the test passes once the player
            // exists and is playing.
            MediaPlayer alarm = (MediaPlayer) field(DataController.INSTANCE, "mMP");
            return alarm != null && alarm.isPlaying();
        });
    }

    @Test
    public void pollingEndsWhenTheServerSaysSoAndTheHomeUnbinds() {
        Object api = serverApi();
        synchronized (api) {
            for (Object x : (JSONArray) field(api, "orders")) {
                JSONObject o = (JSONObject) x;
                // Completes every active order for today, so the first poll finds nothing left to
                // do.
                if (o.getIntValue("day") == 0 && o.getString("state").matches("WAIT_RECEIVE_ORDER|WAIT_SEND_GOODS|DISTRIBUTING")) {
                    o.put("state", "ORDER_COMPLETED");
                }
            }
        }
        MainActivity main = loginAsSeller();
        // An unbound connection shows that the home screen has let go of the polling service.
        waitUntil(() -> !shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().isEmpty());
        waitForText("0\n  今日待做");

        buyerPlacesOrder("80102", "WAIT_RECEIVE_ORDER");
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // Even after the poll interval passes, the new order does not show and the to-do count
        // stays 0, because polling has stopped; home remains the top screen.
        runSteps(10);
        waitForText("0\n  今日待做");
        assertTrue(top() == main);
    }

    @Test
    public void theDeviceRegistersForPushesOnTheHomeScreen() {
        loginAsSeller();
        String deviceId = XState.getInfo("deviceId");
        waitUntil(() -> {
            Object api = serverApi();
            synchronized (api) {
                for (Object x : (JSONArray) field(api, "devices")) {
                    // Registration counts once some device record carries the app's device id as
                    // its push token.
                    if (deviceId.equals(((JSONObject) x).getString("pushToken"))) {
                        return true;
                    }
                }
            }
            return false;
        });
    }

    @Test
    public void goingToTheBackgroundAndBackIsReportedToTheServer() {
        loginAsSeller();
        waitForText("今日待做");
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        RunningAppProcessInfo process = new RunningAppProcessInfo(RuntimeEnvironment.getApplication().getPackageName(), 1, null);

        // the seller presses home: the app's process leaves the foreground and the screen stops
        process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        // Makes the activity manager report the process as cached while the screen is paused and
        // stopped.
        shadowOf(am).setProcesses(Collections.singletonList(process));
        ActivityController<?> home = AppHost.screens.peek();
        home.pause().stop();
        // The server should record status 2 after the app goes to the background, and status 1
        // after it comes back.
        waitUntil(() -> Integer.valueOf(2).equals(find("users", "phoneNumber", SELLER).getInteger("appStatus")));

        // and comes back
        process.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        home.restart().resume();
        waitUntil(() -> Integer.valueOf(1).equals(find("users", "phoneNumber", SELLER).getInteger("appStatus")));
    }
}
