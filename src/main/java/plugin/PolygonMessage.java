/*
 * One polygon from Flutter: its Dart id and ordered vertices.
 */
package plugin;

import java.util.List;

public final class PolygonMessage {
    public String id;
    public List<LatLngMessage> points;
}
