/*
 * Callback binder attached under the snapshot-ready descriptor; it only stores the PendingReply it
 * is given.
 */
package gmaps;

public final class BitmapCallbackStubImpl extends maps.bridge.BitmapCallbackStub {
    public final plugin.PendingReply callback;

    public BitmapCallbackStubImpl(plugin.PendingReply callback) {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback", 3);
        this.callback = callback;
    }
}
