/*
 * Node of a circular doubly linked list; a new node points to itself both ways.
 */
package app.cache;

import java.util.ArrayList;

public final class LinkedEntry {

    public final Object key;

    public LinkedEntry next = this;
    public ArrayList values;
    public LinkedEntry prev = this;

    public LinkedEntry(SourceCallback key) {
        this.key = key;
    }
}
