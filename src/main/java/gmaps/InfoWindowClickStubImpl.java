/*
 * Info-window click binder. InfoWindowClickStub's dispatch casts itself to this class and calls
 * onInfoWindowClick on the stored manager.
 */
package gmaps;

public final class InfoWindowClickStubImpl extends maps.bridge.InfoWindowClickStub {
    public final markergroups.MarkerGroupManager listener;

    public InfoWindowClickStubImpl(markergroups.MarkerGroupManager listener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 3);
        this.listener = listener;
    }
}
