package com.dorsarex.jobs;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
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
        collect(top().getWindow().getDecorView(), type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (!v.isShown()) {
            return;
        }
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
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The order row of this buyer on the top screen, or null. */
    protected LunchOrderBriefView row(String buyerName) {
        for (LunchOrderBriefView row : views(LunchOrderBriefView.class)) {
            if (buyerName.equals(((TextView) row.findViewById(R.id.buyer_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** Waits for the buyer's order row, scrolling the list to it as the seller would. */
    protected LunchOrderBriefView waitForRow(String buyerName) {
        waitUntil(() -> row(buyerName) != null || scrollTo(buyerName) && row(buyerName) != null);
        return row(buyerName);
    }

    private boolean scrollTo(String buyerName) {
        for (ListView list : views(ListView.class)) {
            if (!(list.getAdapter() instanceof HeaderViewListAdapter)
                    || !(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof LunchOrderAdapter)) {
                continue;
            }
            LunchOrderAdapter adapter = (LunchOrderAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (buyerName.equals(adapter.getOrder(i).buyerName)) {
                    list.setSelection(i + list.getHeaderViewsCount());
                    ShadowLooper.idleMainLooper();
                    return true;
                }
            }
        }
        return false;
    }

    protected void waitForText(String text) {
        waitUntil(() -> shown().contains(text));
    }

    /** The backend's record of an order (its live state, read under the backend's lock). */
    protected static JSONObject serverOrder(String orderId) {
        return find("orders", "orderId", orderId);
    }

    protected static JSONObject find(String table, String key, Object value) {
        Object api = serverApi();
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
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    protected static Activity screen() {
        return AppHost.top();
    }
}
