/*
 * Wraps a marker delegate so that marker identity and properties come from its binder. getId and
 * getPosition each send one transaction, codes 2 and 3. Equality and hashing follow the binder, so
 * a fresh wrapper built by an event stub finds the entry stored when the marker was added.
 */
package mapmodel;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import delegates.MarkerDelegate;
import gmaps.MapClient;
import ipc.BaseProxy;

/**
 * A marker on the map, equal to any other wrapping the same binder.
 */
public final class MapMarker {
    private final MarkerDelegate delegate;

    public MapMarker(MarkerDelegate delegate) {
        this.delegate = delegate;
    }

    public String getId() {
        // The delegate must be a BaseProxy, as MarkerDelegateProxy is, or this cast throws
        // ClassCastException; getPosition relies on the same cast.
        return MapClient.idOf((BaseProxy) delegate);
    }

    public LatLng getPosition() {
        BaseProxy proxy = (BaseProxy) delegate;
        Parcel reply = MapClient.call(proxy, proxy.obtainData(), 3);
        // Transaction 3 answers the position behind a null flag, so a 0 flag gives null.
        LatLng position = delegates.ParcelHelper.createParcelable(reply, LatLng.CREATOR);
        reply.recycle();
        return position;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MapMarker && ((MapMarker) other).delegate.asBinder().equals(delegate.asBinder());
    }

    @Override
    public int hashCode() {
        return delegate.asBinder().hashCode();
    }
}
