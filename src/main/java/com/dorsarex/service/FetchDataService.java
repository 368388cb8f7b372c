/*
 * Polling loop driven by one Runnable on the main looper: each run schedules the next one first
 * and then asks for the polling status, whose callback either stops everything or fires the
 * statistics and income requests in parallel. Results reach the host through the single
 * RemoteCallback; a RemoteException drops it, but polling goes on. The shop-open flag from the
 * latest status gates the alarm that is checked on every statistics result.
 */
package com.dorsarex.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.api.ApiClient;
import com.dorsarex.ipc.RemoteCallback;
import com.dorsarex.model.DataController;
import com.dorsarex.model.HomepageStatistics;
import com.dorsarex.model.MyIncome;
import com.dorsarex.model.PollingController;
import com.dorsarex.model.UnconfirmedOrderCount;
import com.dorsarex.net.cookie.CookieMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * Background poller of the logged-in seller, bound by MainActivity. Every POLL_INTERVAL it asks
 * the polling status; while polling is on it fetches the home statistics and the income and
 * hands them to the registered RemoteCallback. While orders wait for confirmation inside the
 * alarm window and the shop is open, it rings the alarm.
 */
public class FetchDataService extends Service
{
  static final String TAG = "FetchDataService";
  /**
   * Thirty seconds, in milliseconds.
   */
  static final long POLL_INTERVAL = 30 * 1000;

  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * One shared Runnable, so removeCallbacks can cancel the whole chain.
   */
  private final Runnable pollTask = new PollTask(this);
  private final IBinder binder = new FetchDataBinder(this);

  RemoteCallback callback = null;
  /**
   * Last count received, stored whether or not it rang.
   */
  private UnconfirmedOrderCount unconfirmedCount = null;
  private boolean shopOpening = false;

  @Override
  public IBinder onBind(Intent intent)
  {
    return this.binder;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    // A null intent leaves the session as it was.
    if (intent != null) {
      setSession(intent.getStringExtra("domain_name"), intent.getStringExtra("cookie"));
    }
    // The system does not recreate the service on its own after killing it.
    return START_NOT_STICKY;
  }

  @Override
  public void onDestroy()
  {
    stopPolling();
    super.onDestroy();
  }

  /**
   * The session cookie of the API host; the poll requests carry it.
   */
  final void setSession(String domain, String cookie)
  {
    if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(cookie)) {
      return;
    }
    List<String> cookies = new ArrayList<String>();
    // E.g. "a=1; b=2;" gives ["a=1", "b=2"]: parts are trimmed and empty ones dropped.
    for (String part : cookie.split(";")) {
      if (part.trim().length() > 0) {
        cookies.add(part.trim());
      }
    }
    CookieMgr.saveCookies("http://" + domain + "/", cookies);
  }

  final void registerCallback(RemoteCallback callback)
  {
    this.callback = callback;
    startPolling();
  }

  final void startPolling()
  {
    // Removing first keeps a single chain; without it each call would add one more poll per
    // interval.
    this.handler.removeCallbacks(this.pollTask);
    this.handler.post(this.pollTask);
  }

  final void stopPolling()
  {
    this.handler.removeCallbacks(this.pollTask);
  }

  /**
   * Unbinding: nobody is left to report to.
   */
  final void resetState()
  {
    this.callback = null;
    stopPolling();
  }

  /**
   * Logout: forget the seller's data as well.
   */
  final void clearData()
  {
    resetState();
    this.unconfirmedCount = null;
    this.shopOpening = false;
  }

  final void poll()
  {
    // Scheduled before the request, so the loop goes on even when the request fails or never
    // returns.
    this.handler.postDelayed(this.pollTask, POLL_INTERVAL);
    ApiClient.getPollingStatus(this, new PollingStatusCallback(this));
  }

  final void onPollingStatus(PollingController status)
  {
    // Stored before the other requests, so the alarm check in setUnconfirmedOrderCount uses this
    // poll's value.
    this.shopOpening = status.opening;
    if (!status.performing) {
      // Polling is off on the server's side: tell the host, which unbinds, and end the service.
      stopPolling();
      if (this.callback != null) {
        try {
          this.callback.onStatusChanged(false);
        } catch (RemoteException e) {
          // A dead host is dropped, and later results are not sent to it.
          this.callback = null;
        }
      }
      // The task was already removed above, so no poll is left pending when the service ends.
      stopSelf();
      return;
    }
    // The two requests run independently; either may finish first.
    ApiClient.getHomepageStatistics(this, new StatisticsPollCallback(this));
    ApiClient.getMyIncome(this, new IncomePollCallback(this));
  }

  final void onStatistics(HomepageStatistics statistics)
  {
    if (statistics == null) {
      return;
    }
    if (this.callback != null) {
      try {
        this.callback.onStatisticsChanged(statistics);
      } catch (RemoteException e) {
        this.callback = null;
      }
    }
    // The count is derived from the statistics even when no host is registered, so the alarm still
    // works.
    setUnconfirmedOrderCount(statistics.convert());
  }

  final void onIncome(MyIncome income)
  {
    if (income != null && this.callback != null) {
      try {
        this.callback.onIncomeChanged(income);
      } catch (RemoteException e) {
        this.callback = null;
      }
    }
  }

  /**
   * Rings when orders wait for confirmation, the shop is open and now lies in the alarm window.
   */
  final void setUnconfirmedOrderCount(UnconfirmedOrderCount count)
  {
    this.unconfirmedCount = count;
    if (count == null || count.mUnconfirmedCount <= 0 || !this.shopOpening) {
      return;
    }
    long now = System.currentTimeMillis();
    // Both bounds are inclusive and compared with the wall clock in milliseconds; e.g. 3 waiting
    // orders with the shop open and now inside the window rings, while 0 orders only stores the
    // count.
    if (now >= count.mAlarmStartTime && now <= count.mAlarmStopTime) {
      Logger.debug(TAG, "unconfirmed orders: " + count.mUnconfirmedCount);
      DataController.INSTANCE.playDispatchFail(this);
    }
  }
}
