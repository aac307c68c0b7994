/*
 * One coordinate pair; the codec writes each part as a nullable tagged double.
 */
package plugin;

public final class LatLngMessage {
    public Double latitude;
    public Double longitude;
}
