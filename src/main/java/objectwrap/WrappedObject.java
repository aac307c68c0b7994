/*
 * Interface that asInterface returns and unwrap accepts; ValueWrapper implements it.
 */
package objectwrap;

import android.os.IInterface;

public interface WrappedObject extends IInterface {
}
