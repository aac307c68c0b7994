/*
 * Binder stub for the map library's IOnMapLongClickListener interface, built with that descriptor
 * and keeping the given MapController.
 */
package gmaps;

public final class MapLongPressStubImpl extends maps.bridge.MapLongPressStub {
    public final plugin.MapController listener;

    public MapLongPressStubImpl(plugin.MapController listener) {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener", 3);
        this.listener = listener;
    }
}
