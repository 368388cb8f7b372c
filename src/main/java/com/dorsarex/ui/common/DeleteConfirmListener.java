/*
 * Confirms deletion of the image being edited in ImageEditActivity. It marks the local or remote
 * image item as deleted, returns it as JSON with RESULT_OK and closes the activity.
 */
package com.dorsarex.ui.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    DeleteConfirmListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    final ImageEditActivity activity;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Local images go back under the "data" extra and remote ones under "remote_data", so the
        // caller can tell from the key which kind was deleted.
        if (!activity.isRemoteImage) {
            activity.imageItem.setDeleted(true);
            String data = JSON.toJSONString(activity.imageItem);
            Intent resultData = new Intent();
            resultData.putExtra("data", data);
            activity.setResult(Activity.RESULT_OK, resultData);
        }else{
            activity.remoteImageItem.setDeleted(true);
            String data = JSON.toJSONString(activity.remoteImageItem);
            Intent resultData = new Intent();
            resultData.putExtra("remote_data", data);
            activity.setResult(Activity.RESULT_OK, resultData);
        }

        // Runs in both branches after the result is set, so the caller receives it when the
        // activity closes.
        activity.finish();
    }
}
