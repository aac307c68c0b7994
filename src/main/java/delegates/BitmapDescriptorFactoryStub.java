/*
 * Holds only the public static int initFlag, which starts at zero.
 */
package delegates;

public final class BitmapDescriptorFactoryStub {
    public static int initFlag;
}
