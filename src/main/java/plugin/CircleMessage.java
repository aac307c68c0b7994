/*
 * Circle id, center and radius; CircleController sends only center and radius.
 */
package plugin;

public final class CircleMessage {
    public String circleId;
    public LatLngMessage center;
    public double radius;
}
