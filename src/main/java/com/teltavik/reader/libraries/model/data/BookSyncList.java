/*
 * The queued bookshelf changes as book_shelf_ops sends them: {"entries": [...]}.
 */
package com.teltavik.reader.libraries.model.data;

import java.util.List;

public class BookSyncList {
    private List<BookSyncInfo> entries;

    public List<BookSyncInfo> getEntries() {
        return entries;
    }

    public void setEntries(List<BookSyncInfo> entries) {
        this.entries = entries;
    }

    public BookSyncList(List<BookSyncInfo> entries) {
        this.entries = entries;
    }
}
