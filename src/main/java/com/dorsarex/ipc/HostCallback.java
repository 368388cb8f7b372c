/*
 * Binder interface of commands a host accepts, from callback registration to order-count updates
 * and messages. Each method may throw RemoteException because the call can cross processes.
 */
package com.dorsarex.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.dorsarex.model.UnconfirmedOrderCount;

public interface HostCallback extends IInterface {

	void registerCallback(RemoteCallback cb) throws RemoteException;

	void resetState() throws RemoteException;

	void refreshData() throws RemoteException;

	void stopTask() throws RemoteException;

	void setUnconfirmedOrderCount(UnconfirmedOrderCount puc)
			throws RemoteException;

	void clearData() throws RemoteException;

	void showMessage(String account, String time) throws RemoteException;

}
