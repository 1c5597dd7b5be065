/*
 * Insertion-ordered map built as a doubly linked list of Node entries, with head, tail and a size
 * count. put never overwrites an existing key. Each iterator handed out is kept in a WeakHashMap,
 * so remove can tell every live iterator about a node before unlinking it, and unreferenced
 * iterators can still be collected. equals, hashCode and toString also go through iterator.
 */
package util.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class OrderedMap implements Iterable {
    public Node head;
    public final WeakHashMap<RemovalListener, Boolean> iterators = new WeakHashMap<>();
    public int size = 0;
    public Node tail;

    public Node findNode(Object key) {
        Node current = this.head;
        // Linear scan from the head; returns null when no key matches or when the map is empty.
        while (current != null && !current.key.equals(key)) {
            current = current.next;
        }
        return current;
    }

    public Object put(Object key, Object value) {
        Node current = findNode(key);
        // For an existing key, put returns the current value and keeps it: put("a", 1) then
        // put("a", 2) returns 1, and the map still holds 1. A new key is appended at the tail and
        // put returns null.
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
        return null;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OrderedMap)) {
            return false;
        }
        OrderedMap other = (OrderedMap) obj;
        if (this.size != other.size) {
            return false;
        }
        // Entries are compared pairwise in iteration order, so two maps holding the same entries
        // added in different orders are not equal.
        Iterator iterator1 = iterator();
        Iterator it2 = other.iterator();
        while (iterator1.hasNext() && it2.hasNext()) {
            Map.Entry entry1 = (Map.Entry) iterator1.next();
            Object entry2 = it2.next();
            if ((entry1 == null && entry2 != null) || (entry1 != null && !entry1.equals(entry2))) {
                return false;
            }
        }
        return (iterator1.hasNext() || it2.hasNext()) ? false : true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int hash = 0;
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // A sum of entry hashes does not depend on order.
            hash += entry.hashCode();
        }
        return hash;
    }

    public Object remove(Object obj) {
        Node node = findNode(obj);
        if (node == null) {
            return null;
        }
        this.size--;
        // Live iterators are notified while the node's prev and next links are still intact,
        // before it is unlinked below.
        if (!this.iterators.isEmpty()) {
            Iterator<RemovalListener> it = this.iterators.keySet().iterator();
            while (it.hasNext()) {
                RemovalListener iter = it.next();
                iter.onRemoved(node);
            }
        }
        Node prev = node.prev;
        if (prev != null) {
            node.prev.next = node.next;
        } else {
            this.head = node.next;
        }
        if (node.next != null) {
            node.next.prev = node.prev;
        } else {
            this.tail = node.prev;
        }
        // Clearing the removed node's links stops it from keeping its former neighbours
        // referenced.
        node.next = null;
        node.prev = null;
        return node.value;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        EntryIterator2 iteratorL = new EntryIterator2(this.head, this.tail, 0);
        this.iterators.put(iteratorL, Boolean.FALSE);
        return iteratorL;
    }

    @Override // java.lang.Object
    public final String toString() {
        // An empty map prints as [], and entries are joined with a comma and a space.
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            builder.append(next.toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }
}
