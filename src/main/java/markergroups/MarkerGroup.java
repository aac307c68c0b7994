/*
 * A set of listeners shared by its markers. addMarker creates a marker through the manager's map
 * client and records this group for it. The manager can then route that marker's events back to
 * these listeners.
 */
package markergroups;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.function.Consumer;

import gmaps.MapClient;
import mapmodel.MapMarker;
import plugin.MapController;

/**
 * Markers that share their listeners.
 */
public final class MarkerGroup {
    public final MarkerGroupManager manager;
    public MapController clickListener;
    public MapController dragListener;
    public MapController infoWindowClickListener;
    public Consumer<MapMarker> infoWindowLongClickListener;

    public MarkerGroup(MarkerGroupManager manager) {
        this.manager = manager;
    }

    public MapMarker addMarker(LatLng position) {
        MapMarker marker = new MapMarker(delegates.MarkerDelegateStub.asInterface(
                manager.map.add(MapClient.ADD_MARKER, List.of(position), 0)));
        // Without this entry the manager's lookup finds no group, and its event handlers throw
        // NullPointerException.
        manager.groupsByMarker.put(marker, this);
        return marker;
    }
}
