/*
 * Iterator over an OrderedMap's nodes from start to end: kind 0 walks the next links, any other
 * kind the prev links. As a RemovalListener it steps past a node that the map removes, so
 * iterating stays safe while entries are removed.
 */
package util.collections;

import java.util.Iterator;

public class EntryIterator2 implements Iterator, RemovalListener {
    public Node expectedEnd;
    public Node nextNode;
    public final int kind;

    public EntryIterator2(Node start, Node expectedEnd, int kind) {
        this.expectedEnd = expectedEnd;
        this.nextNode = start;
        this.kind = kind;
    }

    private Node forward(Node node) {
        return kind == 0 ? node.next : node.prev;
    }

    private Node backward(Node node) {
        return kind == 0 ? node.prev : node.next;
    }

    @Override
    public void onRemoved(Node node) {
        if (expectedEnd == node && node == nextNode) {
            nextNode = null;
            expectedEnd = null;
        }
        if (expectedEnd == node) {
            expectedEnd = backward(expectedEnd);
        }
        if (nextNode == node) {
            nextNode = (nextNode == expectedEnd || expectedEnd == null) ? null : forward(nextNode);
        }
    }

    @Override
    public boolean hasNext() {
        return nextNode != null;
    }

    @Override
    public Object next() {
        Node result = nextNode;
        nextNode = (nextNode == expectedEnd || expectedEnd == null) ? null : forward(nextNode);
        return result;
    }
}
