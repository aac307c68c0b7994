/*
 * Carries one heatmap from Flutter: an id and its points.
 */
package plugin;

import java.util.List;

public final class HeatmapMessage {
    public String heatmapId;
    public List<LatLngMessage> data;
}
