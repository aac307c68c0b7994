/*
 * Binder stub for the map library's IInfoWindowAdapter interface, built with that descriptor and
 * keeping the given MarkerGroupManager as adapter.
 */
package gmaps;

public final class MarkerInfoStubImpl extends maps.bridge.MarkerInfoStub {
    public final markergroups.MarkerGroupManager adapter;

    public MarkerInfoStubImpl(markergroups.MarkerGroupManager adapter) {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter", 3);
        this.adapter = adapter;
    }
}
