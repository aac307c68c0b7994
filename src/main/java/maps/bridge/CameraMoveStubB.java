package maps.bridge;

import android.os.Parcel;

import gmaps.CameraMoveStubBImpl;

/**
 * Same shape as CameraMoveStubA, but the marker goes to the long-click handler instead.
 */
public abstract class CameraMoveStubB extends ipc.BaseStub {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Other codes return false without touching either parcel.
        if (code != 1) return false;
        delegates.MarkerDelegate listener = delegates.MarkerDelegateStub.asInterface(data.readStrongBinder());
        delegates.ParcelHelper.enforceNoDataAvail(data);
        // Assumes every instance is a CameraMoveStubBImpl. Any other subclass throws
        // ClassCastException here.
        CameraMoveStubBImpl stub = (CameraMoveStubBImpl) this;
        mapmodel.MapMarker cb = new mapmodel.MapMarker(listener);
        stub.listener.onInfoWindowLongClick(cb);
        reply.writeNoException();
        return true;
    }

    public CameraMoveStubB(String s, int i) {
        super(s, i);
    }
}
