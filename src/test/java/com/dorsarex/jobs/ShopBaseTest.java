/*
 * Helpers shared by the shop tests, built on AppTest's click, view, text and wait methods.
 * Reaching the settings always goes through login, home, the shop_settings button and a wait until
 * the shop name is filled, so callers get a screen loaded from the server. reopenSettings repeats
 * that path after a back press. The row helpers build each row view from the adapter itself, so
 * they work whether or not the list has laid its rows out. deviceAt and takePhoto supply the
 * device's location and a camera picture through Robolectric shadows.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.photo.pick.GalleryPickerActivity;
import com.dorsarex.ui.shop.ShopSettingsActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the shop tests share: the settings screen, list taps, the action-bar save, the photo picker's camera cell, the device's location. */
public abstract class ShopBaseTest extends AppTest {

    /**
     * A buyer account, for tests that need someone other than the seller.
     */
    public static final String BUYER = "13800000002", BUYER_PASSWORD = "buyer123";
    /** What the app's field validator shows under an empty required field. */
    public static final String REQUIRED = "必填项不能为空";

    /** Logs in as the seller with the open shop and opens 店铺设置 from home; returns it once loaded. */
    protected ShopSettingsActivity openSettings() {
        loginAsSeller();
        return settingsFromHome();
    }

    protected ShopSettingsActivity settingsFromHome() {
        waitFor(MainActivity.class);
        // The settings entry can appear after home is shown, and a click before that would find no
        // view.
        waitUntil(() -> top().findViewById(R.id.shop_settings) != null);
        click(R.id.shop_settings);
        return settingsLoaded();
    }

    /** Waits until the settings screen is on top and shows the shop the server has. */
    protected ShopSettingsActivity settingsLoaded() {
        ShopSettingsActivity s = waitFor(ShopSettingsActivity.class);
        // An empty shop name means the server's data has not arrived yet, so callers would
        // otherwise read blank fields.
        waitUntil(() -> text(R.id.ui_tv_ss_shop_name).length() > 0);
        return s;
    }

    /** Leaves the top screen with back and reopens the settings from home (a fresh read). */
    protected ShopSettingsActivity reopenSettings() {
        // Back from settings lands on home, and settings is then opened again so its fields are
        // read anew.
        top().onBackPressed();
        waitFor(MainActivity.class);
        return settingsFromHome();
    }

    /** Forgets the toasts shown so far, so a wait for a text already shown waits for a new one. */
    protected static void clearToasts() {
        // ShadowToast.reset drops every toast Robolectric has recorded, so waitForToast cannot
        // match an earlier identical text.
        ShadowToast.reset();
    }

    /** Taps the action-bar save item of the top screen. */
    protected void save() {
        Activity a = top();
        // A screen that never built an options menu gives null here, and the assertion then fails
        // with the screen's contents instead of a NullPointerException.
        MenuItem item = shadowOf(a).getOptionsMenu() == null ? null : shadowOf(a).getOptionsMenu().findItem(R.id.action_save);
        assertNotNull("no save item on " + shown(), item);
        // The activity's handler is called directly with the item, as a tap on it would.
        a.onOptionsItemSelected(item);
    }

    /** Taps row `position` (as the list counts, header rows included) of the list with this id. */
    protected void tapRow(int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) view(listId);
        // The list must hold more than position rows; for example, position 4 needs a count of at
        // least 5.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // A row view is built from the adapter and passed with its position and item id, which is
        // what the list's item-click listener receives.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    /** The texts of the rows of an adapter, joined. */
    protected static String rows(AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        ListAdapter a = (ListAdapter) list.getAdapter();
        // A null adapter gives an empty string. Each TextView's text is followed by a space and
        // each row by '|', so two rows 1.0公里 and 2.0公里 give "1.0公里 |2.0公里 |".
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View row = a.getView(i, null, list);
            collect(row, out);
            out.append('|');
        }
        return out.toString();
    }

    /**
     * Walks the row's view tree depth first and collects the text of every TextView in layout
     * order.
     */
    private static void collect(View v, StringBuilder out) {
        if (v instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) v).getText()).append(' ');
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The device's position, as the network provider reports it. */
    protected static void deviceAt(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        // The network provider is enabled before the fix is simulated, so code asking the location
        // manager gets this position.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).simulateLocation(l);
    }

    /** In the photo picker the app opened, taps the camera cell; the device's camera answers with a picture. */
    protected void takePhoto() {
        GalleryPickerActivity gallery = waitFor(GalleryPickerActivity.class);
        GridView grid = gallery.findViewById(R.id.grid);
        // Cell 0 of the grid is the camera cell, and its freshly built view is clicked directly.
        // The picker finishes once the picture is back, which is what the wait checks.
        grid.getAdapter().getView(0, null, grid).performClick();
        waitUntil(gallery::isFinishing);
    }
}
