/*
 * Typed proxy over a remote binder; MapsFactoryProxy returns it for new map views.
 */
package maps.bridge;

import android.os.IBinder;

public final class MapViewDelegateProxy extends ipc.BaseProxy {
    public MapViewDelegateProxy(IBinder iBinder, String str, int code) {
        super(iBinder, str, code);
    }
}
