/*
 * Holds the delegate proxy of one polygon added by ShapeController.
 */
package plugin;

public final class PolygonController {
    public final delegates.PolygonDelegate delegate;

    public PolygonController(delegates.PolygonDelegate delegate) {
        this.delegate = delegate;
    }
}
