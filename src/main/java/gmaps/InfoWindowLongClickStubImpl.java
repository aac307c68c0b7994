/*
 * Info-window long-click binder. InfoWindowLongClickStub casts itself to this class and calls the
 * stored manager's onInfoWindowLongClick.
 */
package gmaps;

public final class InfoWindowLongClickStubImpl extends maps.bridge.InfoWindowLongClickStub {
    public final markergroups.MarkerGroupManager listener;

    public InfoWindowLongClickStubImpl(markergroups.MarkerGroupManager listener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener", 3);
        this.listener = listener;
    }
}
