/*
 * Sends map long-press positions to the map's callback channel. Code 1 reads a LatLng parcelable
 * and converts it to a LatLngMessage. It posts that message as a one-element list on an
 * onLongPress channel whose name ends with the controller's suffix. The reply carries only the
 * no-exception header.
 */
package maps.bridge;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;

import callbacks.IndexedCallback;

import channels.ReplyChannel;

import plugin.LatLngMessage;
import plugin.PluginCodec;
import plugin.ReplyCallback;

public abstract class MapLongPressStub extends ipc.BaseStub {
    @Override
    public final boolean dispatchTransaction(int n, Parcel parcel, Parcel parcel2) {

        if (n != 1)
            return false;

        LatLng latLng = delegates.ParcelHelper.createParcelable(parcel, LatLng.CREATOR);
        delegates.ParcelHelper.enforceNoDataAvail(parcel);

        plugin.MapController controller = ((gmaps.MapLongPressStubImpl) this).listener;

        LatLngMessage ll = convert.Converters.toLatLngMessage(latLng);

        util.ValuePair flutter = controller.flutterApi;

        // With ".5" in flutterApi.first the name ends in onLongPress.5; the tap and camera
        // callbacks build their names the same way.
        String method =
                "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.onLongPress" +
                        (String) flutter.first;

        ReplyChannel channel = new ReplyChannel(
                (messaging.Messenger) flutter.second,
                method,
                PluginCodec.INSTANCE,
                null
        );

        // The payload is the converted LatLngMessage, not the Maps LatLng, and a new callback
        // object is made for each press.
        channel.send(
                new ArrayList<>(Collections.singletonList(ll)),
                new ReplyCallback(new IndexedCallback(29), method, 12)
        );

        parcel2.writeNoException();
        return true;
    }

    public MapLongPressStub(String s, int i) {
        super(s, i);
    }
}
