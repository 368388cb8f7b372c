// Host part (not part of the app): the device's media store and camera app, which Robolectric has
// not. The media store answers the gallery's image rows (content://media/external/images/media[/id]),
// the file scan the framework runs when a camera is started with a file to write, and pictures an
// app saves to the gallery. The camera app writes a small JPEG where it is asked to.
package com.dorsarex.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DeviceMedia extends ContentProvider {

    /** The gallery's pictures, the newest last; a picture's row id is its index + 1. */
    public static final List<File> photos = new ArrayList<>();
    /** The storage is full: a picture saved to the gallery gets a row but nothing written behind it. */
    public static boolean full;

    static void install() {
        photos.clear();
        full = false;
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    /** Puts this many small photos in the camera folder, the newest last. */
    public static void putPhotos(int count) {
        for (int i = 0; i < count; i++) {
            File photo = new File(folder(), "IMG_" + (photos.size() + 1) + ".jpg");
            writePicture(photo, 0xFF000000 | (0x202020 * (i + 1)));
            photos.add(photo);
        }
    }

    /** The camera app: writes a picture where the intent asks and answers with the intent to send back. */
    static Intent takePicture(Intent capture) {
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            writePicture("content".equals(output.getScheme()) ? photos.get((int) ContentUris.parseId(output) - 1)
                    : new File(output.getPath()), 0xFFCC3300);
        }
        return new Intent();
    }

    private static File folder() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        return dir;
    }

    private static void writePicture(File file, int color) {
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Uri row(File file) {
        return ContentUris.withAppendedId(Images.Media.EXTERNAL_CONTENT_URI, photos.indexOf(file) + 1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The images table, newest first; a row id at the end of the uri asks for that row alone. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // This stub ignores selection, args and order, unlike the media store, which filters and
        // sorts rows by them; only a row id at the end of the uri narrows the result, and rows
        // always come newest first.
        String[] columns = projection != null ? projection : new String[] { Images.Media._ID, Images.Media.DATA,
                Images.Media.BUCKET_DISPLAY_NAME, Images.Media.BUCKET_ID };
        MatrixCursor rows = new MatrixCursor(columns);
        String last = uri.getLastPathSegment();
        for (int i = photos.size() - 1; i >= 0; i--) {
            if (last.matches("\\d+") && Long.parseLong(last) != i + 1) {
                continue;
            }
            Object[] row = new Object[columns.length];
            for (int k = 0; k < columns.length; k++) {
                String column = columns[k];
                row[k] = column.equals(Images.Media._ID) ? (Object) (long) (i + 1)
                        : column.equals(Images.Media.DATA) ? photos.get(i).getAbsolutePath()
                        : column.equals(Images.Media.BUCKET_DISPLAY_NAME) ? "Camera"
                        : column.equals(Images.Media.BUCKET_ID) ? (Object) 1L
                        : column.equals(Images.Media.MIME_TYPE) ? "image/jpeg" : null;
            }
            rows.addRow(row);
        }
        return rows;
    }

    /** The media scan: the file gets a gallery row, whose uri comes back. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        File file = new File(arg);
        if (!photos.contains(file)) {
            photos.add(file);
        }
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, row(file));
        return out;
    }

    /** A picture saved to the gallery: a new row, and what the app writes into it goes to its file. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // This stub ignores the values, so a display name or folder the app passes has no effect,
        // unlike the media store, which names and places the file from them.
        File file = new File(folder(), "saved_" + (photos.size() + 1) + ".jpg");
        if (full) {
            return ContentUris.withAppendedId(Images.Media.EXTERNAL_CONTENT_URI, photos.size() + 1);
        }
        photos.add(file);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(row(file), () -> {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        return row(file);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // This stub deletes nothing and always gives 0, unlike the media store, which removes the
        // matching rows and returns how many it removed.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // This stub changes nothing and always gives 1, unlike the media store, which returns the
        // number of rows it updated.
        return 1;
    }
}
