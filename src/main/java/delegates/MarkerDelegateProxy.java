/*
 * Remote marker proxy that MarkerDelegateStub.asInterface returns when the binder has no local
 * implementation.
 */
package delegates;

import android.os.IBinder;

public final class MarkerDelegateProxy extends ipc.BaseProxy implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder remote, String descriptor, int i) {
        super(remote, descriptor, i);
    }
}
