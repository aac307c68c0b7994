/*
 * Registers itself with the map client for marker clicks, drags, info-window clicks and long
 * clicks, and as the info-window adapter. It then routes each event by looking up the marker's
 * group in groupsByMarker, which MarkerGroup.addMarker fills. A lookup succeeds because MapMarker
 * compares by binder, so the wrapper a stub builds matches the one stored when the marker was
 * added. Each handler calls the group's listener only when that listener is set.
 */
package markergroups;

import java.util.HashMap;
import java.util.Map;

import gmaps.MapClient;
import mapmodel.MapMarker;

/**
 * Takes the map's marker events and hands each to the listener of the marker's group.
 */
public final class MarkerGroupManager {
    public final MapClient map;
    public final Map<MapMarker, MarkerGroup> groupsByMarker = new HashMap<>();

    public MarkerGroupManager(MapClient map) {
        this.map = map;
        // Each of the five registrations is a separate setCallback transaction on the map
        // delegate, and every stub holds this manager.
        map.setCallback(MapClient.ON_MARKER_CLICK, new gmaps.MarkerCallbackStubImpl(this));
        map.setCallback(MapClient.ON_MARKER_DRAG, new gmaps.MarkerDragStubImpl(this));
        map.setCallback(MapClient.ON_INFO_WINDOW_CLICK, new gmaps.InfoWindowClickStubImpl(this));
        map.setCallback(MapClient.ON_INFO_WINDOW_LONG_CLICK, new gmaps.InfoWindowLongClickStubImpl(this));
        map.setCallback(MapClient.INFO_WINDOW_ADAPTER, new gmaps.MarkerInfoStubImpl(this));
    }

    public boolean onMarkerClick(MapMarker marker) {
        MarkerGroup group = groupsByMarker.get(marker);
        // A marker missing from the map gives a null group and a NullPointerException. With no
        // click listener the answer is false; otherwise the listener's answer is returned.
        return group.clickListener != null && group.clickListener.onMarkerClick(marker);
    }

    public void onMarkerDragStart(MapMarker marker) {
        MarkerGroup group = groupsByMarker.get(marker);
        if (group.dragListener != null) group.dragListener.onMarkerDragStart(marker);
    }

    public void onMarkerDrag(MapMarker marker) {
        MarkerGroup group = groupsByMarker.get(marker);
        if (group.dragListener != null) group.dragListener.onMarkerDrag(marker);
    }

    public void onMarkerDragEnd(MapMarker marker) {
        MarkerGroup group = groupsByMarker.get(marker);
        if (group.dragListener != null) group.dragListener.onMarkerDragEnd(marker);
    }

    public void onInfoWindowClick(MapMarker marker) {
        MarkerGroup group = groupsByMarker.get(marker);
        if (group.infoWindowClickListener != null) group.infoWindowClickListener.onInfoWindowClick(marker);
    }

    public void onInfoWindowLongClick(MapMarker marker) {
        MarkerGroup group = groupsByMarker.get(marker);
        // Only this event goes to a Consumer instead of a MapController.
        if (group.infoWindowLongClickListener != null) group.infoWindowLongClickListener.accept(marker);
    }
}
