/*
 * Opens an ad's URL in WebViewActivity when the ad is tapped, first calling
 * CookieMgr.synCookiesByUrl on that URL.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorsarex.model.AdInfo;
import com.dorsarex.net.cookie.CookieMgr;
import com.dorsarex.ui.common.WebViewActivity;

class AdClickListener implements View.OnClickListener{

	final AdItemView adView;
	final AdInfo ad;
	final Context c;
	
	AdClickListener(AdItemView adView,AdInfo ad,Context c){
		this.adView = adView;
		this.ad = ad;
		this.c = c;
	}
	
	@Override
	public void onClick(View v) {
		// Cookies are synced before the activity starts, so they are in place when the page loads.
		CookieMgr.synCookiesByUrl(ad.url);
		Intent i = new Intent(c, WebViewActivity.class);
		// The URL is passed under the extra key "data", and the receiving activity reads it from
		// that key.
		i.putExtra("data", ad.url);
		c.startActivity(i);
	}
	
}
