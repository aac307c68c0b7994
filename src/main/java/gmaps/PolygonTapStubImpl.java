/*
 * Binder stub for the map library's IOnPolygonClickListener interface, built with that descriptor
 * and keeping the given MapController as listener.
 */
package gmaps;

public final class PolygonTapStubImpl extends maps.bridge.PolygonTapStub {
    public final plugin.MapController listener;

    public PolygonTapStubImpl(plugin.MapController listener) {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener", 3);
        this.listener = listener;
    }
}
