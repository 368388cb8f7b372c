/*
 * Gives the order and home tests ways to look at the screen and at the backend. Screen lookups
 * walk the shown view tree of the top activity, so hidden views never match. List rows that are
 * off screen are reached by first scrolling the order list to their adapter position. Backend
 * reads use reflection to reach the test server's api object and its JSON tables, holding that
 * object's monitor while scanning, and every wait, including runSteps, goes through waitUntil.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorsarex.adapter.LunchOrderAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.host.AppHost;
import com.dorsarex.widget.LunchOrderBriefView;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the order and home tests: finding rows and texts on screen, reading the backend's state. */
public abstract class OrderBaseTest extends AppTest {

    /** The views of this type on the top screen, in layout order. */
    protected <T extends View> List<T> views(Class<T> type) {
        List<T> out = new ArrayList<>();
        // The walk starts at the window's decor view, so views outside the content area of this
        // window are searched too.
        collect(top().getWindow().getDecorView(), type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        // A view that is not shown is skipped along with its whole subtree, since isShown is
        // already false for every descendant of a hidden parent.
        if (!v.isShown()) {
            return;
        }
        // The match is checked before recursing, which keeps a parent ahead of its children in the
        // result.
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), type, out);
            }
        }
    }

    /** The shown view whose text is exactly this, on the top screen. */
    protected TextView textView(String text) {
        for (TextView t : views(TextView.class)) {
            if (text.equals(t.getText().toString())) {
                return t;
            }
        }
        return null;
    }

    /** Taps the shown view with this text (or its clickable parent). */
    protected void tap(String text) {
        View v = textView(text);
        assertNotNull("no \"" + text + "\" on " + shown(), v);
        // Climbs from the text to the nearest clickable ancestor and stops at the root, so if
        // nothing is clickable the click lands on the topmost view.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The order row of this buyer on the top screen, or null. */
    protected LunchOrderBriefView row(String buyerName) {
        for (LunchOrderBriefView row : views(LunchOrderBriefView.class)) {
            // Rows are found only while they are on screen, and each row's buyer_name view must be
            // a TextView.
            if (buyerName.equals(((TextView) row.findViewById(R.id.buyer_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** Waits for the buyer's order row, scrolling the list to it as the seller would. */
    protected LunchOrderBriefView waitForRow(String buyerName) {
        // If the row is not shown, scrollTo selects its adapter position and idles the looper, and
        // the row is then looked up again; && binds tighter than ||, so the second lookup only
        // runs after a successful scroll.
        waitUntil(() -> row(buyerName) != null || scrollTo(buyerName) && row(buyerName) != null);
        // The row is looked up once more because the lambda's result is not kept.
        return row(buyerName);
    }

    /** The order list on the top screen, or null. */
    protected ListView orderList() {
        for (ListView list : views(ListView.class)) {
            // The order list is recognised by its adapter, which is a header wrapper around a
            // LunchOrderAdapter, as a ListView with header views has.
            if (list.getAdapter() instanceof HeaderViewListAdapter
                    && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof LunchOrderAdapter) {
                return list;
            }
        }
        return null;
    }

    /** The buyers of the orders the top screen lists, in list order. */
    protected List<String> listedBuyers() {
        List<String> out = new ArrayList<>();
        ListView list = orderList();
        if (list != null) {
            // Reads the adapter rather than the views, so the buyers of rows scrolled off screen
            // are included.
            LunchOrderAdapter adapter = (LunchOrderAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                out.add(adapter.getOrder(i).buyerName);
            }
        }
        return out;
    }

    /** Pulls the order list down from its top and lets go, as the seller does to refresh it. */
    protected void pullToRefresh() {
        ListView list = orderList();
        // The pull only works from the very top, so the list is scrolled there and that position
        // is awaited before any touch.
        list.setSelection(0);
        waitUntil(() -> list.getFirstVisiblePosition() == 0);
        long t = SystemClock.uptimeMillis();
        // The gesture goes down at y 100, moves to 300, 500, 700 and 900, then goes up at 1000;
        // each event time is offset by its y so the gesture reads as continuous.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 300; y <= 1000; y += 200) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
            runSteps(1); // the header grows on the next layout
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
    }

    private boolean scrollTo(String buyerName) {
        ListView list = orderList();
        if (list != null) {
            LunchOrderAdapter adapter = (LunchOrderAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (buyerName.equals(adapter.getOrder(i).buyerName)) {
                    // Positions given to setSelection count header views, so the adapter index is
                    // shifted by their number; for example, index 3 with one header selects 4.
                    list.setSelection(i + list.getHeaderViewsCount());
                    // Idling the main looper lays the list out at the new position before row
                    // looks for the view.
                    ShadowLooper.idleMainLooper();
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the app a few rounds (the looper and the answers of the backend), for what should not happen. */
    protected void runSteps(int rounds) {
        // The counter sits in a one-element array so the lambda can change it; for example, with
        // 15 rounds the condition is false 15 times and true on the 16th check.
        int[] n = { 0 };
        waitUntil(() -> n[0]++ >= rounds);
    }

    protected void waitForText(String text) {
        waitUntil(() -> shown().contains(text));
    }

    /** Waits for the text, scrolling the screen's list down page by page as the seller would. */
    protected void scrollToText(String text) {
        waitUntil(() -> {
            if (shown().contains(text)) {
                return true;
            }
            for (ListView list : views(ListView.class)) {
                // Each round moves to the last visible position, or at least one past the first,
                // and wraps to 0 past the end, so the search keeps cycling while the text is
                // absent.
                int next = Math.max(list.getLastVisiblePosition(), list.getFirstVisiblePosition() + 1);
                list.setSelection(next < list.getCount() ? next : 0);
            }
            return false;
        });
    }

    /** The backend's record of an order (its live state, read under the backend's lock). */
    protected static JSONObject serverOrder(String orderId) {
        return find("orders", "orderId", orderId);
    }

    /**
     * Scans a backend table by comparing the string form of value with the record's key read as a
     * string, so numbers and strings match alike; it returns the first match, or null.
     */
    protected static JSONObject find(String table, String key, Object value) {
        Object api = serverApi();
        // Holds the same monitor that the tests take when changing records, so a scan never runs
        // during such a change.
        synchronized (api) {
            for (Object x : (JSONArray) field(api, table)) {
                JSONObject o = (JSONObject) x;
                if (String.valueOf(value).equals(o.getString(key))) {
                    return o;
                }
            }
        }
        return null;
    }

    protected static Object serverApi() {
        return field(AppHost.server(), "api");
    }

    protected static Object field(Object owner, String name) {
        try {
            // Only fields declared on the owner's own class are found, not inherited ones; a
            // missing field or denied access becomes an IllegalStateException named after the
            // field.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
