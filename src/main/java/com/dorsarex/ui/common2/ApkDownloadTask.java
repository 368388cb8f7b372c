/*
 * AsyncTask that streams an APK from url into apkPath while a non-cancelable horizontal progress
 * dialog shows the percentage, then hands the file to the system installer and reports to the
 * UpgradeCallback. onPreExecute builds the dialog, doInBackground feeds it through
 * publishProgress, and onPostExecute closes it, so all three work on the same dialog in that
 * order. context must be able to show a dialog.
 */
package com.dorsarex.ui.common2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.service.UpgradeCallback;
import com.dorsarex.util.ContextTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK to apkPath with a progress dialog, then opens the installer. The listener
 * hears true once the installer is opened; a failed download tells false so start-up goes on,
 * except for a forced upgrade, which cannot go on with this version.
 */
public class ApkDownloadTask extends AsyncTask<Void, Integer, Boolean> {

    private final Context context;
    private final String url;
    private final String apkPath;
    private final boolean forced;
    private final UpgradeCallback listener;
    private ProgressDialog progressDialog;

    public ApkDownloadTask(Context context, String url, String apkPath, boolean forced, UpgradeCallback listener) {
        this.context = context;
        this.url = url;
        this.apkPath = apkPath;
        this.forced = forced;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Allows 15 s to connect and 30 s between reads; a timeout throws, ends in the catch
            // and returns false.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any final status other than 200 counts as a failure, and the finally block still
            // disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // This is -1 when the server sends no length; progress is then never published and the
            // bar stays at 0.
            int total = conn.getContentLength();
            in = conn.getInputStream();
            File apkFile = new File(apkPath);
            // Creates any missing parent folders; an existing file at apkPath is overwritten by
            // the stream below.
            apkFile.getParentFile().mkdirs();
            out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[8192];
            int read;
            long done = 0;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    // For example, 2,500,000 of 10,000,000 bytes gives 25; done is a long, so done
                    // * 100 cannot overflow for any int-sized length.
                    publishProgress((int) (done * 100 / total));
                }
            }
            return true;
        } catch (Exception e) {
            Logger.error("ApkDownloadTask", e.toString());
            return false;
        } finally {
            // out is closed before in. A failure to close is logged without changing the returned
            // value, and the connection is dropped either way.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                Logger.error("ApkDownloadTask", e.toString());
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        progressDialog.dismiss();
        if (success) {
            // A file URI with the APK MIME type lets the package installer open the file, and
            // NEW_TASK allows a non-activity context to start it.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (listener != null) {
                listener.onUpgradeChecked(true);
            }
        } else {
            ContextTools.showBaseMessage(context, 1, "新版本下载失败");
            if (listener != null) {
                listener.onUpgradeChecked(forced);
            }
        }
    }
}
