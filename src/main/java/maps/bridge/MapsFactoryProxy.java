/*
 * Client proxy for the maps factory binder, where each method sends one transaction and turns the
 * returned binder into a typed delegate. Code 4 yields the camera update factory, and code 3
 * creates a map view delegate from a wrapped value and GoogleMapOptions. Code 5 yields the bitmap
 * descriptor factory. All three methods return null when the reply holds a null binder, and each
 * recycles the reply before returning.
 */
package maps.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

public final class MapsFactoryProxy extends ipc.BaseProxy {
    public MapsFactoryProxy(IBinder remote, String desc, int code) {
        super(remote, desc, code);
    }

    /**
     * Sends an empty request with code 4 and reuses a same-process CameraUpdateFactoryProxy when
     * queryLocalInterface finds one; otherwise it wraps the binder in a new proxy.
     */
    public final CameraUpdateFactoryProxy getCameraUpdateFactoryDelegate() throws RemoteException {
        Parcel reply = transact(obtainData(), 4);
        IBinder binder = reply.readStrongBinder();
        CameraUpdateFactoryProxy result;
        if (binder == null) {
            result = null;
        } else {
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
            if (iface instanceof CameraUpdateFactoryProxy) {
                result = (CameraUpdateFactoryProxy) iface;
            } else {
                result = new CameraUpdateFactoryProxy(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 3);
            }
        }
        // The binder is read out before recycling, because a recycled parcel must not be read.
        reply.recycle();
        return result;
    }

    /**
     * The wrapper is written as a strong binder before the options parcelable, so the remote side
     * reads them in that order; the returned binder becomes a MapViewDelegateProxy.
     */
    public final MapViewDelegateProxy newMapViewDelegate(objectwrap.ValueWrapper wrapper, GoogleMapOptions options) throws RemoteException {
        Parcel data = obtainData();
        delegates.ParcelHelper.writeStrongInterface(data, wrapper);
        delegates.ParcelHelper.writeParcelable(data, options);
        Parcel reply = transact(data, 3);
        IBinder binder = reply.readStrongBinder();
        MapViewDelegateProxy result;
        if (binder == null) {
            result = null;
        } else {
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IMapViewDelegate");
            if (iface instanceof MapViewDelegateProxy) {
                result = (MapViewDelegateProxy) iface;
            } else {
                result = new MapViewDelegateProxy(binder, "com.google.android.gms.maps.internal.IMapViewDelegate", 3);
            }
        }
        reply.recycle();
        return result;
    }

    /**
     * Unlike the other two methods, the local check accepts any BitmapDescriptorFactoryDelegate,
     * and a remote binder is wrapped in a BitmapDescriptorFactoryProxy.
     */
    public final delegates.BitmapDescriptorFactoryDelegate getBitmapDescriptorFactoryDelegate() throws RemoteException {
        Parcel reply = transact(obtainData(), 5);
        IBinder binder = reply.readStrongBinder();
        // value is not used
        int initFlag = delegates.BitmapDescriptorFactoryStub.initFlag;
        delegates.BitmapDescriptorFactoryDelegate result;
        if (binder == null) {
            result = null;
        } else {
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
            if (iface instanceof delegates.BitmapDescriptorFactoryDelegate) {
                result = (delegates.BitmapDescriptorFactoryDelegate) iface;
            } else {
                result = new delegates.BitmapDescriptorFactoryProxy(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 3);
            }
        }
        reply.recycle();
        return result;
    }
}
