/*
 * OrderedMap that also keeps a HashMap from key to node, so key lookups are hash lookups instead
 * of a walk down the list. Insertion order still comes from the inherited links.
 */
package util.collections;

import java.util.HashMap;

public final class OrderedCache extends OrderedMap {
    public final HashMap<Object, Node> index = new HashMap<>();

    @Override
    public final Node findNode(Object key) {
        return (Node) this.index.get(key);
    }

    @Override
    public final Object put(Object key, Object value) {
        Node current = findNode(key);
        if (current != null) {
            return current.value;
        }
        Node newNode = new Node(key, value);
        this.size++;
        if (this.tail == null) {
            this.head = newNode;
            this.tail = newNode;
        } else {
            this.tail.next = newNode;
            newNode.prev = this.tail;
            this.tail = newNode;
        }
        // Every node appended to the list is also indexed; an existing key leaves both the list
        // and the index unchanged.
        this.index.put(key, newNode);
        return null;
    }

    @Override
    public final Object remove(Object key) {
        // super.remove finds the node through the overridden findNode, so the index entry has to
        // stay until after the unlinking, or the node would be missed.
        Object result = super.remove(key);
        this.index.remove(key);
        return result;
    }
}
