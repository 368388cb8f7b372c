/*
 * Binds MainActivity to its remote service. On connect it stores the typed interface and the bound
 * flag on the activity, passes the domain and cookie, then registers the activity's callback. On
 * disconnect it clears both fields.
 */
package com.dorsarex.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.dorsarex.ipc.HostCallbackStub;

class MainServiceConnection implements ServiceConnection {

  final MainActivity activity;

  MainServiceConnection(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    activity.alarmService = HostCallbackStub.asInterface(service);
    activity.serviceBound = true;

    // A RemoteException from either call is swallowed, leaving serviceBound true even if the
    // callback was never registered.
    try {
      activity.alarmService.showMessage(MainActivity.getDomain(), MainActivity.getCookie());
      activity.alarmService.registerCallback(activity.alarmCallback);
    } catch (RemoteException e) {
      // ignored
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    activity.alarmService = null;
    activity.serviceBound = false;
  }

}
