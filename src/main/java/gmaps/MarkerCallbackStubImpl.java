/*
 * Binder stub for the map library's IOnMarkerClickListener interface, built with that descriptor
 * and keeping the given MarkerGroupManager as listener.
 */
package gmaps;

public final class MarkerCallbackStubImpl extends maps.bridge.MarkerCallbackStub {
    public final markergroups.MarkerGroupManager listener;

    public MarkerCallbackStubImpl(markergroups.MarkerGroupManager listener) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 3);
        this.listener = listener;
    }
}
