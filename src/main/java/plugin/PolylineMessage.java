/*
 * One polyline from Flutter: its Dart id and ordered points.
 */
package plugin;

import java.util.List;

public final class PolylineMessage {
    public String id;
    public List<LatLngMessage> points;
}
