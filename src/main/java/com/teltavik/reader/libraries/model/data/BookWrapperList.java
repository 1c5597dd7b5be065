/*
 * The bookshelf as a backup file holds it.
 */
package com.teltavik.reader.libraries.model.data;

import java.util.List;

public class BookWrapperList {
    private List<BookWrapper> bookWrappers;

    public List<BookWrapper> getBookWrappers() {
        return bookWrappers;
    }

    public void setBookWrappers(List<BookWrapper> bookWrappers) {
        this.bookWrappers = bookWrappers;
    }
}
