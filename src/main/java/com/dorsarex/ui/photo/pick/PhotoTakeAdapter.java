/*
 * A list adapter that shows a set number of identical cells, each of which opens the camera.
 * Tapping any cell creates an empty JPEG file in a folder named after the app under the public
 * Pictures directory, records its path, and starts the camera with request code 1010 and that file
 * as the output target. The host activity must pass its onActivityResult arguments to
 * getCapturedPhotoPath. That method returns the recorded path only for a successful 1010 result,
 * and first broadcasts a media scan for the file. The recorded path is state shared between the
 * click and the result, so the same adapter instance must handle both.
 */
package com.dorsarex.ui.photo.pick;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoTakeAdapter extends BaseAdapter  implements View.OnClickListener{
    private static final String logTag = PhotoTakeAdapter.class.getSimpleName();
    /**
     * One placeholder returned for every position, because the cells carry no data of their own.
     */
    private static final Object emptyItem = new Object();
    /**
     * The number of cells the list shows; it starts at one and only setCount changes it.
     */
    private int count = 1;
    /**
     * Fixed at construction as Pictures/<app name>; the folder itself is only created when a photo
     * file is about to be made.
     */
    private File photoDirectory = null;
    private Activity activity;
    /**
     * Absolute path of the file the camera was last told to write to; it is null when file
     * creation failed, and getCapturedPhotoPath reads it.
     */
    private String currentPhotoPath;


    public PhotoTakeAdapter(Activity activity) {
        this.activity = activity;
        photoDirectory = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                ), activity.getString(R.string.app_name)
        );
    }

    /**
     * The name has seconds resolution, and createTempFile adds a unique part before ".jpg", so two
     * taps in the same second still get separate files. If getPhotoDirectory returns null,
     * createTempFile falls back to the system temp directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                getPhotoDirectory()      /* directory */
        );

        return image;
    }

    /**
     * The path must be recorded before the camera starts, because the result only comes back later
     * through getCapturedPhotoPath.
     */
    private File createImageFileAndRecordPath() throws IOException {
        File imageFile = createImageFile();
        currentPhotoPath = imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * Returns null when external storage is not mounted or the folder cannot be made. mkdirs also
     * returns false for a folder that already exists, so exists() separates that case from a real
     * failure.
     */
    private File getPhotoDirectory() {
        File storageDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            storageDir = photoDirectory;
            if (storageDir != null) {
                if (!storageDir.mkdirs()) {
                    if (!storageDir.exists()) {
                        Logger.debug("CameraSample", "failed to create directory");
                        return null;
                    }
                }
            }
        } else {
            Log.v(logTag, "External storage is not mounted READ/WRITE.");
        }
        return storageDir;
    }

    /**
     * Expects the same arguments as the host's onActivityResult; 1010 must match the request code
     * used in onClick.
     */
    public String getCapturedPhotoPath(int requestCode, int resultCode, Intent intent){
        if (resultCode == Activity.RESULT_OK &&
                requestCode == 1010 &&
                currentPhotoPath != null){
            broadcastMediaScan();
            return currentPhotoPath;
        }
        return null;
    }

    /**
     * Asks the media scanner to index the new photo so that galleries can show it.
     */
    private void broadcastMediaScan() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(currentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent);
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return emptyItem;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are; the listener is set on every call, and because it
        // is this adapter, any cell leads to the same action.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.photo_take_item, parent, false);
        }

        convertView.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The cell's context must be an Activity, because the camera is started through it with
        // request code 1010.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            File photoFile = createImageFileAndRecordPath();
            currentPhotoPath = photoFile.getAbsolutePath();
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        } catch (IOException e) {
            e.printStackTrace();
            // With no path recorded, getCapturedPhotoPath returns null even if the camera reports
            // success, since no output file was given.
            currentPhotoPath = null;
        }

        ((Activity) v.getContext()).startActivityForResult(takePictureIntent, 1010);
    }
}
