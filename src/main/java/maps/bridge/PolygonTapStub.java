/*
 * Turns a polygon tap into an onPolygonTap message that carries the id found in the registry's
 * dartIdsByNativeId map. Code 1 reads the polygon binder and asks the polygon for its native id
 * with transaction 2. It maps that id through the controller's polygon registry and sends the
 * result on the registry's callback channel. A polygon the registry does not know sends nothing,
 * yet the reply still reports success.
 */
package maps.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import gmaps.PolygonTapStubImpl;

import java.util.ArrayList;
import java.util.Collections;

import callbacks.IndexedCallback;

import channels.ReplyChannel;

import plugin.PluginCodec;
import plugin.PolygonController;
import plugin.ReplyCallback;

public abstract class PolygonTapStub extends ipc.BaseStub {
    @Override
    public final boolean dispatchTransaction(int n, Parcel parcel, Parcel parcel2) {

        if (n != 1)
            return false;

        IBinder binder = parcel.readStrongBinder();

        delegates.PolygonDelegate polygon;

        if (binder == null) {

            polygon = null;

        } else {

            // Reuses an in-process PolygonDelegate if the binder has one; otherwise it wraps the
            // binder in a PolygonDelegateProxy.
            IInterface iface = binder.queryLocalInterface(
                    "com.google.android.gms.maps.model.internal.IPolygonDelegate"
            );

            polygon = (iface instanceof delegates.PolygonDelegate)
                    ? (delegates.PolygonDelegate) iface
                    : new delegates.PolygonDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IPolygonDelegate", 3);
        }

        delegates.ParcelHelper.enforceNoDataAvail(parcel);

        PolygonTapStubImpl stub = (PolygonTapStubImpl) this;

        // A null binder is rejected after the parcel check, with a NullPointerException whose
        // message is "null reference".
        if (polygon == null) {
            throw new NullPointerException("null reference");
        }

        plugin.MapController controller = stub.listener;

        String polygonId;

        try {
            ipc.BaseProxy proxy = (delegates.PolygonDelegateProxy) polygon;
            // Transaction 2 takes an empty request and returns a string, read here as the
            // polygon's native id; the reply is recycled right after.
            Parcel response = proxy.transact(proxy.obtainData(), 2);
            polygonId = response.readString();
            response.recycle();
        } catch (RemoteException e) {
            throw new errors.RemoteCallException(e);
        }

        plugin.ShapeController polygons = controller.polygons;

        // For example, if native id "pg3" maps to "poly-a", the message sends ["poly-a"]; an
        // unmapped id gives null and skips the send.
        String id = polygons.dartIdsByNativeId.get(polygonId);

        if (id != null) {

            util.ValuePair flutter = polygons.flutterApi;

            String method =
                    "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.onPolygonTap" +
                            (String) flutter.first;

            ReplyChannel channel = new ReplyChannel(
                    (messaging.Messenger) flutter.second,
                    method,
                    PluginCodec.INSTANCE,
                    null
            );

            channel.send(
                    new ArrayList<>(Collections.singletonList(id)),
                    new ReplyCallback(new IndexedCallback(29), method, 10)
            );

            PolygonController polygonController =
                    (PolygonController) polygons.controllersById.get(id);
        }

        parcel2.writeNoException();
        return true;
    }

    public PolygonTapStub(String s, int i) {
        super(s, i);
    }
}
