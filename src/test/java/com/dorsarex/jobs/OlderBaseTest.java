package com.dorsarex.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.host.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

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
        if (v == null) {
            v = withText(top().getWindow().getDecorView(), text);
        }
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

    /** The device's network location, as its location service reports it. */
    protected void deviceAt(double lat, double lng) {
        android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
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

    // ---- the device's photo gallery, as MediaStore answers it ----

    /** The gallery's photos: file paths, their MediaStore row id being index + 1. */
    static final List<String> GALLERY = new ArrayList<String>();

    /** MediaStore's images table over GALLERY (content://media/external/images/media[/id]). */
    public static class GalleryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] cols = projection != null ? projection : new String[] { MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID };
            MatrixCursor c = new MatrixCursor(cols);
            String last = uri.getLastPathSegment();
            for (int i = GALLERY.size() - 1; i >= 0; i--) {
                if (last.matches("\\d+") && Integer.parseInt(last) != i + 1) {
                    continue;
                }
                Object[] row = new Object[cols.length];
                for (int k = 0; k < cols.length; k++) {
                    String col = cols[k];
                    row[k] = col.equals(MediaStore.Images.Media._ID) ? (Object) (long) (i + 1)
                            : col.equals(MediaStore.Images.Media.DATA) ? GALLERY.get(i)
                            : col.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? "Camera"
                            : col.equals(MediaStore.Images.Media.BUCKET_ID) ? (Object) 1L : null;
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts this many small photos into the device's gallery. */
    protected void galleryWithPhotos(int count) {
        GALLERY.clear();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/Camera");
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            File f = new File(dir, "IMG_" + (i + 1) + ".png");
            Bitmap bmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(0xFF000000 | (0x202020 * (i + 1)));
            try (FileOutputStream out = new FileOutputStream(f)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            GALLERY.add(f.getAbsolutePath());
        }
        Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * In the gallery picker now on top: checks the photos at these grid positions (0 is the camera
     * cell) and taps the action mode's done item. The picker was started by an implicit intent, whose
     * result the host does not route back, so it is handed to PhotoPickForwordActivity (request 1) as
     * the system would.
     */
    protected void pickPhotos(int... positions) {
        Activity gallery = waitFor(com.dorsarex.ui.photo.pick.GalleryPickerActivity.class);
        android.widget.GridView grid = (android.widget.GridView) view(R.id.grid);
        waitUntil(() -> grid.getChildCount() > positions[positions.length - 1]);
        for (int pos : positions) {
            grid.performItemClick(grid.getChildAt(pos), pos, grid.getItemIdAtPosition(pos));
        }
        try {
            Field f = android.widget.AbsListView.class.getDeclaredField("mChoiceActionMode");
            f.setAccessible(true);
            ActionMode mode = (ActionMode) f.get(grid);
            mode.getMenu().performIdentifierAction(R.id.menu_done, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Activity forward = waitFor(com.dorsarex.ui.photo.pick.PhotoPickForwordActivity.class);
        shadowOf(forward).callOnActivityResult(1, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }
}
