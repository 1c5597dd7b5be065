/*
 * Wraps an ArrayList and mirrors its element count in the AtomicInteger value this class extends,
 * so size and isEmpty read that counter instead of the list. Each mutator here that can change the
 * count updates the counter with lazySet after changing the list. Reads, iteration and sublists go
 * straight to the backing list. Only the counter is atomic; the backing list is accessed without
 * locking.
 */
package streamutil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicArrayList extends AtomicInteger implements List, RandomAccess {
    private static final long serialVersionUID = 3972397474470203923L;
    /**
     * The backing list holding the elements. Changes made on it directly, or through its iterators
     * or sublists, do not update the counter.
     */
    public final ArrayList items = new ArrayList();

    @Override // java.util.List
    public final boolean add(Object obj) {
        ArrayList arrayList = this.items;
        boolean add = arrayList.add(obj);
        // lazySet publishes the new size with an ordered write, which is cheaper than set; a
        // reader on another thread may see it slightly later.
        lazySet(arrayList.size());
        return add;
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        ArrayList arrayList = this.items;
        // An index out of range throws from ArrayList before the counter is touched, so the
        // counter stays as it was.
        arrayList.add(i, obj);
        lazySet(arrayList.size());
    }

    @Override // java.util.List, java.util.Collection
    public final boolean addAll(Collection collection) {
        ArrayList arrayList = this.items;
        boolean addAll = arrayList.addAll(collection);
        // The size is rewritten even when addAll returns false; it is then the same value.
        lazySet(arrayList.size());
        return addAll;
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        ArrayList arrayList = this.items;
        boolean addAll = arrayList.addAll(i, collection);
        lazySet(arrayList.size());
        return addAll;
    }

    @Override // java.util.List, java.util.Collection
    public final void clear() {
        this.items.clear();
        // The counter is set to 0 directly because the list is empty after clear.
        lazySet(0);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean contains(Object obj) {
        return this.items.contains(obj);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean containsAll(Collection collection) {
        return this.items.containsAll(collection);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean equals(Object obj) {
        if (obj instanceof AtomicArrayList) {
            // Two wrappers compare their backing lists. Otherwise the list is compared with the
            // argument, so a plain List with the same elements in the same order counts as equal.
            // This replaces the identity equality of AtomicInteger.
            return this.items.equals(((AtomicArrayList) obj).items);
        }
        return this.items.equals(obj);
    }

    @Override // java.util.List
    public final Object get(int i) {
        return this.items.get(i);
    }

    @Override // java.util.List, java.util.Collection
    public final int hashCode() {
        // Kept consistent with equals by hashing the backing list rather than the counter.
        return this.items.hashCode();
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        return this.items.indexOf(obj);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean isEmpty() {
        // Reads the counter, not the list.
        return get() == 0;
    }

    @Override // java.util.List, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return this.items.iterator();
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        return this.items.lastIndexOf(obj);
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return this.items.listIterator();
    }

    @Override // java.util.List
    public final Object remove(int i) {
        ArrayList arrayList = this.items;
        Object remove = arrayList.remove(i);
        lazySet(arrayList.size());
        return remove;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean remove(Object obj) {
        ArrayList arrayList = this.items;
        boolean remove = arrayList.remove(obj);
        // The size is rewritten even when nothing was removed.
        lazySet(arrayList.size());
        return remove;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean removeAll(Collection collection) {
        ArrayList arrayList = this.items;
        boolean removeAll = arrayList.removeAll(collection);
        lazySet(arrayList.size());
        return removeAll;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean retainAll(Collection collection) {
        ArrayList arrayList = this.items;
        boolean retainAll = arrayList.retainAll(collection);
        lazySet(arrayList.size());
        return retainAll;
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        // set replaces an element in place and keeps the count, so the counter needs no update.
        return this.items.set(i, obj);
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        // Returns the last size written by one of this class's mutators.
        return get();
    }

    @Override // java.util.List
    public final List subList(int fromIndex, int toIndex) {
        // Structural changes made through the returned sublist bypass the counter, after which
        // size no longer matches the list.
        return this.items.subList(fromIndex, toIndex);
    }

    @Override // java.util.List, java.util.Collection
    public final Object[] toArray() {
        return this.items.toArray();
    }

    public final String toString() {
        return this.items.toString();
    }

    @Override // java.util.List
    public final ListIterator listIterator(int i) {
        return this.items.listIterator(i);
    }

    @Override // java.util.List, java.util.Collection
    public final Object[] toArray(Object[] array) {
        return this.items.toArray(array);
    }
}
