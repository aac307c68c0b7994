/*
 * MapController keeps its channel suffix in first and messenger in second.
 */
package util;

public class ValuePair {
    public Object first;
    public Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
