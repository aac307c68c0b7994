/*
 * Carries an object across a binder call as a local stub. Wrapping attaches it under the
 * object-wrapper descriptor, asInterface finds it again through queryLocalInterface, and unwrap
 * casts it back to read the value. It accepts no transactions, so the value can be reached only
 * within the same process.
 */
package objectwrap;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Carries one object across a binder call inside this process.
 */
public final class ValueWrapper extends ipc.BaseStub implements WrappedObject {
    private static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
    private final Object value;

    public ValueWrapper(Object value) {
        super(DESCRIPTOR, 3);
        this.value = value;
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }

    public static WrappedObject asInterface(IBinder binder) {
        // A binder with nothing attached locally under this descriptor gives null.
        return binder == null ? null : (WrappedObject) binder.queryLocalInterface(DESCRIPTOR);
    }

    public static Object unwrap(WrappedObject wrapped) {
        return ((ValueWrapper) wrapped).value;
    }
}
