/*
 * Finishes the running MainActivity and clears its static instance when the broadcast's "from"
 * extra equals AccountSettingsdActivity; any other or empty value, or a null instance, is ignored.
 */
package com.dorsarex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public  class MainActivity$LogoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        	String action = intent.getStringExtra("from");
        	
        	if(!TextUtils.isEmpty(action) && action.equals("AccountSettingsdActivity")){
        		if(MainActivity.instance != null) {
                    MainActivity.instance.finish();
                    MainActivity.instance = null;
                } 
        	}
  
        }
    }
