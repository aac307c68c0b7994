/*
 * Calling-side proxy for the bitmap descriptor factory; all of its behaviour, transactions
 * included, comes from BaseProxy.
 */
package delegates;

import android.os.IBinder;

public final class BitmapDescriptorFactoryProxy extends ipc.BaseProxy implements BitmapDescriptorFactoryDelegate {
    public BitmapDescriptorFactoryProxy(IBinder remote, String descriptor, int i) {
        super(remote, descriptor, i);
    }
}
