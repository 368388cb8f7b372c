/*
 * Finds views by the text they show instead of by id, searching a showing dialog before the top
 * screen, and builds taps, row lookups and waits on that search. Subclasses use textView, row,
 * clickInRow and clickText to move through list screens, and deviceAt to give the device a network
 * location. The tall screen set in Config lets every row of the short lists be laid out, since
 * withText only finds views that are shown.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Helpers for the screens nothing in the app starts (jobs 37-49): rows found by their text, dialogs.
 * A tall screen, so that every row of the short lists is laid out.
 */
@Config(qualifiers = "w360dp-h4000dp")
public abstract class OlderBaseTest extends AppTest {

    public static final String BUYER = "13800000002", BUYER_PASSWORD = "buyer123";

    /** The showing dialog's window, else the top screen's. */
    private View root() {
        Dialog d = dialog();
        // A dialog that exists but is no longer showing is ignored.
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private static View withText(View v, String text) {
        // Hidden views and everything beneath them are skipped, so only visible text can match.
        if (!v.isShown()) {
            return null;
        }
        // Matches on containment, so the first view in depth-first child order whose text includes
        // the string wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view (dialog first) whose text contains this. */
    protected View textView(String text) {
        View v = withText(root(), text);
        if (v == null) {
            // Falls back to the screen when a dialog is showing but does not contain the text.
            v = withText(top().getWindow().getDecorView(), text);
        }
        assertNotNull("no \"" + text + "\" on " + shown(), v);
        return v;
    }

    /** Taps the text, or the nearest ancestor that listens for taps. */
    protected void clickText(String text) {
        View v = textView(text);
        // Climbs while the view has no click listener; if no ancestor has one, the top of the
        // hierarchy is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The list row (of any list on the screen) that shows this text. */
    protected View row(String text) {
        View v = textView(text);
        // The text must sit inside a list; otherwise the climb runs out of views.
        while (!(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the view with this id inside the row showing the text, or the row itself (id 0) as a list tap. */
    protected void clickInRow(String text, int id) {
        View row = row(text);
        if (id != 0) {
            row.findViewById(id).performClick();
            return;
        }
        AbsListView list = (AbsListView) row.getParent();
        int pos = list.getPositionForView(row);
        // performClick returns false when the row has no listener of its own; the list's item
        // click is then fired with the row's position and id, which reaches the list's item
        // listener.
        if (!row.performClick()) {
            list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        }
    }

    /** The device's network location, as its location service reports it. */
    protected void deviceAt(double lat, double lng) {
        android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        // Enables the network provider before sending the location through it.
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        android.location.Location at = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        at.setLatitude(lat);
        at.setLongitude(lng);
        at.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(at);
    }

    protected void waitForText(String text) {
        waitUntil(() -> shown().contains(text));
    }

    /** Picks an item of the showing list dialog. */
    protected void clickDialogItem(int index) {
        // Robolectric's shadow taps the item at this index, as a user's tap would.
        shadowOf((AlertDialog) dialog()).clickOnItem(index);
    }
}
