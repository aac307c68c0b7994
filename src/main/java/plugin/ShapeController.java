/*
 * Adds polygons to the map as delegate proxies and records two lookups: controller by Dart id, and
 * Dart id by native id, which names a tapped shape to Flutter. PolylineRegistry extends this class
 * and reuses points and keep.
 */
package plugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import gmaps.MapClient;
import ipc.BaseProxy;
import util.ValuePair;

/**
 * Adds Flutter's polygons to the map and keeps their Dart ids by native id for taps.
 */
public class ShapeController {
    /**
     * Must be set before any shapes are added.
     */
    public MapClient map;
    public final ValuePair flutterApi;
    public final Map<String, String> dartIdsByNativeId = new HashMap<>();
    public final Map<String, Object> controllersById = new HashMap<>();

    public ShapeController(ValuePair flutterApi) {
        this.flutterApi = flutterApi;
    }

    public void addPolygons(List<PolygonMessage> polygons) {
        for (PolygonMessage polygon : polygons) {
            delegates.PolygonDelegateProxy delegate = new delegates.PolygonDelegateProxy(
                    map.add(MapClient.ADD_POLYGON, points(polygon.points), 0),
                    "com.google.android.gms.maps.model.internal.IPolygonDelegate", 3);
            keep(polygon.id, delegate, new PolygonController(delegate));
        }
    }

    /**
     * Converts each point in order.
     */
    protected static List<com.google.android.gms.maps.model.LatLng> points(List<LatLngMessage> points) {
        return points.stream().map(convert.Converters::toLatLng).collect(Collectors.toList());
    }

    /**
     * A repeated Dart id replaces its controller but leaves the earlier native id still mapped to
     * it.
     */
    protected void keep(String dartId, BaseProxy delegate, Object controller) {
        controllersById.put(dartId, controller);
        dartIdsByNativeId.put(MapClient.idOf(delegate), dartId);
    }
}
