/*
 * Handles the server reply to the goods-activity update sent from BaseActivitiesDetail.onClick.
 * Both outcomes first run the ApiUICallback base handling and then, unless the activity is
 * finishing, hide the progress shown before the request. A successful reply shows successMsg and
 * calls goToTotalActivities; otherwise the server's alert title and detail appear in a dialog.
 */
package com.dorsarex.ui.activities;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.ActivityModel.UpdateActivityResponse;
import com.dorsarex.util.ContextTools;

public class UpdateActivityCallback extends ApiUICallback {
    final BaseActivitiesDetail activity;

    public  UpdateActivityCallback(BaseActivitiesDetail activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailed(ApiResponse response, Object o) {
        super.onFailed(response, o);

        // The activity may be finishing by the time the reply arrives; touching its UI is skipped
        // in that case.
        if (!this.activity.isFinishing()) {
        this.activity.dismissProgress();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object o, Object data) {

        super.onSuccess(response, o, data);
        if (!this.activity.isFinishing()) {
        this.activity.dismissProgress();

        // The reply data is expected to be an UpdateActivityResponse.
        UpdateActivityResponse updResult = (UpdateActivityResponse) data;
        if (updResult.success) {
            ContextTools.showBaseMessage(this.activity, 0, updResult.successMsg);
            ContextTools.goToTotalActivities(this.activity);
        } else {
            // The dialog's single button reads "知道了" ("Got it").
            ContextTools.showAlertWithNegative(updResult.alertTitle, updResult.alertDetail, "知道了", this.activity);
        }
          }

    }

}
