// Host part for the start and the tests (not part of the app): what a device and the server side
// would give the app under Robolectric. It starts the replacement backend, registers the URL
// provider content://com.dorsarex.urlprovider/seller as another app signed with the app's key,
// creates the manifest's Application, and runs the screens the app starts on the main looper.
package com.dorsarex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ApplicationLifecycleCallback;
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.ApplicationStage;

import com.dorsarex.service.FetchDataService;
import com.dorsarex.stub.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;
import java.util.function.BooleanSupplier;

public final class AppHost {

    static final String AUTHORITY = "com.dorsarex.urlprovider";
    static final Signature KEY = new Signature("0123456789abcdef");
    /** The key the URL provider's app is signed with; the app's own key unless a test changes it. */
    public static Signature providerKey = KEY;

    private static StubServer server;
    /** The screens started so far, the top one first. */
    public static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The intent each screen was started with, to hand its result back to the screen that asked. */
    private static final Map<Activity, Intent> openedBy = new HashMap<>();
    private static final Set<Activity> stopped = new HashSet<>();

    private AppHost() {
    }

    public static StubServer server() {
        return server;
    }

    /**
     * Starts the backend with a fresh state and creates the manifest's Application, with the URL
     * provider in place before its onCreate. The test class must load the application lazily.
     */
    public static Application startApp() {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start();
        UrlProvider.host = server.host();
        screens.clear();
        openedBy.clear();
        stopped.clear();
        forgetSingletons();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ApplicationLifecycleCallback beforeOnCreate = (app, stage) -> {
            if (stage == ApplicationStage.PRE_ON_CREATE) {
                installUrlProvider(app);
            }
        };
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(beforeOnCreate);
        try {
            Application app = RuntimeEnvironment.getApplication();
            FetchDataService service = Robolectric.buildService(FetchDataService.class).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, FetchDataService.class), service.onBind(new Intent(app, FetchDataService.class)));
            return app;
        } finally {
            ApplicationLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(beforeOnCreate);
        }
    }

    private static void installUrlProvider(Application app) {
        PackageManager pm = app.getPackageManager();
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] { KEY };
        PackageInfo host = new PackageInfo();
        host.packageName = "com.dorsarex.host";
        host.signatures = new Signature[] { providerKey };
        host.applicationInfo = new ApplicationInfo();
        host.applicationInfo.packageName = host.packageName;
        ProviderInfo provider = new ProviderInfo();
        provider.authority = AUTHORITY;
        provider.packageName = host.packageName;
        provider.name = UrlProvider.class.getName();
        provider.applicationInfo = host.applicationInfo;
        host.providers = new ProviderInfo[] { provider };
        shadowOf(pm).installPackage(host);
        Robolectric.buildContentProvider(UrlProvider.class).create(provider);
    }

    /** The app's singletons outlive an app start in one JVM; a new start begins without them. */
    private static void forgetSingletons() {
        String[] holders = { "com.dorsarex.app.AppConfigStore", "com.dorsarex.service.AccountService",
                "com.dorsarex.service.CategoryService", "com.dorsarex.service.FavorService",
                "com.dorsarex.service.LocationService", "com.dorsarex.service.ShopCarService",
                "com.dorsarex.pay.PayService" };
        for (String holder : holders) {
            setStatic(holder, "instance", null);
        }
        setStatic("com.dorsarex.api.global.ApiSDK", "init", false);
        setStatic("com.dorsarex.xstate.XState", "initialized", false);
        setStatic("com.squareup.picasso.Picasso", "singleton", null);
        setStatic("de.greenrobot.event.EventBus", "defaultInstance", null);
    }

    private static void setStatic(String className, String field, Object value) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className + "." + field, e);
        }
    }

    /** Starts the manifest's launcher screen and runs until the app settles. */
    public static Activity launch() {
        return launch(launcherIntent());
    }

    /** The intent the home screen starts the app with. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the screen the intent names, as the system would, and runs until the app settles. */
    public static Activity launch(Intent intent) {
        open(intent);
        return settle();
    }

    @SuppressWarnings("unchecked")
    private static void open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            ActivityInfo info = intent.resolveActivityInfo(app.getPackageManager(), 0);
            if (info == null || !info.packageName.equals(app.getPackageName())) {
                return; // camera, gallery, browser, dialer: not this app's screens
            }
            component = new ComponentName(info.packageName, info.name);
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
            Intent asked = new Intent(intent);
            if (!screens.isEmpty() && !top().isFinishing() && stopped.add(top())) {
                screens.peek().pause().stop();
            }
            ActivityController<? extends Activity> opened = Robolectric.buildActivity(cls, intent).setup();
            openedBy.put(opened.get(), asked);
            screens.push(opened);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen on top. */
    public static Activity top() {
        return screens.isEmpty() ? null : screens.peek().get();
    }

    /**
     * Runs the main looper (advancing its clock) and follows the screens the app starts and
     * finishes, until nothing new has happened for three seconds. Returns the screen on top.
     */
    public static Activity settle() {
        long start = System.nanoTime(), lastChange = start;
        while (System.nanoTime() - lastChange < 3_000_000_000L && System.nanoTime() - start < 30_000_000_000L) {
            if (step()) {
                lastChange = System.nanoTime();
            }
        }
        return top();
    }

    /** Runs until the condition holds; fails after about ten seconds. */
    public static Activity waitUntil(BooleanSupplier condition) {
        for (int round = 0; round < 500; round++) {
            if (condition.getAsBoolean()) {
                return top();
            }
            step();
        }
        throw new AssertionError("the app did not get there; it shows " + describe(top()));
    }

    private static boolean step() {
        ShadowLooper.idleMainLooper();
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            int before = screens.size();
            open(next);
            changed |= screens.size() != before;
        }
        while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = screens.pop();
            Activity finished = done.get();
            done.pause().stop().destroy();
            if (!screens.isEmpty()) {
                Activity under = screens.peek().get();
                int code = shadowOf(finished).getResultCode();
                Intent data = shadowOf(finished).getResultIntent();
                Intent forResult = openedBy.remove(finished);
                try {
                    shadowOf(under).receiveResult(forResult, code, data);
                } catch (RuntimeException notStartedForResult) {
                    // the screen under it did not ask for a result
                }
                if (!under.isFinishing() && stopped.remove(under)) {
                    screens.peek().restart().resume();
                }
            }
            changed = true;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20); // lets the request threads answer
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return changed;
    }

    /** The screen's title and the text of its visible views, and of a dialog over it. */
    public static String describe(Activity activity) {
        if (activity == null) {
            return "(no screen)";
        }
        StringBuilder out = new StringBuilder();
        out.append("[").append(activity.getClass().getSimpleName()).append("] ").append(activity.getTitle()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog --\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("  ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
