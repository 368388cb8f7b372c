/*
 * Runs the submit flow off the main thread: the loading dialog is shown before, the snapshot and
 * sequential uploads run in the background, and the dialog is hidden afterwards. The background
 * step always returns true and blocks until every local upload has called back, because
 * uploadLocalFiles waits on each file's latch.
 */
package com.dorsarex.ui.authentication;

import android.os.AsyncTask;

import com.dorsarex.analytics.tracking.log.Logger;

class PictureUploadTask extends AsyncTask<Void, Void, Boolean> {
    final ImageUploadActivity activity;

    PictureUploadTask(ImageUploadActivity activity) {
        this.activity = activity;
    }
    @Override
    protected Boolean doInBackground(Void... params) {
        Logger.debug("ImageUploadActivity", "<======================doInBackground");
        long ts = System.currentTimeMillis();
        // Order matters: the snapshot must exist before uploadLocalFiles iterates it.
        activity.preprocessImageForUpload();
        activity.uploadLocalFiles();
        Logger.debug("ImageUploadActivity", "======================>doInBackground cost = " + (System.currentTimeMillis() - ts));
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        Logger.debug("ImageUploadActivity", "<======================onPostExecute");
        activity.hideLoadingDialog();
        Logger.debug("ImageUploadActivity", "======================>onPostExecute");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoadingDialog();
        Logger.debug("ImageUploadActivity", "======================>onPreExecute");
    }
}
