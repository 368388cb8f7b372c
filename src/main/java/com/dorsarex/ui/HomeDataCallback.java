package com.dorsarex.ui;

import com.dorsarex.ipc.RemoteCallbackStub;
import com.dorsarex.model.HomepageStatistics;
import com.dorsarex.model.MyIncome;

/**
 * Passes statistics and income updates from the remote side on to the c_2 call. A closed status
 * unbinds.
 */
class HomeDataCallback extends RemoteCallbackStub {

  final MainActivity activity;

  HomeDataCallback(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStatisticsChanged(final HomepageStatistics data) {
    b.a.a.c_2.a().c(data);
  }

  @Override
  public void onIncomeChanged(final MyIncome data) {
    b.a.a.c_2.a().c(data);
  }

  @Override
  public void onStatusChanged(final boolean open) {
    // Only a false status triggers an unbind; true is ignored.
    if (!open) {
      activity.unbindFetchService();
    }
  }

}
