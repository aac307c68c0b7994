/*
 * Calling-side polyline proxy; every behaviour it has is inherited unchanged from BaseProxy.
 */
package delegates;

import android.os.IBinder;

public final class PolylineDelegateProxy extends ipc.BaseProxy implements PolylineDelegate {
    public PolylineDelegateProxy(IBinder remote, String descriptor, int i) {
        super(remote, descriptor, i);
    }
}
