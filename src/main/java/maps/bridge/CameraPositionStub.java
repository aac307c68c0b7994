/*
 * Forwards camera movement to the map's callback channel while position tracking is on. On code 1
 * it reads the current camera position from the map and copies bearing, target, tilt and zoom into
 * a CameraPositionMessage. It sends that message as a one-element list on the onCameraMove channel
 * for the controller's suffix. With tracking off nothing is sent, but the reply still reports
 * success.
 */
package maps.bridge;

import android.os.Parcel;

import com.google.android.gms.maps.model.CameraPosition;

import gmaps.CameraPositionStubImpl;

import java.util.ArrayList;
import java.util.Collections;

import callbacks.IndexedCallback;

import channels.ReplyChannel;

import plugin.CameraPositionMessage;
import plugin.LatLngMessage;
import plugin.PluginCodec;
import plugin.ReplyCallback;

public abstract class CameraPositionStub extends ipc.BaseStub {
    @Override
    public final boolean dispatchTransaction(int i, Parcel in, Parcel out) {
        if (i != 1) return false;
        plugin.MapController controller = ((CameraPositionStubImpl) this).listener;
        // Tracking is read from the controller on every transaction, so toggling it takes effect
        // on the next camera move.
        if (controller.trackCameraPosition) {
            CameraPosition pos = controller.map.getCameraPosition();
            // The camera position's float fields are boxed as Double to fit the message fields.
            Double bearing = Double.valueOf(pos.bearing);
            LatLngMessage targetLatLng = convert.Converters.toLatLngMessage(pos.target);
            Double tilt = Double.valueOf(pos.tilt);
            Double zoom = Double.valueOf(pos.zoom);
            CameraPositionMessage cameraPosition = new CameraPositionMessage();
            cameraPosition.bearing = bearing;
            cameraPosition.target = targetLatLng;
            cameraPosition.tilt = tilt;
            cameraPosition.zoom = zoom;
            IndexedCallback callback = new IndexedCallback(29);
            util.ValuePair flutterApi = controller.flutterApi;
            String methodName = "dev.flutter.pigeon.google_maps_flutter_android" +
                    ".MapsCallbackApi.onCameraMove" + (String) flutterApi.first;
            new ReplyChannel((messaging.Messenger) flutterApi.second, methodName,
                    PluginCodec.INSTANCE, null).send(
                    new ArrayList<>(Collections.singletonList(cameraPosition)),
                    new ReplyCallback(callback, methodName, 5));
        }
        out.writeNoException();
        return true;
    }

    public CameraPositionStub(String s, int i) {
        super(s, i);
    }
}
