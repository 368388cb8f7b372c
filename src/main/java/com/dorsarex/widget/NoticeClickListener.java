/*
 * Opens a URL in the app's web view screen, after syncing cookies for that URL through CookieMgr.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorsarex.net.cookie.CookieMgr;
import com.dorsarex.ui.common.WebViewActivity;

class NoticeClickListener implements View.OnClickListener {

	final NoticeItemView owner;
	final String url;
	final Context context;

	NoticeClickListener(NoticeItemView owner, String url, Context context) {
		this.owner = owner;
		this.url = url;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Cookies are synced before startActivity so they are in place when the page starts
		// loading.
		CookieMgr.synCookiesByUrl(url);
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("data", url);
		context.startActivity(intent);									
	}
}
