/*
 * Builds and sends the map delegate's transactions. Each method takes a parcel that already
 * carries the interface token, writes its arguments, sends them under one code from the constant
 * table, then reads any answer and recycles the reply. Transport failures come out of call as the
 * unchecked RemoteCallException, so no method declares a checked exception. call and idOf are
 * static and also serve other proxies, such as markers.
 */
package gmaps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import delegates.ParcelHelper;
import ipc.BaseProxy;
import maps.bridge.GoogleMapDelegateProxy;

/**
 * The map delegate's calls, each one transaction. 20 and 41 are sent by MapReadyStub itself.
 */
public final class MapClient {
    /**
     * Codes run from 1 to 23 with 20 absent. The ON_ codes, INFO_WINDOW_ADAPTER and SNAPSHOT each
     * carry one callback binder through setCallback, the ADD_ codes go through add, and the rest
     * have methods of their own.
     */
    public static final int CAMERA_POSITION = 1, ADD_MARKER = 2, ADD_POLYGON = 3, ADD_POLYLINE = 4, ADD_CIRCLE = 5,
            ADD_TILE_OVERLAY = 6, SET_TRAFFIC = 7, SET_PADDING = 8, SET_MAP_STYLE = 9, SNAPSHOT = 10,
            ON_MAP_CLICK = 11, ON_MAP_LONG_CLICK = 12, ON_CAMERA_MOVE_START = 13, ON_CAMERA_MOVE = 14,
            ON_CAMERA_IDLE = 15, ON_POLYGON_CLICK = 16, ON_POLYLINE_CLICK = 17, ON_MARKER_CLICK = 18,
            ON_MARKER_DRAG = 19, ON_INFO_WINDOW_CLICK = 21, ON_INFO_WINDOW_LONG_CLICK = 22, INFO_WINDOW_ADAPTER = 23;

    public final GoogleMapDelegateProxy delegate;

    public MapClient(GoogleMapDelegateProxy delegate) {
        this.delegate = delegate;
    }

    public void setTrafficEnabled(boolean enabled) {
        Parcel data = delegate.obtainData();
        data.writeInt(enabled ? 1 : 0);
        call(delegate, data, SET_TRAFFIC).recycle();
    }

    public CameraPosition getCameraPosition() {
        Parcel reply = call(delegate, delegate.obtainData(), CAMERA_POSITION);
        // The reply begins with the null flag that ParcelHelper reads, so a 0 there gives a null
        // position.
        CameraPosition position = ParcelHelper.createParcelable(reply, CameraPosition.CREATOR);
        reply.recycle();
        return position;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        Parcel data = delegate.obtainData();
        // writeIntArray writes the length 4 first, then the values in the order left, top, right,
        // bottom.
        data.writeIntArray(new int[] {left, top, right, bottom});
        call(delegate, data, SET_PADDING).recycle();
    }

    public void setMapStyle(String style) {
        Parcel data = delegate.obtainData();
        data.writeString(style);
        call(delegate, data, SET_MAP_STYLE).recycle();
    }

    /** Hands a callback binder to the service under code: a listener, or the snapshot's callback. */
    public void setCallback(int code, IInterface callback) {
        Parcel data = delegate.obtainData();
        ParcelHelper.writeStrongInterface(data, callback);
        call(delegate, data, code).recycle();
    }

    /** Adds the object that code names at these points and answers its binder. */
    public IBinder add(int code, List<LatLng> points, double radius) {
        Parcel data = delegate.obtainData();
        // The point list is written first and the radius always follows it. Callers without a
        // radius pass 0, as the marker and tile-overlay adds do.
        data.writeTypedList(points);
        data.writeDouble(radius);
        Parcel reply = call(delegate, data, code);
        IBinder object = reply.readStrongBinder();
        reply.recycle();
        return object;
    }

    /** The native id that an added object answers on transaction 2. */
    public static String idOf(BaseProxy object) {
        Parcel reply = call(object, object.obtainData(), 2);
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    public static Parcel call(BaseProxy proxy, Parcel data, int code) {
        try {
            // transact recycles data and reads past the exception header, so the returned parcel
            // is positioned at the answer, and every caller must recycle it.
            return proxy.transact(data, code);
        } catch (RemoteException e) {
            throw new errors.RemoteCallException(e);
        }
    }
}
