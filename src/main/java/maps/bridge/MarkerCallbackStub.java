/*
 * Relays marker clicks. Code 1 wraps the incoming marker binder in a MapMarker and asks the
 * listener of the MarkerCallbackStubImpl subclass whether it handled the click. It writes that
 * answer as 1 or 0 after the no-exception header.
 */
package maps.bridge;

import android.os.Parcel;

public abstract class MarkerCallbackStub extends ipc.BaseStub {
    @Override
    public final boolean dispatchTransaction(int code, Parcel in, Parcel out) {
        if (code != 1) return false;
        delegates.MarkerDelegate listener = delegates.MarkerDelegateStub.asInterface(in.readStrongBinder());
        delegates.ParcelHelper.enforceNoDataAvail(in);
        gmaps.MarkerCallbackStubImpl stub = (gmaps.MarkerCallbackStubImpl) this;
        mapmodel.MapMarker cb = new mapmodel.MapMarker(listener);
        boolean result = stub.listener.onMarkerClick(cb);
        out.writeNoException();
        out.writeInt(result ? 1 : 0);
        return true;
    }

    public MarkerCallbackStub(String s, int i) {
        super(s, i);
    }
}
