/*
 * Completes a logout once the server confirms it. Session cookies are cleared, a logout broadcast
 * is sent so other components can react, the application drops its user state, and the settings
 * screen shows a message and closes.
 */
package com.dorsarex.ui.account;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.net.cookie.CookieMgr;

public class LogoutCallback extends ApiUICallback {

    final AccountSettingsdActivity activity;

    public LogoutCallback(AccountSettingsdActivity cb, Context context) {
        super(context);
        this.activity = cb;
    }

    @Override
    public void onSuccess(ApiResponse response, Object cookie,
                          Object outDo) {
        super.onSuccess(response, cookie, outDo);
        try {
            // outDo is serialized to JSON only for this debug log.
            Logger.debug("app.ui.account.AccountSettingsdActivity","================LogoutCallback outDo = " + JSON.toJSONString(outDo));
            // Clear login session cookies
            CookieMgr.getCookieManager().removeAllCookie();
            // send out broadcast
            Intent intent = new Intent();
            intent.setAction("com.dorsarex.android.action.logout");
            intent.putExtra("from", "AccountSettingsdActivity");
            mContext.sendBroadcast(intent);
            // do logout
            ((DorsarexSellerApp)(activity.getApplication())).doUserLogout();
            activity.showSuccessMessage("已退出登录");
            activity.finish();

        } catch (Exception e) {
            // A failure stops every later step; e.g. if the broadcast throws, the app logout and
            // finish are skipped and the error is only logged.
            Logger.error("app.ui.account.AccountSettingsdActivity", e.toString());
        }
    }
}
