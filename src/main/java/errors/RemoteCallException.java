/*
 * Unchecked wrapper that lets MapClient.call rethrow a RemoteException without declaring it.
 */
package errors;

import android.os.RemoteException;

public final class RemoteCallException extends RuntimeException {
    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
