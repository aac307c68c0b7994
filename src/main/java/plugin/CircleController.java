/*
 * Adds each circle as one ADD_CIRCLE transaction carrying its center and radius; map must be set
 * before the call.
 */
package plugin;

import java.util.List;

import gmaps.MapClient;

public final class CircleController {
    public MapClient map;

    public void addCircles(List<CircleMessage> circles) {
        for (CircleMessage circle : circles) {
            map.add(MapClient.ADD_CIRCLE, List.of(convert.Converters.toLatLng(circle.center)), circle.radius);
        }
    }
}
