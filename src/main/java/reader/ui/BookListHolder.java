/*
 * Holds a mutable, untyped list of items; the field starts null.
 */
package reader.ui;

import java.util.List;

public final class BookListHolder {
    public List items;
}
