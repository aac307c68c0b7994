/*
 * Relays marker drag events to the MarkerDragStubImpl listener. Codes 1, 2 and 3 each read one
 * marker binder, wrap it in a MapMarker and call drag start, drag end or drag, in that order. All
 * three share the success reply after the switch, and an unknown code returns false before
 * anything is written.
 */
package maps.bridge;

import android.os.Parcel;

public abstract class MarkerDragStub extends ipc.BaseStub {
    @Override
    public final boolean dispatchTransaction(int code, Parcel in, Parcel out) {
        switch (code) {
            case 1: {
                delegates.MarkerDelegate listener = delegates.MarkerDelegateStub.asInterface(in.readStrongBinder());
                delegates.ParcelHelper.enforceNoDataAvail(in);
                gmaps.MarkerDragStubImpl stub = (gmaps.MarkerDragStubImpl) this;
                mapmodel.MapMarker cb = new mapmodel.MapMarker(listener);
                stub.listener.onMarkerDragStart(cb);
                break;
            }
            // Code 2 is the drag end and code 3 the in-progress drag, so the codes do not follow
            // the order in which the events happen.
            case 2: {
                delegates.MarkerDelegate listener = delegates.MarkerDelegateStub.asInterface(in.readStrongBinder());
                delegates.ParcelHelper.enforceNoDataAvail(in);
                gmaps.MarkerDragStubImpl stub = (gmaps.MarkerDragStubImpl) this;
                mapmodel.MapMarker cb = new mapmodel.MapMarker(listener);
                stub.listener.onMarkerDragEnd(cb);
                break;
            }
            case 3: {
                delegates.MarkerDelegate listener = delegates.MarkerDelegateStub.asInterface(in.readStrongBinder());
                delegates.ParcelHelper.enforceNoDataAvail(in);
                gmaps.MarkerDragStubImpl stub = (gmaps.MarkerDragStubImpl) this;
                mapmodel.MapMarker cb = new mapmodel.MapMarker(listener);
                stub.listener.onMarkerDrag(cb);
                break;
            }
            default:
                return false;
        }
        // This line is reached only through the break of a handled case, so the header is written
        // once per event.
        out.writeNoException();
        return true;
    }

    public MarkerDragStub(String s, int i) {
        super(s, i);
    }
}
