/*
 * Receives the coupon list for OrderCouponInfoListSelectActivity, stores it on the activity and
 * asks the activity to bind its adapter. Failure handling is left entirely to the base callback.
 */
package com.dorsarex.ui.Order;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.OrderModel.CouponInfo;

import java.util.List;

public class CouponInfoListCallback extends ApiUICallback
{
    final OrderCouponInfoListSelectActivity activity;


    public CouponInfoListCallback(OrderCouponInfoListSelectActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, Object rawInfo, Object model) {
        super.onSuccess(response, rawInfo, model);
        if (!activity.isFinishing()) {
            this.activity.dismissProgress();
            List<CouponInfo> list = (List<CouponInfo>) model;
            // A null or empty list leaves the activity's previous coupons and adapter untouched,
            // so bindAdapter only runs with at least one coupon.
            if (list != null && list.size() > 0) {
                this.activity.coupons = list;
                this.activity.bindAdapter();
            }
        }
    }
}
