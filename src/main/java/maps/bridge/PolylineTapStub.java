/*
 * Turns a polyline tap into an onPolylineTap message carrying the id that the registry's
 * dartIdsByNativeId map holds for it. Code 1 reads the polyline binder, fetches its native id with
 * transaction 2 and looks that id up in the controller's polyline registry. When the id is found,
 * it sends the mapped id as a one-element list through the registry's own flutterApi pair. Unknown
 * polylines send nothing, and every handled call ends with the no-exception header.
 */
package maps.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import gmaps.PolylineTapStubImpl;

import java.util.ArrayList;
import java.util.Collections;

import callbacks.IndexedCallback;

import channels.ReplyChannel;

import plugin.PluginCodec;
import plugin.PolylineController;
import plugin.ReplyCallback;

public abstract class PolylineTapStub extends ipc.BaseStub {
    @Override
    public final boolean dispatchTransaction(int n, Parcel parcel, Parcel parcel2) {

        if (n != 1)
            return false;

        IBinder binder = parcel.readStrongBinder();

        delegates.PolylineDelegate polyline;

        if (binder == null) {

            polyline = null;

        } else {

            // A same-process PolylineDelegate is used directly; any other binder is wrapped in a
            // new PolylineDelegateProxy.
            IInterface iface = binder.queryLocalInterface(
                    "com.google.android.gms.maps.model.internal.IPolylineDelegate"
            );

            polyline = (iface instanceof delegates.PolylineDelegate)
                    ? (delegates.PolylineDelegate) iface
                    : new delegates.PolylineDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 3);
        }

        delegates.ParcelHelper.enforceNoDataAvail(parcel);

        PolylineTapStubImpl stub = (PolylineTapStubImpl) this;

        // The null check comes after the parcel check, so a null binder fails with a
        // NullPointerException whose message is "null reference".
        if (polyline == null) {
            throw new NullPointerException("null reference");
        }

        plugin.MapController controller = stub.listener;

        String polylineId;

        try {
            ipc.BaseProxy proxy = (delegates.PolylineDelegateProxy) polyline;
            // The native id comes back as a string from transaction 2, which has an empty request;
            // a RemoteException is rethrown unchecked because this method declares none.
            Parcel response = proxy.transact(proxy.obtainData(), 2);
            polylineId = response.readString();
            response.recycle();
        } catch (RemoteException e) {
            throw new errors.RemoteCallException(e);
        }

        shapes.PolylineRegistry polylines = controller.polylines;

        // For example, native id "pl7" mapped to "route-1" sends ["route-1"] on the onPolylineTap
        // channel; if no mapping exists, the lookup returns null and nothing is sent.
        String flutterId = polylines.dartIdsByNativeId.get(polylineId);

        if (flutterId != null) {

            util.ValuePair flutter = polylines.flutterApi;

            IndexedCallback callback = new IndexedCallback(29);

            String method =
                    "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.onPolylineTap" +
                            (String) flutter.first;

            ReplyChannel channel = new ReplyChannel(
                    (messaging.Messenger) flutter.second,
                    method,
                    PluginCodec.INSTANCE,
                    null
            );

            channel.send(
                    new ArrayList<>(Collections.singletonList(flutterId)),
                    new ReplyCallback(callback, method, 9)
            );

            PolylineController polylineController =
                    (PolylineController) polylines.controllersById.get(flutterId);
        }

        parcel2.writeNoException();
        return true;
    }

    public PolylineTapStub(String s, int i) {
        super(s, i);
    }
}
