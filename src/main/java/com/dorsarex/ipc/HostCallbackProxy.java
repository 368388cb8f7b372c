/*
 * Turns each HostCallback method into a synchronous binder transaction on the remote object. Every
 * call obtains a request and a reply Parcel and writes the interface token, then the arguments in
 * the order the stub reads them. It then transacts with flags 0 and calls readException, so a
 * failure raised remotely is rethrown here. Both parcels are recycled in finally, even when
 * transact or readException throws. Methods without arguments share transactEmpty.
 */
package com.dorsarex.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorsarex.model.UnconfirmedOrderCount;

/**
 * Calling side of HostCallback. With flags 0, each call blocks until the remote handler returns.
 */
class HostCallbackProxy implements HostCallback {
	/**
	 * The remote object every call transacts with; asBinder returns it unchanged.
	 */
	private IBinder binder;

	HostCallbackProxy(IBinder binder) {
		this.binder = binder;
	}

	@Override
	public void registerCallback(RemoteCallback cb) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken(HostCallbackStub.DESCRIPTOR);
			// A null callback is sent as a null binder instead of failing locally.
			data.writeStrongBinder(cb != null ? cb.asBinder() : null);

			binder.transact(HostCallbackStub.TRANSACTION_registerCallback, data, reply, 0);
			// Needed even though the reply carries no value, because it rethrows a remote
			// exception as a local one.
			reply.readException();

		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void resetState() throws RemoteException {
		transactEmpty(HostCallbackStub.TRANSACTION_resetState);
	}

	@Override
	public void refreshData() throws RemoteException {
		transactEmpty(HostCallbackStub.TRANSACTION_refreshData);
	}

	@Override
	public void stopTask() throws RemoteException {
		transactEmpty(HostCallbackStub.TRANSACTION_stopTask);
	}

	@Override
	public void clearData() throws RemoteException {
		transactEmpty(HostCallbackStub.TRANSACTION_clearData);
	}

	@Override
	public void setUnconfirmedOrderCount(UnconfirmedOrderCount puc) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken(HostCallbackStub.DESCRIPTOR);

			// Write the 1/0 presence flag before the object, because the stub reads the flag
			// first.
			if (puc != null) {
				data.writeInt(1);
				// Flag 0 is a plain write, not a return-value write.
				puc.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}

			binder.transact(HostCallbackStub.TRANSACTION_setUnconfirmedOrderCount, data, reply, 0);
			reply.readException();

		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void showMessage(String account, String time) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken(HostCallbackStub.DESCRIPTOR);
			// The stub reads account first, then time.
			data.writeString(account);
			data.writeString(time);

			binder.transact(HostCallbackStub.TRANSACTION_showMessage, data, reply, 0);
			reply.readException();

		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * For the calls that carry nothing but the interface token.
	 */
	private void transactEmpty(int code) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken(HostCallbackStub.DESCRIPTOR);

			binder.transact(code, data, reply, 0);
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
