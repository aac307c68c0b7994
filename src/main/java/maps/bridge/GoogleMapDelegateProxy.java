/*
 * Typed proxy over a remote binder; MapReadyStub builds it for the map delegate.
 */
package maps.bridge;

import android.os.IBinder;

public final class GoogleMapDelegateProxy extends ipc.BaseProxy {
    public GoogleMapDelegateProxy(IBinder iBinder, String str, int code) {
        super(iBinder, str, code);
    }
}
