/*
 * addClusterManager makes a new group on the same manager as markerGroup. It points the group's
 * click, drag and info-window click listeners at listener and files the group by id, so a repeated
 * id replaces the earlier group. The long-click Consumer stays null, so long clicks on these
 * markers are dropped.
 */
package plugin;

import java.util.HashMap;
import java.util.Map;

import markergroups.MarkerGroup;

/**
 * One marker group for each cluster manager.
 */
public final class ClusterController {
    public MarkerGroup markerGroup;
    public MapController listener;
    public final Map<String, MarkerGroup> groupsById = new HashMap<>();

    public void addClusterManager(ClusterManagerSpec spec) {
        MarkerGroup group = new MarkerGroup(markerGroup.manager);
        group.clickListener = listener;
        group.dragListener = listener;
        group.infoWindowClickListener = listener;
        groupsById.put(spec.clusterManagerId, group);
    }
}
