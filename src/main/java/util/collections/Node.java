/*
 * One entry of an OrderedMap: key, value and the links to its neighbours in insertion order.
 */
package util.collections;

import java.util.Map;

public class Node implements Map.Entry {
    public final Object key;
    public final Object value;
    public Node next;
    public Node prev;

    public Node(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    /**
     * The value is final, so an entry cannot be changed in place; any call throws
     * UnsupportedOperationException.
     */
    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another Node can match, compared by key and value but not by its links.
        if (!(obj instanceof Node)) {
            return false;
        }
        Node other = (Node) obj;
        return key.equals(other.key) && java.util.Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        // Key hash XOR value hash, with a null value counting as 0, so nodes that are equal by
        // equals() hash alike.
        return key.hashCode() ^ java.util.Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
