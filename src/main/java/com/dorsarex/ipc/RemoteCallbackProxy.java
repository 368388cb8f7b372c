/*
 * Caller-side RemoteCallback that sends each call over a remote binder. It writes the interface
 * token and arguments into a pooled Parcel and makes a synchronous transaction. It then rethrows
 * any exception recorded in the reply and, in finally, recycles both parcels even if the call
 * fails.
 */
package com.dorsarex.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorsarex.model.HomepageStatistics;
import com.dorsarex.model.MyIncome;

class RemoteCallbackProxy implements RemoteCallback {
	private IBinder binder;

	RemoteCallbackProxy(IBinder binder) {
		this.binder = binder;
	}

	@Override
	public void onStatisticsChanged(HomepageStatistics hs) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken(RemoteCallbackStub.DESCRIPTOR);

			// Writes a 1 followed by the object, or only a 0 for null, which matches the flag
			// RemoteCallbackStub reads first.
			if (hs != null) {
				data.writeInt(1);
				hs.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}

			// Flags of 0 make this a two-way call that blocks until the other side replies.
			binder.transact(RemoteCallbackStub.TRANSACTION_onStatisticsChanged, data, reply, 0);
			reply.readException();

		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void onIncomeChanged(MyIncome mi) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken(RemoteCallbackStub.DESCRIPTOR);

			if (mi != null) {
				data.writeInt(1);
				mi.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}

			binder.transact(RemoteCallbackStub.TRANSACTION_onIncomeChanged, data, reply, 0);
			reply.readException();

		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void onStatusChanged(boolean isStart) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken(RemoteCallbackStub.DESCRIPTOR);

			// The boolean is sent as the int 1 or 0.
			if (isStart) {
				data.writeInt(1);
			} else {
				data.writeInt(0);
			}

			binder.transact(RemoteCallbackStub.TRANSACTION_onStatusChanged, data, reply, 0);
			reply.readException();

		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public IBinder asBinder() {
		return binder;
	}

}
