/*
 * Once the server confirms logout, this clears all cookies, announces the logout, tells the
 * application to log the user out, shows a toast and finishes the host activity. Every step sits
 * in one try block, so an exception (for example a null activity from a detached fragment) is
 * logged rather than thrown, and the steps after it are skipped.
 */
package com.dorsarex.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.net.cookie.CookieMgr;

import de.greenrobot.event.EventBus;

class AccountLogoutCallback extends ApiUICallback {
	final AccountSettingsFragment fragment;
	
    public AccountLogoutCallback(AccountSettingsFragment f, Context context){
        super(context);

        fragment = f;
    }

    @Override
    public void onSuccess(ApiResponse clientResp, Object req, Object resp) {
        super.onSuccess(clientResp, req, resp);
        try {
            Logger.debug("app.ui.account.AccountSettingsdActivity", "================LogoutCallback outDo = "
                    + com.alibaba.fastjson.JSON.toJSONString(resp));
            
            CookieMgr.getCookieManager().removeAllCookie();

            // The logout is announced twice: a plain "logout" string on the default EventBus for
            // in-process subscribers, and a broadcast whose "from" extra names the sender.
            EventBus.getDefault().post("logout");
            Intent intent = new Intent();
            intent.setAction("com.dorsarex.seller.android.action.logout");
            intent.putExtra("from", "AccountSettingsdActivity");
            mContext.sendBroadcast(intent);
            
            Activity activity = fragment.getActivity();

            ((DorsarexSellerApp) activity.getApplication()).doUserLogout();
            fragment.showToast("已退出登录");
            activity.finish();
        } catch (Exception e) {
            Logger.error("app.ui.account.AccountSettingsdActivity", e.toString());
        }
    }

	
}
