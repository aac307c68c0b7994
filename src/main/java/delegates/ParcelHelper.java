/*
 * Parcel helpers shared by the binder code. A nullable parcelable is framed by a leading int, 0
 * for null and 1 for present, and createParcelable reads that same layout back.
 */
package delegates;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    /** Reads a parcelable written by writeParcelable: an int 0 stands for null. */
    public static <T> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void enforceNoDataAvail(Parcel parcel) {
        // dataAvail counts the bytes left after the read position. Any leftover means the sender
        // wrote more than was read, and the call fails instead of ignoring it.
        int unread = parcel.dataAvail();
        if (unread > 0) throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        // A null interface is written as a null binder, which readStrongBinder returns as null on
        // the receiving side.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
