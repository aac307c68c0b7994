/*
 * The constructor leaves second null, and addAll casts it to MapClient, so it must hold one before
 * any add. Each heatmap becomes one tile-overlay add, and its binder is stored under the heatmap's
 * id, replacing any earlier binder with that id.
 */
package plugin;

import android.os.IBinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gmaps.MapClient;

/**
 * Heatmaps by id (first), drawn as tile overlays on the map (second).
 */
public final class HeatmapController extends util.ValuePair {
    public HeatmapController() {
        super(new HashMap<String, IBinder>(), null);
    }

    @SuppressWarnings("unchecked")
    public void addAll(List<HeatmapMessage> heatmaps) {
        for (HeatmapMessage heatmap : heatmaps) {
            ((Map<String, IBinder>) first).put(heatmap.heatmapId,
                    ((MapClient) second).add(MapClient.ADD_TILE_OVERLAY, ShapeController.points(heatmap.data), 0));
        }
    }
}
