/*
 * Binder attached under the camera-move-started listener descriptor; its only state is the
 * MapController passed in.
 */
package gmaps;

public final class CameraMoveStartStubImpl extends maps.bridge.CameraMoveStartStub {
    public final plugin.MapController listener;

    public CameraMoveStartStubImpl(plugin.MapController listener) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener", 3);
        this.listener = listener;
    }
}
