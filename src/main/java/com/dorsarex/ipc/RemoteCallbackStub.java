/*
 * Receiving side of RemoteCallback: a Binder that checks the interface token on each transaction,
 * rebuilds the arguments from the parcel, calls the subclass's method and writes a no-exception
 * reply.
 */
package com.dorsarex.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorsarex.model.HomepageStatistics;
import com.dorsarex.model.MyIncome;

public abstract class RemoteCallbackStub extends Binder implements RemoteCallback {
	static final String DESCRIPTOR = "com.dorsarex.android.seller.IRemoteCallback";
	/**
	 * onIncomeChanged is code +0 and onStatisticsChanged is +1. RemoteCallbackProxy uses these
	 * same constants, and any other sender must use the same numbering.
	 */
	static final int TRANSACTION_onStatisticsChanged = IBinder.FIRST_CALL_TRANSACTION+1;
	static final int TRANSACTION_onIncomeChanged = IBinder.FIRST_CALL_TRANSACTION+0;
	static final int TRANSACTION_onStatusChanged = IBinder.FIRST_CALL_TRANSACTION+2;

	public RemoteCallbackStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Returns null for null, the local object when it lives in this process, or a
	 * RemoteCallbackProxy around a remote binder.
	 */
	public static RemoteCallback asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof RemoteCallback))) {
			return ((RemoteCallback) iin);
		}
		return new RemoteCallbackProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {

		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_onStatisticsChanged: {
			data.enforceInterface(DESCRIPTOR);
			HomepageStatistics hs = null;
			// A 0 flag leaves hs null; otherwise HomepageStatistics.CREATOR reads the object that
			// follows.
			if (0 != data.readInt()) {
				hs = HomepageStatistics.CREATOR.createFromParcel(data);
			}
			
			onStatisticsChanged(hs);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_onIncomeChanged: {
			data.enforceInterface(DESCRIPTOR);

			MyIncome mi = null;
			if (0 != data.readInt()) {
				mi = MyIncome.CREATOR.createFromParcel(data);
			}

			onIncomeChanged(mi);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_onStatusChanged: {
			data.enforceInterface(DESCRIPTOR);
			
			boolean isStart = false;
			// Any non-zero int, not only 1, counts as true.
			if (0 != data.readInt()) {
				isStart = true;
			} else {
				isStart = false;
			}
			
			onStatusChanged(isStart);
			reply.writeNoException();
			return true;
		}
		}
		return super.onTransact(code, data, reply, flags);
	}

}
