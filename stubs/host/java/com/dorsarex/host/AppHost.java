// Host part for the start and the tests (not part of the app): what a device and the server side
// would give the app under Robolectric. It starts the replacement backend, registers the URL
// provider content://com.dorsarex.urlprovider/seller as another app signed with the app's key and
// the device's media store (DeviceMedia), creates the manifest's Application, and runs the screens
// the app starts on the main looper as the system does: results go back to the screen that asked,
// FLAG_ACTIVITY_CLEAR_TOP reuses the earlier screen, the camera is the device's camera app, and
// media plays as on a device: Robolectric's media player knows the app's raw sounds and the
// backend's videos with their lengths, and a video view prepares the video it is given.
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
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.test.runner.lifecycle.ApplicationLifecycleCallback;
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.ApplicationStage;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.DataController;
import com.dorsarex.service.FetchDataService;
import com.dorsarex.tracking.EventTracker;
import com.dorsarex.stub.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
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
    /** The screen that started each intent for a result. */
    private static final Map<Intent, Activity> askedBy = new IdentityHashMap<>();
    private static final Set<Activity> stopped = new HashSet<>();
    private static final Set<VideoView> preparedVideos = Collections.newSetFromMap(new WeakHashMap<>());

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
        askedBy.clear();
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
            DeviceMedia.install();
            knowMedia(app);
            return app;
        } finally {
            ApplicationLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(beforeOnCreate);
        }
    }

    /** Tells Robolectric's media player of the app's raw sounds (by file and offset) and the backend's videos. */
    private static void knowMedia(Application app) {
        DataSource.setFileDescriptorTransform((fd, offset) -> fileOf(fd) + "@" + offset);
        try {
            for (Field raw : R.raw.class.getFields()) {
                try (AssetFileDescriptor sound = app.getResources().openRawResourceFd(raw.getInt(null))) {
                    // a plain WAV header: bytes per second at 28, the data's size at 40
                    ByteBuffer wav = ByteBuffer.wrap(sound.createInputStream().readNBytes(44)).order(ByteOrder.LITTLE_ENDIAN);
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getFileDescriptor(), sound.getStartOffset(), sound.getLength()),
                            new ShadowMediaPlayer.MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), 0));
                }
            }
            for (String video : server.videos()) {
                byte[] mp4;
                try (InputStream in = new URL(video).openStream()) {
                    mp4 = in.readAllBytes();
                }
                // the movie header box: version and flags, two times, then the time scale and the length in it
                int mvhd = new String(mp4, StandardCharsets.ISO_8859_1).indexOf("mvhd");
                ByteBuffer movie = ByteBuffer.wrap(mp4);
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video),
                        new ShadowMediaPlayer.MediaInfo((int) (movie.getInt(mvhd + 20) * 1000L / movie.getInt(mvhd + 16)), 0));
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The file behind a descriptor (the JVM keeps its number to itself: java.io is opened to the host). */
    private static String fileOf(FileDescriptor fd) {
        try {
            Field number = FileDescriptor.class.getDeclaredField("fd");
            number.setAccessible(true);
            return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + number.getInt(fd))).toString();
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** As on a device, a video view that has a video prepares it, then tells its listener (or of the error). */
    private static void prepareVideos(View view) {
        if (view instanceof VideoView) {
            ShadowVideoView video = shadowOf((VideoView) view);
            if (video.getVideoURIString() != null && preparedVideos.add((VideoView) view)) {
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(view.getContext(), Uri.parse(video.getVideoURIString()));
                    player.prepare();
                } catch (IOException | IllegalArgumentException e) {
                    if (video.getOnErrorListener() != null) {
                        // The error listener always gets MEDIA_ERROR_UNKNOWN with extra 0,
                        // whatever went wrong; on Android it gets the player's own error codes.
                        video.getOnErrorListener().onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    }
                    return;
                }
                video.setDuration(player.getDuration());
                if (video.getOnPreparedListener() != null) {
                    // The listener gets a MediaPlayer made here, not the VideoView's own player as
                    // on Android. Each view is prepared only once, the first time a step finds it
                    // with a URI.
                    video.getOnPreparedListener().onPrepared(player);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                prepareVideos(((ViewGroup) view).getChildAt(i));
            }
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
                "com.dorsarex.pay.PayService", "com.dorsarex.crypto.util.EncryptorProvider" };
        for (String holder : holders) {
            setStatic(holder, "instance", null);
        }
        setStatic("com.dorsarex.crypto.util.EncryptorProvider", "encryptor", null);
        setStatic("com.dorsarex.app.DorsarexSellerApp", "useDefaultEnv", true);
        setStatic("com.dorsarex.app.DorsarexSellerApp", "providerHost", null);
        setStatic("com.dorsarex.api.global.ApiSDK", "init", false);
        setStatic("com.dorsarex.xstate.XState", "initialized", false);
        setStatic("com.squareup.picasso.Picasso", "singleton", null);
        setStatic("de.greenrobot.event.EventBus", "defaultInstance", null);
        // the enum singletons hold their state in their one instance: the track writer its file, folder
        // and page values, the data controller its statistics and player
        for (String field : new String[] { "tracksDir", "source", "trackInfo", "pageName", "referrer", "cachedDeviceId" }) {
            set(EventTracker.class, EventTracker.INSTANCE, field, null);
        }
        set(EventTracker.class, EventTracker.INSTANCE, "fileTimestamp", -1L);
        set(DataController.class, DataController.INSTANCE, "mStatistics", null);
        set(DataController.class, DataController.INSTANCE, "mMP", null);
    }

    /** The media the process plays ends with it: release drops the player's pending completion. */
    private static void endMedia() {
        try {
            Field field = DataController.class.getDeclaredField("mMP");
            field.setAccessible(true);
            MediaPlayer player = (MediaPlayer) field.get(DataController.INSTANCE);
            if (player != null) {
                player.release();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("DataController.mMP", e);
        }
    }

    private static void setStatic(String className, String field, Object value) {
        try {
            set(Class.forName(className), null, field, value);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(className, e);
        }
    }

    private static void set(Class<?> owner, Object target, String field, Object value) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getName() + "." + field, e);
        }
    }

    /**
     * Ends the app's process and starts it again from the launcher, on the same backend: the screens
     * and the app's singletons are gone, its files stay, and the Application runs its onCreate again.
     */
    public static void restartApp() {
        while (!screens.isEmpty()) {
            ActivityController<? extends Activity> screen = screens.pop();
            if (!screen.get().isDestroyed()) {
                close(screen);
            }
        }
        openedBy.clear();
        askedBy.clear();
        stopped.clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities(); // screens asked for before the process ended
        endMedia();
        forgetSingletons();
        // The same Application object runs onCreate again, and statics not reset by
        // forgetSingletons keep their values. A new process on Android creates a fresh
        // Application, with every static unset.
        app.onCreate();
        app.startActivity(launcherIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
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

    /**
     * Starts what the intent asks for, as the system would: one of the app's screens, or the
     * device's camera app; other apps' screens (system gallery, browser, dialer) are not on this device.
     */
    @SuppressWarnings("unchecked")
    private static void open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        Activity asking = requestCode(intent) >= 0 ? topLiving() : null;
        // The capture intent is answered at once with RESULT_OK and DeviceMedia's picture, with no
        // camera screen in between. On a device the camera app runs and can also return
        // RESULT_CANCELED.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            Intent picture = DeviceMedia.takePicture(intent);
            if (asking != null) {
                shadowOf(asking).receiveResult(intent, Activity.RESULT_OK, picture);
            }
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ActivityInfo info = intent.resolveActivityInfo(app.getPackageManager(), 0);
            // Intents for other apps are dropped, so a screen that asked for a result never gets
            // one. On a device the other app would run and its result would come back when it
            // finished.
            if (info == null || !info.packageName.equals(app.getPackageName())) {
                return;
            }
            component = new ComponentName(info.packageName, info.name);
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && clearTop(cls, intent)) {
            return;
        }
        if (!screens.isEmpty() && !top().isFinishing() && stopped.add(top())) {
            // The screen below is paused and stopped before the new one is created. On Android it
            // is paused first and stopped only after the new screen has resumed.
            screens.peek().pause().stop();
        }
        // the screen gets a copy: the intent as sent is what the result is matched with
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(cls, new Intent(intent)).setup();
        openedBy.put(opened.get(), intent);
        if (asking != null) {
            askedBy.put(intent, asking);
        }
        screens.push(opened);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP with a screen of this class in the task: the screens above it finish;
     * with FLAG_ACTIVITY_SINGLE_TOP it takes the intent as a new intent, else it finishes too and a
     * new one is started. Returns whether the earlier screen took the intent.
     */
    private static boolean clearTop(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> earlier = null;
        for (ActivityController<? extends Activity> screen : screens) {
            if (cls.isInstance(screen.get()) && !screen.get().isFinishing()) {
                earlier = screen;
                break;
            }
        }
        if (earlier == null) {
            return false;
        }
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen == earlier) {
                break;
            }
            screen.get().finish();
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
            earlier.get().finish();
            return false;
        }
        earlier.newIntent(new Intent(intent));
        return true;
    }

    /** The request code the app started the intent with (-1: no result asked), as Robolectric noted it. */
    private static int requestCode(Intent intent) {
        try {
            Method noted = ShadowInstrumentation.class.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            noted.setAccessible(true);
            Object target = noted.invoke(Shadow.extract(ShadowInstrumentation.getInstrumentation()), intent);
            Field code = target.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            return code.getInt(target);
        } catch (InvocationTargetException notStartedByTheApp) {
            return -1;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The top screen that is not finishing: the one that starts a screen for a result. */
    private static Activity topLiving() {
        for (ActivityController<? extends Activity> screen : screens) {
            if (!screen.get().isFinishing()) {
                return screen.get();
            }
        }
        return null;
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
        if (top() != null) {
            prepareVideos(top().getWindow().getDecorView());
        }
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            int before = screens.size();
            open(next);
            changed |= screens.size() != before;
        }
        changed |= closeFinished();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20); // lets the request threads answer
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return changed;
    }

    /**
     * Takes the finished screens off the stack, wherever they are, hands each one's result to the
     * screen that started it for a result, and brings the screen now on top back.
     */
    private static boolean closeFinished() {
        boolean changed = false;
        for (Iterator<ActivityController<? extends Activity>> it = screens.iterator(); it.hasNext();) {
            ActivityController<? extends Activity> screen = it.next();
            Activity finished = screen.get();
            if (!finished.isFinishing()) {
                continue;
            }
            it.remove();
            // The finished screen is destroyed before the screen below gets its result and
            // restarts. On Android the screen below resumes first, and the finished one is stopped
            // and destroyed after that.
            close(screen);
            Intent opening = openedBy.remove(finished);
            Activity asking = opening == null ? null : askedBy.remove(opening);
            if (asking != null && !asking.isDestroyed()) {
                // onActivityResult runs while the asking screen is still stopped. On Android it
                // arrives after onRestart and onStart, just before onResume.
                shadowOf(asking).receiveResult(opening, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            }
            changed = true;
        }
        if (changed && !screens.isEmpty() && !top().isFinishing() && stopped.remove(top())) {
            screens.peek().restart().resume();
        }
        return changed;
    }

    private static void close(ActivityController<? extends Activity> screen) {
        if (stopped.remove(screen.get())) {
            screen.destroy();
        } else {
            screen.pause().stop().destroy();
        }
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
