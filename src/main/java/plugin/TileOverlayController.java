/*
 * Adds one tile overlay to the map per message, each with empty arguments.
 */
package plugin;

import java.util.List;

import gmaps.MapClient;

public final class TileOverlayController {
    public MapClient map;

    public void addTileOverlays(List<TileOverlayMessage> tileOverlays) {
        for (TileOverlayMessage tileOverlay : tileOverlays) map.add(MapClient.ADD_TILE_OVERLAY, List.of(), 0);
    }
}
