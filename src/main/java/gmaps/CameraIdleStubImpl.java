package gmaps;

public final class CameraIdleStubImpl extends maps.bridge.CameraIdleStub {
    public final markergroups.MarkerGroupManager listener;

    public CameraIdleStubImpl(markergroups.MarkerGroupManager listener) {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener", 3);
        this.listener = listener;
    }
}
