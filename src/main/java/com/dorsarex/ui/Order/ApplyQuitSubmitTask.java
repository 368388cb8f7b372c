package com.dorsarex.ui.Order;

import android.os.AsyncTask;

import com.dorsarex.api.ApiClient;
import com.dorsarex.model.ImageItem;
import com.dorsarex.model.OrderModel.UpdateOrderInfo;
import com.dorsarex.model.RemoteImageItem;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;

/**
 * Uploads the application's images off the main thread, then sends the refund application with
 * the reason, amount, explanation and the remote image ids. ApplyOrderQuitCallback hides the
 * progress.
 */
class ApplyQuitSubmitTask extends AsyncTask<Void, Void, Boolean> {

	final ApplyOrderQuitRecordActivity activity;

	ApplyQuitSubmitTask(ApplyOrderQuitRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgress();
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		activity.preprocessImages();
		activity.uploadImages();
		// An image whose upload failed is still local: the application is not sent without it.
		for (Object item : activity.imageItems) {
			if (item instanceof ImageItem) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (!result) {
			activity.dismissProgress();
			ContextTools.showBaseMessage(activity, 2, "图片上传失败，请重新提交");
			return;
		}
		activity.imageIds.clear();
		StringBuilder picIds = new StringBuilder();
		for (Object item : activity.imageItems) {
			if (item instanceof RemoteImageItem) {
				Long id = Long.valueOf(((RemoteImageItem) item).id.intValue());
				activity.imageIds.add(id);
				if (picIds.length() > 0) {
					picIds.append(',');
				}
				picIds.append(id);
			}
		}
		// The record's first action is the one the server offers for this application.
		String action = "applyRefund";
		if (activity.quitRecordInfo != null && activity.quitRecordInfo.actions != null
				&& activity.quitRecordInfo.actions.size() > 0 && activity.quitRecordInfo.actions.get(0) != null) {
			action = activity.quitRecordInfo.actions.get(0).action;
		}
		UpdateOrderInfo info = new UpdateOrderInfo(activity.orderId, 0, action);
		info.orderQuitReason = activity.tvDrawbackType.getText().toString();
		info.orderQuitReasonDescription = activity.customMoreExplanationView.getText();
		info.orderQuitAmount = OrderUiUtils.parseYuanToFen(activity.etPrice.getText().toString());
		info.picIds = picIds.toString();
		ApiClient.updateOrder(activity, info, new ApplyOrderQuitCallback(activity, activity));
	}
}
