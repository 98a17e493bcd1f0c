package app.assetpack;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

	public BinderStub(String descriptor) {
		attachInterface(this, descriptor);
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// codes above LAST_CALL_TRANSACTION are offered to Binder first
		if (code > 0xFFFFFF) {
			if (super.onTransact(code, data, reply, flags)) {
				return true;
			}
		} else {
			// Calls in the user range must carry this interface's descriptor as their token. On a
			// mismatch, enforceInterface throws before dispatch.
			data.enforceInterface(getInterfaceDescriptor());
		}
		// Codes above that range that Binder does not handle also end up here.
		return dispatchTransaction(code, data, reply, flags);
	}

	// Handles a call on this interface; subclasses supply the body.
	public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
		throw null;
	}
}
