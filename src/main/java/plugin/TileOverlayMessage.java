/*
 * Names one tile overlay from Flutter by its id.
 */
package plugin;

public final class TileOverlayMessage {
    public String tileOverlayId;
}
