/*
 * Receiving side of HostCallback: a Binder that handles each incoming transaction by its code. It
 * checks the interface token, calls the matching abstract method and writes a no-exception reply.
 * Subclasses supply the methods, and asInterface gives callers either the local object or a proxy.
 */
package com.dorsarex.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorsarex.model.UnconfirmedOrderCount;

public abstract class HostCallbackStub extends Binder implements HostCallback {
	/**
	 * Must equal the interface token the calling side writes. enforceInterface throws
	 * SecurityException on any mismatch. Package-visible so that HostCallbackProxy writes the
	 * identical token.
	 */
	static final String DESCRIPTOR = "com.dorsarex.android.seller.IHostCallback";
	static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION+0;

	static final int TRANSACTION_resetState = IBinder.FIRST_CALL_TRANSACTION+1;
	static final int TRANSACTION_refreshData = IBinder.FIRST_CALL_TRANSACTION+2;
	static final int TRANSACTION_stopTask = IBinder.FIRST_CALL_TRANSACTION+3;
	static final int TRANSACTION_setUnconfirmedOrderCount = IBinder.FIRST_CALL_TRANSACTION+4;

	/**
	 * Codes run from 0 to 6, with clearData at 5 and showMessage at 6, out of declaration order.
	 * The sending side must use these exact numbers, or its calls reach the wrong method.
	 */
	static final int TRANSACTION_showMessage = IBinder.FIRST_CALL_TRANSACTION+6;

	static final int TRANSACTION_clearData = IBinder.FIRST_CALL_TRANSACTION+5;

	public HostCallbackStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * A null binder gives null. A binder in this process with this descriptor is returned as is,
	 * so calls skip parceling. Any other binder is wrapped in HostCallbackProxy.
	 */
	public static HostCallback asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof HostCallback))) {
			return ((HostCallback) iin);
		}
		return new HostCallbackProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {

		switch (code) {
		// Answers the framework's descriptor query without checking an interface token.
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_registerCallback: {
			data.enforceInterface(DESCRIPTOR);
			registerCallback(RemoteCallbackStub.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_resetState: {
			data.enforceInterface(DESCRIPTOR);
			resetState();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_refreshData: {
			data.enforceInterface(DESCRIPTOR);
			refreshData();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_stopTask: {
			data.enforceInterface(DESCRIPTOR);
			stopTask();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_clearData: {
			data.enforceInterface(DESCRIPTOR);
			clearData();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_setUnconfirmedOrderCount: {
			data.enforceInterface(DESCRIPTOR);
			
			// A leading 0 means the sender passed null; any other value means an
			// UnconfirmedOrderCount follows in the parcel.
			if (0 != data.readInt()) {
				UnconfirmedOrderCount puc = UnconfirmedOrderCount.CREATOR.createFromParcel(data);
				setUnconfirmedOrderCount(puc);
			} else {
				setUnconfirmedOrderCount(null);
			}
			
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_showMessage: {
			data.enforceInterface(DESCRIPTOR);
			
			// The strings are read as account then time, so the writer must write them in that
			// order.
			String account = data.readString();
			String time = data.readString();
			
			showMessage(account, time);
			
			reply.writeNoException();
			return true;
		}
		}
		// Unknown codes go to Binder's default handling, which returns false for codes it does not
		// recognize.
		return super.onTransact(code, data, reply, flags);
	}

}
