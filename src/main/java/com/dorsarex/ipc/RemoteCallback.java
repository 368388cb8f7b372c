/*
 * Binder interface for updates sent to a registered listener: statistics, income and a
 * started/stopped flag. The object arguments may be null.
 */
package com.dorsarex.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.dorsarex.model.HomepageStatistics;
import com.dorsarex.model.MyIncome;

public interface RemoteCallback extends IInterface {

	void onStatisticsChanged(HomepageStatistics hs) throws RemoteException;

	void onIncomeChanged(MyIncome mi) throws RemoteException;

	void onStatusChanged(boolean isStart) throws RemoteException;

}
