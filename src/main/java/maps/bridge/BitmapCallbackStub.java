/*
 * Receives bitmap-ready transactions and hands the bitmap to the callback held by the
 * BitmapCallbackStubImpl subclass. Code 1 carries the bitmap as a parcelable, and code 2 carries
 * it inside a binder-backed wrapper that is unwrapped locally. Any other code returns false, which
 * reports it as unhandled.
 */
package maps.bridge;

import android.graphics.Bitmap;
import android.os.Parcel;

import gmaps.BitmapCallbackStubImpl;

public abstract class BitmapCallbackStub extends ipc.BaseStub {
    @Override
    public final boolean dispatchTransaction(int code, Parcel in, Parcel out) {
        Bitmap bitmap;
        switch (code) {
            case 1: {
                bitmap = delegates.ParcelHelper.createParcelable(in, Bitmap.CREATOR);
                delegates.ParcelHelper.enforceNoDataAvail(in);
                ((BitmapCallbackStubImpl) this).callback.onBitmapReady(bitmap);
                // The reply holds only the no-exception header, because the callback returns
                // nothing to send back.
                out.writeNoException();
                return true;
            }
            case 2: {
                objectwrap.WrappedObject wrapper = objectwrap.ValueWrapper.asInterface(in.readStrongBinder());
                delegates.ParcelHelper.enforceNoDataAvail(in);
                BitmapCallbackStubImpl stub = (BitmapCallbackStubImpl) this;
                // The cast assumes the wrapped value is a Bitmap; any other type throws
                // ClassCastException before the callback runs.
                Bitmap bm = (Bitmap) objectwrap.ValueWrapper.unwrap(wrapper);
                stub.callback.onBitmapReady(bm);
                out.writeNoException();
                return true;
            }
            default:
                return false;
        }
    }

    public BitmapCallbackStub(String s, int i) {
        super(s, i);
    }
}
