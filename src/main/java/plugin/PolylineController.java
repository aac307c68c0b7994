/*
 * Holds the delegate proxy of one polyline, kept by Dart id.
 */
package plugin;

public final class PolylineController {
    public final delegates.PolylineDelegate delegate;

    public PolylineController(delegates.PolylineDelegate delegate) {
        this.delegate = delegate;
    }
}
