/*
 * Binder attached under the camera-idle listener descriptor; its only state is the MapController
 * passed in.
 */
package gmaps;

public final class CameraStopStubImpl extends maps.bridge.CameraStopStub {
    public final plugin.MapController listener;

    public CameraStopStubImpl(plugin.MapController listener) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 3);
        this.listener = listener;
    }
}
