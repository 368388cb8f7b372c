/*
 * Completes a sort-order save for SortShowcaseActivity. On success it shows a "sort saved" toast
 * and closes the activity, unless the activity is already finishing. Failure goes through the base
 * class handling only.
 */
package com.dorsarex.ui.chef;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;

public class SortShowcaseSaveCallback extends ApiUICallback {

    final SortShowcaseActivity activity;

    public SortShowcaseSaveCallback(SortShowcaseActivity activity, Context context) {
        super(context);
        this.activity=activity;
    }

    @Override
    public void onFailed(ApiResponse response, Object request) {
        super.onFailed(response, request);
    }

    @Override
    public void onSuccess(ApiResponse response, Object request, Object data) {
        super.onSuccess(response, request, data);

        if (activity.isFinishing()) {
            return;
        }
        activity.showToast("排序已保存");
        activity.finish();
    }
}
