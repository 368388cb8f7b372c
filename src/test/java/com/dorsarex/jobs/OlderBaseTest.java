package com.dorsarex.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dorsarex.host.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Helpers for the screens nothing in the app starts (jobs 37-49): rows found by their text, dialogs, clear-top starts.
 * A tall screen, so that every row of the short lists is laid out.
 */
@Config(qualifiers = "w360dp-h4000dp")
public abstract class OlderBaseTest extends AppTest {

    public static final String BUYER = "13800000002", BUYER_PASSWORD = "buyer123";

    /** The showing dialog's window, else the top screen's. */
    private View root() {
        Dialog d = dialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private static View withText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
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
        assertNotNull("no \"" + text + "\" on " + shown(), v);
        return v;
    }

    /** Taps the text, or the nearest ancestor that listens for taps. */
    protected void clickText(String text) {
        View v = textView(text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The list row (of any list on the screen) that shows this text. */
    protected View row(String text) {
        View v = textView(text);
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
        if (!row.performClick()) {
            list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        }
    }

    protected void waitForText(String text) {
        waitUntil(() -> shown().contains(text));
    }

    /** Picks an item of the showing list dialog. */
    protected void clickDialogItem(int index) {
        shadowOf((AlertDialog) dialog()).clickOnItem(index);
    }

    /**
     * Runs until the app starts this screen with FLAG_ACTIVITY_CLEAR_TOP and does what the system does
     * with the earlier one in the task: finishes the screens over it and hands it the new intent.
     */
    protected <T extends Activity> T followClearTop(Class<T> screen) {
        for (int round = 0; round < 500; round++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())
                    && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                for (ActivityController<? extends Activity> c : AppHost.screens) {
                    if (screen.isInstance(c.get())) {
                        c.newIntent(next);
                        break;
                    }
                    c.get().finish();
                }
                return waitFor(screen);
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("the app did not start " + screen.getSimpleName() + "; it shows " + shown());
    }
}
