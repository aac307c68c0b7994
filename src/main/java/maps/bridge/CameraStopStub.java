/*
 * Relays code 1 transactions to the controller's onCameraStopped and replies with no exception;
 * the incoming parcel is not read.
 */
package maps.bridge;

import android.os.Parcel;

import gmaps.CameraStopStubImpl;

public abstract class CameraStopStub extends ipc.BaseStub {
    @Override
    public final boolean dispatchTransaction(int n, Parcel parcel, Parcel parcel2) {
        if (n != 1) return false;
        ((CameraStopStubImpl) this).listener.onCameraStopped();
        parcel2.writeNoException();
        return true;
    }

    public CameraStopStub(String s, int i) {
        super(s, i);
    }
}
