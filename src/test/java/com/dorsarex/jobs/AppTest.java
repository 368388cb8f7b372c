/*
 * Base class for the app's end-to-end Robolectric tests. Each test starts the app through AppHost
 * and stops its server afterwards. In between, helpers open screens, run the app until a condition
 * holds, and act on the top screen's views, dialogs and toasts. Every wait goes through
 * AppHost.waitUntil, so tests advance by waiting for visible results rather than by fixed delays.
 * loginAs walks the welcome, login and home screens, and assertControlsShowAWord checks that the
 * top screen's controls all carry a label.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsarex.android.seller.R;
import com.dorsarex.host.AppHost;
import com.dorsarex.ui.LoginActivity;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.WelcomeActivity;
import com.dorsarex.widget.ClearableEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Starts the app as the start does (backend, URL provider, manifest Application) and drives its screens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public abstract class AppTest {

    public static final String SELLER = "13800000001", SELLER_PASSWORD = "seller123";

    @Before
    public void startApp() {
        // Runs before each test, so every test begins on a freshly started app.
        AppHost.startApp();
    }

    @After
    public void stopServer() {
        // Stops the server after each test, also when the test fails.
        AppHost.server().stop();
    }

    /** Opens the screen the intent names (a manifest entry) and returns it once it shows. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The application context has no task of its own, so the screen is started with
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        RuntimeEnvironment.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return waitFor(screen);
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** Runs the app until the given screen is on top. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T waitFor(Class<T> screen) {
        // Waits until the top screen is an instance of the class; the result of AppHost.waitUntil
        // is cast to T unchecked.
        return (T) AppHost.waitUntil(() -> screen.isInstance(AppHost.top()));
    }

    protected void waitUntil(java.util.function.BooleanSupplier condition) {
        AppHost.waitUntil(condition);
    }

    /** The text of the latest toast (the app's toasts carry it in their own view), or null. */
    protected String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // The app's toasts with a custom view carry their text in custom_toast_tv; plain toasts
        // are read from the shadow.
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.custom_toast_tv);
            return text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the app until the latest toast says this. */
    protected void waitForToast(String text) {
        // Calling equals on the expected text means a missing toast (null) simply does not match
        // yet.
        waitUntil(() -> text.equals(toast()));
    }

    protected Activity top() {
        return AppHost.top();
    }

    protected View view(int id) {
        View v = top().findViewById(id);
        // Fails with a description of the top screen instead of a later NullPointerException.
        assertNotNull("no view " + id + " on " + AppHost.describe(top()), v);
        return v;
    }

    protected void click(int id) {
        view(id).performClick();
    }

    /** Types into an EditText, or into the one inside the app's ClearableEditText. */
    protected void type(int id, String text) {
        // ClearableEditText keeps its EditText in the editText field, which receives the text.
        View v = view(id);
        ((TextView) (v instanceof ClearableEditText ? ((ClearableEditText) v).editText : v)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Every control the top screen's content shows (a view with a click listener, or a button that takes taps)
     * shows a word of its own or of a label inside it (or a picture), and has a height; pictures and switches show
     * themselves.
     */
    protected void assertControlsShowAWord() {
        StringBuilder wordless = new StringBuilder();
        controlsWithoutAWord(top().findViewById(android.R.id.content), wordless);
        assertEquals("controls without a word on " + AppHost.describe(top()), "", wordless.toString());
    }

    private static void controlsWithoutAWord(View v, StringBuilder out) {
        // A hidden view ends the walk for its whole subtree, since nothing in it is visible.
        if (!v.isShown()) {
            return;
        }
        // A control is a view with a click listener or a clickable Button.
        boolean control = v.hasOnClickListeners() || (v instanceof Button && v.isClickable());
        // Images and compound buttons other than CheckBox show themselves and are exempt; a
        // CheckBox still needs a label.
        boolean drawsItself = v instanceof ImageView || (v instanceof CompoundButton && !(v instanceof CheckBox));
        if (control && !drawsItself && (!hasAWord(v) || v.getHeight() == 0)) {
            // Each offender is recorded by its resource entry name, or by its class name when it
            // has no id, followed by a space.
            out.append(v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId())).append(" ");
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            controlsWithoutAWord(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static boolean hasAWord(View v) {
        if (!v.isShown()) {
            return false;
        }
        // Parsed as a non-blank TextView or an ImageView with a drawable; a visible descendant of
        // either kind also counts.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasAWord(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The texts the top screen shows, with a dialog over it. */
    protected String shown() {
        return AppHost.describe(top());
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The latest dialog must be an AlertDialog, and which is one of the DialogInterface button
     * constants.
     */
    protected void clickDialog(int which) {
        ((AlertDialog) dialog()).getButton(which).performClick();
    }

    protected void confirmDialog() {
        clickDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** Starts the app from its launcher, as the start does, and returns the welcome screen. */
    protected WelcomeActivity startFromLauncher() {
        RuntimeEnvironment.getApplication().startActivity(AppHost.launcherIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return waitFor(WelcomeActivity.class);
    }

    /** Starts the app from its launcher, logs in on the login screen and returns the home screen. */
    protected MainActivity loginAs(String phone, String password) {
        // Walks welcome, the login button and the login form, then waits for home, so callers
        // always start from the launcher.
        startFromLauncher();
        click(R.id.ui_btn_viewpage_login);
        waitFor(LoginActivity.class);
        type(R.id.ui_et_login_phone, phone);
        type(R.id.ui_et_login_password, password);
        click(R.id.ui_btn_login);
        return waitFor(MainActivity.class);
    }

    protected MainActivity loginAsSeller() {
        return loginAs(SELLER, SELLER_PASSWORD);
    }

    /**
     * In the gallery picker now on top: checks the photos at these grid positions (0 is the camera
     * cell) and taps the action mode's done item.
     */
    protected void pickPhotos(int... positions) {
        waitFor(com.dorsarex.ui.photo.pick.GalleryPickerActivity.class);
        android.widget.GridView grid = (android.widget.GridView) view(R.id.grid);
        // Waits until the grid has laid out a child past the last given position, which is taken
        // as the largest.
        waitUntil(() -> grid.getChildCount() > positions[positions.length - 1]);
        for (int pos : positions) {
            grid.performItemClick(grid.getChildAt(pos), pos, grid.getItemIdAtPosition(pos));
        }
        try {
            // The grid's multi-choice action mode is not exposed by AbsListView, so its private
            // mChoiceActionMode field is read to fire the done item.
            Field f = android.widget.AbsListView.class.getDeclaredField("mChoiceActionMode");
            f.setAccessible(true);
            ActionMode mode = (ActionMode) f.get(grid);
            mode.getMenu().performIdentifierAction(R.id.menu_done, 0);
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access is rethrown unchecked, so the test fails at once.
            throw new IllegalStateException(e);
        }
    }
}
