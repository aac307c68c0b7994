/*
 * Binder stub for the map library's IOnMapReadyCallback interface, built with that descriptor and
 * keeping the given MapController.
 */
package gmaps;

public final class MapReadyStubImpl extends maps.bridge.MapReadyStub {
    public final plugin.MapController listener;

    public MapReadyStubImpl(plugin.MapController listener) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 3);
        this.listener = listener;
    }
}
