/*
 * Submits a complaint in two stages. In the background it preprocesses and uploads the activity's
 * local images. Then, on the UI thread, it either reports an upload failure, or collects the ids
 * of uploaded images and sends the complaint with ApiClient.addOrderComplaint. The progress
 * indicator is shown in onPreExecute, then hidden here on failure or later by
 * ComplaintSubmitCallback.
 */
package com.dorsarex.ui.Order;

import android.os.AsyncTask;

import com.dorsarex.api.ApiClient;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ImageItem;
import com.dorsarex.model.RemoteImageItem;
import com.dorsarex.util.ContextTools;

class ComplaintSubmitTask extends AsyncTask<Void, Void, Boolean> {

	final ComplaintReportActivity activity;

	ComplaintSubmitTask(ComplaintReportActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		Logger.debug("ComplaintReportActivity", "<======================doInBackground");
		// These calls run on the AsyncTask background thread, so they must not touch views.
		activity.preprocessImages();
		activity.uploadLocalFiles();
		Logger.debug("ComplaintReportActivity", "======================>doInBackground");
		// False when an image failed to upload and is still local: the complaint is not sent
		// without it.
		for (Object item : activity.imageItems) {
			if (item instanceof ImageItem) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		Logger.debug("ComplaintReportActivity",
				"<======================onPostExecute");
		// On failure the progress indicator is hidden and no request is sent, so the user can
		// submit again.
		if (!result) {
			activity.dismissProgress();
			ContextTools.showBaseMessage(activity, 2, "图片上传失败，请重新提交");
			return;
		}
		// The ids are rebuilt on every submit from RemoteImageItem entries only.
		activity.selectedIds.clear();
		for (Object item : activity.imageItems) {
			if (item instanceof RemoteImageItem) {
				RemoteImageItem remoteImage = (RemoteImageItem) item;
				// The id passes through intValue before widening to Long, e.g. Integer 42 becomes
				// 42L.
				activity.selectedIds.add(Long.valueOf(remoteImage.id.intValue()));
			}
		}
		// This runs on the UI thread. The callback later hides the progress indicator shown in
		// onPreExecute.
		ApiClient.addOrderComplaint(activity, activity.orderId, activity.complaintTypeId, 
				activity.explanation, activity.selectedIds, new ComplaintSubmitCallback(activity, activity));
		Logger.debug("ComplaintReportActivity",
				"======================>onPostExecute");
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Logger.debug("ComplaintReportActivity",
				"<======================onPreExecute");
		activity.showProgress();
		Logger.debug("ComplaintReportActivity",
				"======================>onPreExecute");
	}
}
