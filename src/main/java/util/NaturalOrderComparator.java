/*
 * Singleton comparator that uses the first argument's compareTo; a null or non-Comparable first
 * argument throws.
 */
package util;

import java.util.Comparator;

public enum NaturalOrderComparator implements Comparator {
    INSTANCE;

    @Override
    public final int compare(Object first, Object second) {
        return ((Comparable) first).compareTo(second);
    }

    NaturalOrderComparator() {
    }
}
