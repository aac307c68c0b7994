package gmaps;

public final class CameraMoveStubBImpl extends maps.bridge.CameraMoveStubB {
    public final markergroups.MarkerGroupManager listener;

    public CameraMoveStubBImpl(markergroups.MarkerGroupManager listener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener", 3);
        this.listener = listener;
    }
}
