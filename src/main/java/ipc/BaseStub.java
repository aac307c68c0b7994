/*
 * Receiving side of the binder pattern. The constructor attaches the stub under its descriptor.
 * onTransact checks the caller's interface token before passing call codes to the subclass.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Receiving side of a binder interface: checks the token, then hands the call to dispatchTransaction. */
public abstract class BaseStub extends Binder implements IInterface {
    public BaseStub(String descriptor, int i) {
        // After attachInterface, queryLocalInterface on this binder returns the stub itself, which
        // ValueWrapper.asInterface and MarkerDelegateStub depend on.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions, such as the interface query,
        // and Binder handles them without a token check.
        if (code > LAST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply);
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply);
}
