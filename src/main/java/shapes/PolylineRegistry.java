package shapes;

import java.util.List;

import gmaps.MapClient;
import plugin.PolylineController;
import plugin.PolylineMessage;

/**
 * Adds Flutter's polylines to the map and keeps their Dart ids by native id for taps.
 */
public final class PolylineRegistry extends plugin.ShapeController {
    public PolylineRegistry(util.ValuePair flutterApi) {
        super(flutterApi);
    }

    public void addPolylines(List<PolylineMessage> polylines) {
        for (PolylineMessage polyline : polylines) {
            delegates.PolylineDelegateProxy delegate = new delegates.PolylineDelegateProxy(
                    map.add(MapClient.ADD_POLYLINE, points(polyline.points), 0),
                    "com.google.android.gms.maps.model.internal.IPolylineDelegate", 3);
            keep(polyline.id, delegate, new PolylineController(delegate));
        }
    }
}
