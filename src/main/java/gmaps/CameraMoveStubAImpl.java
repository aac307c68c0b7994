package gmaps;

public final class CameraMoveStubAImpl extends maps.bridge.CameraMoveStubA {
    public final markergroups.MarkerGroupManager listener;

    public CameraMoveStubAImpl(markergroups.MarkerGroupManager listener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 3);
        this.listener = listener;
    }
}
