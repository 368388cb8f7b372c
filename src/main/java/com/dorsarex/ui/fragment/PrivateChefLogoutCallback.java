/*
 * Once the server confirms logout, this clears all cookies, logs the user out through the
 * application, shows a toast and finishes the host activity. Unlike the account settings logout,
 * it posts no EventBus event and sends no broadcast. Any exception, such as a null activity from a
 * detached fragment, is logged, and the remaining steps are skipped.
 */
package com.dorsarex.ui.fragment;

import android.app.Activity;
import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.net.cookie.CookieMgr;

class PrivateChefLogoutCallback extends ApiUICallback {
	final PrivateChefFragmentNotLogin fragment;
    public PrivateChefLogoutCallback(PrivateChefFragmentNotLogin f, Context context){
    	super(context);
    	fragment = f;
    }

	@Override
	public void onSuccess(ApiResponse clientResp, Object req, Object resp) {
		super.onSuccess(clientResp, req, resp);
		try {
			
			Logger.debug("PrivateChefFragmentNotLogin", "================LogoutCallback outDo = "
					+ com.alibaba.fastjson.JSON.toJSONString(resp));
			
			// 用户设备的cookie清理
			CookieMgr.getCookieManager().removeAllCookie();
			
			Activity activity = fragment.getActivity();

			((DorsarexSellerApp) activity.getApplication()).doUserLogout();
			fragment.showToast("已退出登录");
			activity.finish();
		} catch (Exception e) {
			Logger.error("PrivateChefFragmentNotLogin", e.toString());
		}
	}


}
