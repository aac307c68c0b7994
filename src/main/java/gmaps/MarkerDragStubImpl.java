/*
 * Binder stub for the map library's IOnMarkerDragListener interface, built with that descriptor
 * and keeping the given MarkerGroupManager as listener.
 */
package gmaps;

public final class MarkerDragStubImpl extends maps.bridge.MarkerDragStub {
    public final markergroups.MarkerGroupManager listener;

    public MarkerDragStubImpl(markergroups.MarkerGroupManager listener) {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener", 3);
        this.listener = listener;
    }
}
