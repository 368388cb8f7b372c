package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.ChefModel.QueryGoodsInfo;
import com.dorsarex.ui.chef.ChefGoodsManageActivity;
import com.dorsarex.host.AppHost;
import com.dorsarex.ui.goods.AddGoodsActivity;
import com.dorsarex.ui.photo.pick.GalleryPickerActivity;
import com.dorsarex.ui.photo.pick.PhotoPickForwordActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Steps shared by the dish and photo tests: the dish list, its rows, the dialogs over it, the device's photos. */
public abstract class DishBaseTest extends AppTest {

    /**
     * The device's media store as far as the picker uses it (Robolectric has none): the images
     * saved in Pictures/Camera, and the file scan the framework runs when a camera is started
     * with a file to write.
     */
    public static class DeviceMedia extends ContentProvider {
        static final List<File> photos = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID });
            String id = uri.getPathSegments().size() > 4 ? uri.getLastPathSegment() : null;
            for (int i = photos.size() - 1; i >= 0; i--) {
                if (id == null || id.equals(String.valueOf(i + 1))) {
                    rows.addRow(new Object[] { i + 1, photos.get(i).getAbsolutePath(), "Camera", 1 });
                }
            }
            return rows;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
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

    /** Puts this many photos in the device's camera folder, the newest last. */
    protected void photosOnDevice(int count) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Camera");
        dir.mkdirs();
        DeviceMedia.photos.clear();
        for (int i = 0; i < count; i++) {
            File f = new File(dir, "IMG_" + i + ".jpg");
            writeJpeg(f);
            DeviceMedia.photos.add(f);
        }
        Robolectric.buildContentProvider(DeviceMedia.class).create(MediaStore.AUTHORITY);
    }

    static void writeJpeg(File file) throws IOException {
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    /** Taps the shown view that reads exactly this text. */
    protected void clickText(String text) {
        View v = withText(top().getWindow().getDecorView(), text);
        assertNotNull("nothing reads " + text + ": " + shown(), v);
        v.performClick();
    }

    private static View withText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The device's back key on the top screen. */
    protected void pressBack() {
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** On the dish editor, taps the photo slot and takes a photo with the camera. */
    protected void addPhoto() throws IOException {
        photosOnDevice(0);
        view(R.id.ui_ib_add_image).findViewById(R.id.ui_ib_image_edit_button).performClick();
        takePhoto();
        waitUntil(() -> top() instanceof AddGoodsActivity && shown().contains("主图"));
    }

    /**
     * On the picker, taps the camera cell and answers as the camera does: the photo written to
     * the file the picker asked for, RESULT_OK.
     */
    protected void takePhoto() throws IOException {
        GalleryPickerActivity gallery = waitFor(GalleryPickerActivity.class);
        GridView grid = gallery.findViewById(R.id.grid);
        waitUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        Intent camera = shadowOf(gallery).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new File(out.getPath()));
        shadowOf(gallery).receiveResult(camera, Activity.RESULT_OK, new Intent());
        pickerAnswered(gallery);
    }

    /**
     * Hands the picker's result to PhotoPickForwordActivity, which started it by its action (the
     * host matches results by the finished screen's class, which misses an implicit start).
     */
    protected void pickerAnswered(GalleryPickerActivity gallery) {
        assertTrue(gallery.isFinishing());
        Activity forward = null;
        for (ActivityController<? extends Activity> screen : AppHost.screens) {
            if (screen.get() instanceof PhotoPickForwordActivity) {
                forward = screen.get();
            }
        }
        // the start request as it was sent: by action, before the host named the screen in it
        Intent request = gallery.getIntent();
        ComponentName named = request.getComponent();
        request.setComponent(null);
        shadowOf(forward).receiveResult(request, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        request.setComponent(named);
    }

    /** Logs in and opens 我的菜品 from home; returns once the first page has loaded. */
    protected ChefGoodsManageActivity openMyDishes(String phone, String password) {
        loginAs(phone, password);
        click(R.id.my_dishes);
        ChefGoodsManageActivity screen = waitFor(ChefGoodsManageActivity.class);
        waitUntil(() -> shown().contains("+ 添加菜品") && !shown().contains("载入中")
                && (dishes().getAdapter() != null || view(R.id.layout_empty).isShown()));
        return screen;
    }

    protected ListView dishes() {
        return (ListView) view(R.id.list_activity);
    }

    /** The list row showing the dish of this name, scrolled into view. */
    protected View dishRow(String name) {
        ListView list = dishes();
        if (position(list, name) < 0) {
            return null;
        }
        // the list scrolls back to its top after each load, so scroll again until the row shows
        waitUntil(() -> {
            int p = position(list, name);
            if (p < 0 || (p >= list.getFirstVisiblePosition() && p <= list.getLastVisiblePosition())) {
                return true;
            }
            list.setSelection(p);
            return false;
        });
        int p = position(list, name);
        return p < 0 ? null : list.getChildAt(p - list.getFirstVisiblePosition());
    }

    private static int position(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof QueryGoodsInfo && name.equals(((QueryGoodsInfo) item).name)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the dish's row and picks the menu item (菜品编辑: 编辑, 下架|上架, 删除, 取消). */
    protected void dishMenu(String name, String item) {
        View row = dishRow(name);
        assertNotNull(name + " not listed: " + shown(), row);
        row.performClick();
        waitUntil(() -> dialog() instanceof AlertDialog && dialog().isShowing() && shown().contains(item));
        AlertDialog menu = (AlertDialog) dialog();
        ListAdapter items = menu.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (item.equals(items.getItem(i).toString())) {
                shadowOf(menu).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no menu item " + item + ": " + shown());
    }
}
