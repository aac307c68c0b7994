/*
 * Flutter's marker: Dart id, position, tap consumption and optional cluster manager id.
 */
package plugin;

public final class MarkerMessage {
    public String markerId;
    public LatLngMessage position;
    public boolean consumeTapEvents;
    public String clusterManagerId;
}
