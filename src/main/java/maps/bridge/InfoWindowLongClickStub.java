package maps.bridge;

import android.os.Parcel;

import gmaps.InfoWindowLongClickStubImpl;

/**
 * Same shape as InfoWindowClickStub, but the marker goes to the long-click handler instead.
 */
public abstract class InfoWindowLongClickStub extends ipc.BaseStub {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Other codes return false without touching either parcel.
        if (code != 1) return false;
        delegates.MarkerDelegate listener = delegates.MarkerDelegateStub.asInterface(data.readStrongBinder());
        delegates.ParcelHelper.enforceNoDataAvail(data);
        // Assumes every instance is an InfoWindowLongClickStubImpl. Any other subclass throws
        // ClassCastException here.
        InfoWindowLongClickStubImpl stub = (InfoWindowLongClickStubImpl) this;
        mapmodel.MapMarker cb = new mapmodel.MapMarker(listener);
        stub.listener.onInfoWindowLongClick(cb);
        reply.writeNoException();
        return true;
    }

    public InfoWindowLongClickStub(String s, int i) {
        super(s, i);
    }
}
