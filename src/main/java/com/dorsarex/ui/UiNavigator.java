/*
 * Static helpers that start screens. The static backToActivity flag is their only state. Both
 * login-opening methods set it, and onLoginSuccess reads it to decide whether a finished login
 * opens a fresh main screen. The flag keeps its last value until another login call overwrites it.
 */
package com.dorsarex.ui;

import android.content.Context;
import android.content.Intent;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.net.cookie.CookieMgr;
import com.dorsarex.ui.common.WebViewActivity;
import com.dorsarex.ui.common2.ApiUrls;
import com.dorsarex.ui.goods.AddGoodsActivity;

public class UiNavigator {

  private static boolean backToActivity = false;
  public static void openWebView(final Context context) {
    final String url = ApiUrls.incomeDetailUrl;
    // Cookies are synced for the URL before the web screen opens; the screen receives the URL in
    // the data extra.
    CookieMgr.synCookiesByUrl(url);
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra("data", url);
    context.startActivity(intent);
  }

  public static void openAddGoods(Context context, boolean showDialog) {
    Intent intent = new Intent(context, AddGoodsActivity.class);
    intent.putExtra("book_switch", showDialog);
    context.startActivity(intent);
  }

    public static void popLogin(Context context, boolean backFromActivity, int fromloginID) {
        Logger.debug("UIHelper", "=============popLogin backToFromActivity = " + backFromActivity);
        backToActivity = backFromActivity;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("key_intent_goto_login_id", fromloginID);
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isBackToActivity() {
        return backToActivity;
    }

    public static void openMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK with CLEAR_TASK discards every activity already in the task, so back cannot
        // return to the login or splash screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void popLoginFromLogout(Context context, boolean backFromActivity, int fromloginID) {
        Logger.debug("UIHelper", "=============popLoginFromLogout backToFromActivity = " + backFromActivity);
        backToActivity = backFromActivity;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("key_intent_goto_login_id", fromloginID);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void onLoginSuccess(Context context) {
        // When the flag is true, nothing is opened, and the caller's own finish reveals the
        // previous screen.
        if (isBackToActivity()) {
            Logger.debug("UIHelper", "=================login success finish");
        } else {
            openMainActivity(context);
        }
    }

    public static void openAddGoodsScreen(final Context context) {
        Intent intent = new Intent(context, AddGoodsActivity.class);
        context.startActivity(intent);
    }
}
