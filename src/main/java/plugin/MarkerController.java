/*
 * Puts each Flutter marker into its cluster manager's group, or into the default group when that
 * id is unknown. It then records native id to message so that events can find the Dart marker.
 */
package plugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import markergroups.MarkerGroup;

/**
 * Adds Flutter's markers to their groups and keeps each by its native id.
 */
public final class MarkerController {
    public gmaps.MapClient map;
    public markergroups.MarkerGroupManager markerGroupManager;
    public MapController markerListener;
    public MarkerGroup markerGroup;
    public ClusterController clusterController;
    public final Map<String, MarkerMessage> markersByNativeId = new HashMap<>();

    public void addMarkers(List<MarkerMessage> markers) {
        for (MarkerMessage marker : markers) {
            // markerGroup must be set first, through MapController.onMarkerGroupsCreated.
            MarkerGroup group = clusterController.groupsById.getOrDefault(marker.clusterManagerId, markerGroup);
            markersByNativeId.put(group.addMarker(convert.Converters.toLatLng(marker.position)).getId(), marker);
        }
    }
}
