package com.dorsarex.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.dorsarex.android.seller.R;
import com.dorsarex.host.AppHost;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.photo.pick.GalleryPickerActivity;
import com.dorsarex.ui.photo.pick.PhotoPickForwordActivity;
import com.dorsarex.ui.shop.ShopSettingsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the shop tests share: the settings screen, list taps, the action-bar save, the device's camera, gallery and location. */
public abstract class ShopBaseTest extends AppTest {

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
        waitUntil(() -> top().findViewById(R.id.shop_settings) != null);
        click(R.id.shop_settings);
        return settingsLoaded();
    }

    /** Waits until the settings screen is on top and shows the shop the server has. */
    protected ShopSettingsActivity settingsLoaded() {
        ShopSettingsActivity s = waitFor(ShopSettingsActivity.class);
        waitUntil(() -> text(R.id.ui_tv_ss_shop_name).length() > 0);
        return s;
    }

    /** Leaves the top screen with back and reopens the settings from home (a fresh read). */
    protected ShopSettingsActivity reopenSettings() {
        top().onBackPressed();
        waitFor(MainActivity.class);
        return settingsFromHome();
    }

    /** Forgets the toasts shown so far, so a wait for a text already shown waits for a new one. */
    protected static void clearToasts() {
        ShadowToast.reset();
    }

    /** Taps the action-bar save item of the top screen. */
    protected void save() {
        Activity a = top();
        MenuItem item = shadowOf(a).getOptionsMenu() == null ? null : shadowOf(a).getOptionsMenu().findItem(R.id.action_save);
        assertNotNull("no save item on " + shown(), item);
        a.onOptionsItemSelected(item);
    }

    /** Taps row `position` (as the list counts, header rows included) of the list with this id. */
    protected void tapRow(int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) view(listId);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    /** The texts of the rows of an adapter, joined. */
    protected static String rows(AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        ListAdapter a = (ListAdapter) list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View row = a.getView(i, null, list);
            collect(row, out);
            out.append('|');
        }
        return out.toString();
    }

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
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).simulateLocation(l);
    }

    /**
     * In the photo picker the app opened, taps the camera cell and plays the camera: writes a
     * picture into the file the app asked for and answers OK.
     */
    protected void takePhoto() {
        GalleryPickerActivity gallery = waitFor(GalleryPickerActivity.class);
        GridView grid = gallery.findViewById(R.id.grid);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                gallery.getString(R.string.app_name));
        long before = System.currentTimeMillis() - 1000;
        deviceHasGallery();
        grid.getAdapter().getView(0, null, grid).performClick();
        File shot = null;
        for (File f : dir.listFiles()) {
            if (f.length() == 0 && f.lastModified() >= before) {
                shot = f;
            }
        }
        assertNotNull("the camera was not asked for a picture", shot);
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(gallery).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null);
        // The gallery was asked for by action; the host hands results back only to screens started
        // by class, so the answer is passed on here as the system would.
        assertTrue("the gallery did not take the camera's picture", gallery.isFinishing());
        int code = shadowOf(gallery).getResultCode();
        Intent answer = shadowOf(gallery).getResultIntent();
        PhotoPickForwordActivity forward = waitFor(PhotoPickForwordActivity.class);
        assertTrue(top() == forward);
        shadowOf(forward).callOnActivityResult(1, code, answer); // its request code for the gallery
        // It finishes while its caller opens the next screen for a result; the system removes it
        // first, so that result reaches the caller and not this screen.
        assertTrue(forward.isFinishing());
        AppHost.screens.pop().pause().stop().destroy();
    }

    /** The device's media store: scans camera files into content uris and keeps pictures saved to the gallery. */
    public static class MediaStoreProvider extends ContentProvider {
        private static int next = 1;
        public static final java.util.List<File> saved = new java.util.ArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + next++));
            return out;
        }

        /** A new gallery entry; what the app writes into it goes to a file of its own. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Uri entry = Uri.parse("content://media/external/images/media/" + next++);
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery-" + entry.getLastPathSegment() + ".jpg");
            saved.add(f);
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(entry, () -> {
                try {
                    return new FileOutputStream(f);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            });
            return entry;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }
    }

    /** Gives the device its media store (gallery and media scanner). */
    protected static void deviceHasGallery() {
        MediaStoreProvider.saved.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }
}
