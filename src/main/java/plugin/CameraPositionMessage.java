/*
 * Camera fields are boxed, so any of them may be null.
 */
package plugin;

public final class CameraPositionMessage {
    public Double bearing;
    public LatLngMessage target;
    public Double tilt;
    public Double zoom;
}
