/*
 * Sends map tap positions to the map's callback channel. Code 1 reads a LatLng parcelable,
 * converts it to a LatLngMessage and posts it as a one-element list. The onTap channel's name ends
 * with the suffix in the controller's flutterApi pair. The binder reply holds only the
 * no-exception header.
 */
package maps.bridge;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import gmaps.MapTapStubImpl;

import java.util.ArrayList;
import java.util.Collections;

import callbacks.IndexedCallback;

import channels.ReplyChannel;

import plugin.LatLngMessage;
import plugin.PluginCodec;
import plugin.ReplyCallback;

public abstract class MapTapStub extends ipc.BaseStub {
    @Override
    public final boolean dispatchTransaction(int n, Parcel parcel, Parcel parcel2) {

        if (n != 1)
            return false;

        LatLng latLng = delegates.ParcelHelper.createParcelable(parcel, LatLng.CREATOR);
        delegates.ParcelHelper.enforceNoDataAvail(parcel);

        plugin.MapController controller = ((MapTapStubImpl) this).listener;

        LatLngMessage ll = convert.Converters.toLatLngMessage(latLng);

        util.ValuePair flutter = controller.flutterApi;

        // For example, a suffix of ".2" yields a name ending in onTap.2, so each map's taps go to
        // its own channel name.
        String method =
                "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.onTap" +
                        (String) flutter.first;

        ReplyChannel channel = new ReplyChannel(
                (messaging.Messenger) flutter.second,
                method,
                PluginCodec.INSTANCE,
                null
        );

        // A new callback is created for each tap and is tied to the same method name the channel
        // uses.
        channel.send(
                new ArrayList<>(Collections.singletonList(ll)),
                new ReplyCallback(new IndexedCallback(29), method, 6)
        );

        parcel2.writeNoException();
        return true;
    }

    public MapTapStub(String s, int i) {
        super(s, i);
    }
}
