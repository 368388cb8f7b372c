/*
 * Sends the device id to the server as push token; the other hooks do nothing.
 */
package com.dorsarex.service;

import android.app.Activity;
import android.text.TextUtils;

import com.dorsarex.api.ApiClient;
import com.dorsarex.xstate.XState;

/**
 * Registers this device for pushes. There is no push SDK in the app: the device id stands for the
 * push token, and no push channel is opened, paused or closed.
 */
public class PushManager
{
  public void register(Activity activity)
  {
    String deviceId = XState.getInfo("deviceId");
    // Without a device id no request is made; the application context is passed rather than the
    // activity.
    if (!TextUtils.isEmpty(deviceId)) {
      ApiClient.registerPushToken(activity.getApplicationContext(), deviceId);
    }
  }

  public void unregister()
  {
  }

  public void handleActivityStart()
  {
  }

  public void handleActivityStop()
  {
  }
}
