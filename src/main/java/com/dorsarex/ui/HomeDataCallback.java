package com.dorsarex.ui;

import com.dorsarex.ipc.RemoteCallbackStub;
import com.dorsarex.model.HomepageStatistics;
import com.dorsarex.model.MyIncome;

/**
 * Passes statistics and income updates from the remote side on to EventBus. A closed status
 * unbinds.
 */
class HomeDataCallback extends RemoteCallbackStub {

  final MainActivity activity;

  HomeDataCallback(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStatisticsChanged(final HomepageStatistics data) {
    de.greenrobot.event.EventBus.getDefault().post(data);
  }

  @Override
  public void onIncomeChanged(final MyIncome data) {
    de.greenrobot.event.EventBus.getDefault().post(data);
  }

  @Override
  public void onStatusChanged(final boolean open) {
    // Only a false status triggers an unbind; true is ignored.
    if (!open) {
      activity.unbindFetchService();
    }
  }

}
