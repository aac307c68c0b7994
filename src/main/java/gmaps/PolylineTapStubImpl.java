/*
 * Binder stub for the map library's IOnPolylineClickListener interface, built with that descriptor
 * and keeping the given MapController as listener.
 */
package gmaps;

public final class PolylineTapStubImpl extends maps.bridge.PolylineTapStub {
    public final plugin.MapController listener;

    public PolylineTapStubImpl(plugin.MapController listener) {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener", 3);
        this.listener = listener;
    }
}
