/*
 * Binder stub for the map library's IOnMapClickListener interface, built with that descriptor and
 * keeping the given MapController.
 */
package gmaps;

public final class MapTapStubImpl extends maps.bridge.MapTapStub {
    public final plugin.MapController listener;

    public MapTapStubImpl(plugin.MapController listener) {
        super("com.google.android.gms.maps.internal.IOnMapClickListener", 3);
        this.listener = listener;
    }
}
