/*
 * Delivers info-window clicks. Code 1 reads a marker binder, turns it into a marker delegate,
 * wraps that in a new MapMarker and passes it to the listener of the InfoWindowClickStubImpl
 * subclass. It then writes a reply that holds only the no-exception header.
 */
package maps.bridge;

import android.os.Parcel;

public abstract class InfoWindowClickStub extends ipc.BaseStub {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) return false;
        delegates.MarkerDelegate listener = delegates.MarkerDelegateStub.asInterface(data.readStrongBinder());
        delegates.ParcelHelper.enforceNoDataAvail(data);
        // Assumes every instance is an InfoWindowClickStubImpl. Any other subclass throws
        // ClassCastException here.
        gmaps.InfoWindowClickStubImpl stub = (gmaps.InfoWindowClickStubImpl) this;
        mapmodel.MapMarker cb = new mapmodel.MapMarker(listener);
        stub.listener.onInfoWindowClick(cb);
        reply.writeNoException();
        return true;
    }

    public InfoWindowClickStub(String s, int i) {
        super(s, i);
    }
}
