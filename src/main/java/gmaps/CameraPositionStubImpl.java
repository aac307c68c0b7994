/*
 * Binder attached under the camera-move listener descriptor; its only state is the MapController
 * passed in.
 */
package gmaps;

public final class CameraPositionStubImpl extends maps.bridge.CameraPositionStub {
    public final plugin.MapController listener;

    public CameraPositionStubImpl(plugin.MapController listener) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener", 3);
        this.listener = listener;
    }
}
