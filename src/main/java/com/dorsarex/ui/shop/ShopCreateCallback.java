/*
 * Completes shop creation. On failure it hides the loading dialog before the base failure
 * handling. On success it reads shopId from the raw JSON body, records the new shop in
 * AccountService, opens ShopCreateSuccessActivity with the submitted shop and home town as JSON
 * extras, and finishes.
 */
package com.dorsarex.ui.shop;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.service.AccountService;

class ShopCreateCallback extends ApiUICallback {
	final ShopCreateActivity activity;

	public ShopCreateCallback(ShopCreateActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

    @Override
    public void onFailed(ApiResponse response, Object from) {
        activity.hideLoadingDialog();
        super.onFailed(response, from);
    }

    @Override
	public void onSuccess(ApiResponse response, Object from, Object dest) {
		super.onSuccess(response, from, dest);
		if (this.activity.isFinishing()) {
			return;
		}
		try {
            this.activity.hideLoadingDialog();
			// new String(byte[]) decodes the body with the platform default charset.
			JSONObject json = JSON.parseObject(new String(response.getBytedata()));
			Integer shopId = json.getInteger("shopId");
			// A negative shopId skips the account update but still moves on to the success screen.
			// A missing shopId makes intValue throw, which is logged and leaves this screen open.
			if (shopId.intValue() >= 0) {
				Logger.debug("app.ShopCreateActivity",
						"==============ShopMgrHomeCallback shopMgrHomeBO.isOpen = true");
				AccountService accountBO = AccountService.getInstance(null);
				accountBO.setShopOpen(true);
				accountBO.setShopId(shopId);
                accountBO.setShopName(activity.shop.shopName);
			}
			Intent intent = new Intent(activity.getApplicationContext(), ShopCreateSuccessActivity.class);
            //传递申请信息
            intent.putExtra("shop", JSON.toJSONString(activity.shop));
            intent.putExtra("home_town", JSON.toJSONString(activity.homeTown));
            activity.startActivity(intent);
            activity.finish();
		} catch (Exception e) {
            Logger.debug("app.ShopCreateActivity", e.toString());
		}
	}
}
