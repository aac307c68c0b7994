/*
 * Turns a marker binder into a MarkerDelegate. A null binder gives null, and a local object
 * attached under the marker descriptor is returned as it is. Any other binder is wrapped in a new
 * MarkerDelegateProxy.
 */
package delegates;

import android.os.IBinder;
import android.os.IInterface;

public final class MarkerDelegateStub {
    private static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    public static MarkerDelegate asInterface(IBinder binder) {
        if (binder == null) return null;
        IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
        return iface instanceof MarkerDelegate ? (MarkerDelegate) iface : new MarkerDelegateProxy(binder, DESCRIPTOR, 3);
    }
}
