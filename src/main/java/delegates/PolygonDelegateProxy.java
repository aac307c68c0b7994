/*
 * Calling-side polygon proxy; every behaviour it has is inherited unchanged from BaseProxy.
 */
package delegates;

import android.os.IBinder;

public final class PolygonDelegateProxy extends ipc.BaseProxy implements PolygonDelegate {
    public PolygonDelegateProxy(IBinder remote, String descriptor, int i) {
        super(remote, descriptor, i);
    }
}
