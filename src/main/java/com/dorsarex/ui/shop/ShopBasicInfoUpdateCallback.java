/*
 * On a successful basic-info update, shows a success message and then calls the activity's
 * showProfession. Once the activity is finishing, it does neither.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;

public class ShopBasicInfoUpdateCallback extends ApiUICallback {

    final ShopBasicInfoActivity activity;
    public ShopBasicInfoUpdateCallback(ShopBasicInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, Object from, Object dest) {
        super.onSuccess(response, from, dest);
        if (activity.isFinishing()) {
            return;
        }
        activity.showSuccessMessage("修改成功");
        activity.showProfession();
    }
}
