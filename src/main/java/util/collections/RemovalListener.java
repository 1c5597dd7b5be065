/*
 * Told by OrderedMap.remove about a node just before it is unlinked.
 */
package util.collections;

public interface RemovalListener {
    void onRemoved(Node node);
}
