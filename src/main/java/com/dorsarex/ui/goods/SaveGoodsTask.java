/*
 * Runs the image part of saving goods off the main thread. onPreExecute shows the submit progress,
 * doInBackground saves the cropped images and then calls uploadImages, and onPostExecute dismisses
 * the loading dialog. The Boolean result is always true and is never inspected, so finishing the
 * task by itself is what hides the dialog.
 */
package com.dorsarex.ui.goods;

import android.os.AsyncTask;

import com.dorsarex.analytics.tracking.log.Logger;

class SaveGoodsTask extends AsyncTask<Void, Integer, Boolean> {
	final AddGoodsActivity activity;
	SaveGoodsTask(AddGoodsActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Logger.debug("AddGoodsActivity",
				"<======================onPreExecute");
		activity.showSubmitProgress();
		Logger.debug("AddGoodsActivity",
				"======================>onPreExecute");
	}

	@Override
	protected void onPostExecute(Boolean result) {
		Logger.debug("AddGoodsActivity",
				"<======================onPostExecute");
		activity.hideLoadingDialog();
		Logger.debug("AddGoodsActivity",
				"======================>onPostExecute");
	}


	@Override
	protected Boolean doInBackground(Void... params) {
		Logger.debug("AddGoodsActivity",
				"<======================doInBackground");
		// The elapsed milliseconds across both calls are logged as "cost".
		Long startTime = System.currentTimeMillis();
		// Both calls block this background thread, so onPostExecute runs only after uploadImages
		// has returned.
		activity.saveCroppedImages();
		activity.uploadImages();
		Long endTime = System.currentTimeMillis();
		Logger.debug("AddGoodsActivity",
				"======================>doInBackground cost = "
						+ (endTime - startTime));

		return true;
	}

}
