/*
 * Answers marker info-window requests. Codes 1 and 2 each read a marker binder, wrap it in a
 * MapMarker and reply with a ValueWrapper holding null, written after the no-exception header. Any
 * other code returns false without writing a reply.
 */
package maps.bridge;

import android.os.Parcel;

import gmaps.MarkerInfoStubImpl;

public abstract class MarkerInfoStub extends ipc.BaseStub {
    @Override
    public final boolean dispatchTransaction(int code, Parcel in, Parcel out) {
        // Whichever case runs assigns this value; the default case returns before it is used.
        objectwrap.ValueWrapper result;
        switch (code) {
            case 1: {
                delegates.MarkerDelegate listener = delegates.MarkerDelegateStub.asInterface(in.readStrongBinder());
                delegates.ParcelHelper.enforceNoDataAvail(in);
                MarkerInfoStubImpl stub = (MarkerInfoStubImpl) this;
                mapmodel.MapMarker cb = new mapmodel.MapMarker(listener);
                markergroups.MarkerGroup cluster = (markergroups.MarkerGroup) stub.adapter.groupsByMarker.get(cb);
                result = new objectwrap.ValueWrapper(null);
                break;
            }
            case 2: {
                delegates.MarkerDelegate listener = delegates.MarkerDelegateStub.asInterface(in.readStrongBinder());
                delegates.ParcelHelper.enforceNoDataAvail(in);
                MarkerInfoStubImpl stub = (MarkerInfoStubImpl) this;
                mapmodel.MapMarker cb = new mapmodel.MapMarker(listener);
                markergroups.MarkerGroup cluster = (markergroups.MarkerGroup) stub.adapter.groupsByMarker.get(cb);
                result = new objectwrap.ValueWrapper(null);
                break;
            }
            default:
                return false;
        }
        out.writeNoException();
        // The wrapper is written as a strong interface, the same binder form that
        // BitmapCallbackStub reads back through ValueWrapper.asInterface.
        delegates.ParcelHelper.writeStrongInterface(out, result);
        return true;
    }

    public MarkerInfoStub(String s, int i) {
        super(s, i);
    }
}
