/*
 * Turns a camera-move-started transaction into a message on the map's callback channel. Code 1
 * reads an int reason from the parcel and builds a channel name from a fixed prefix plus the
 * suffix in the controller's flutterApi pair. It then sends through the pair's messenger and
 * replies with only the no-exception header.
 */
package maps.bridge;

import android.os.Parcel;

import gmaps.CameraMoveStartStubImpl;

import callbacks.IndexedCallback;

import channels.ReplyChannel;

import plugin.PluginCodec;
import plugin.ReplyCallback;

public abstract class CameraMoveStartStub extends ipc.BaseStub {
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) return false;
        // the reason code is read but not forwarded
        parcel.readInt();
        delegates.ParcelHelper.enforceNoDataAvail(parcel);
        // Assumes every instance is a CameraMoveStartStubImpl.
        CameraMoveStartStubImpl stub = (CameraMoveStartStubImpl) this;
        plugin.MapController controller = stub.listener;
        IndexedCallback callback = new IndexedCallback(29);
        util.ValuePair flutterApi = controller.flutterApi;
        // For example, if flutterApi.first is ".3", the channel name ends in
        // onCameraMoveStarted.3.
        String name = "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.onCameraMoveStarted" + (String) flutterApi.first;
        ReplyChannel channel = new ReplyChannel((messaging.Messenger) flutterApi.second, name, PluginCodec.INSTANCE, null);
        // The send passes null instead of an argument list, unlike the other callbacks here, which
        // wrap their payload in a one-element list.
        channel.send(null, new ReplyCallback(callback, name, 11));
        parcel2.writeNoException();
        return true;
    }

    public CameraMoveStartStub(String s, int i) {
        super(s, i);
    }
}
