/*
 * A row of the reading history: the record, and whether its book is on the shelf already.
 */
package com.teltavik.reader.main.data;

import com.teltavik.reader.libraries.model.data.MiReadingRecord;

public class BlReadingRecordItem {
    private MiReadingRecord readingRecord;
    private boolean inBookStore;

    public MiReadingRecord getReadingRecord() {
        return readingRecord;
    }

    public void setReadingRecord(MiReadingRecord readingRecord) {
        this.readingRecord = readingRecord;
    }

    public boolean isInBookStore() {
        return inBookStore;
    }

    public void setInBookStore(boolean inBookStore) {
        this.inBookStore = inBookStore;
    }

    /** The cover shown for the record; the record's own cover, or the book's when it had none. */
    private String bookCover;
    /** True for a book read from a local file. */
    private boolean localBook;

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public boolean getLocalBook() {
        return localBook;
    }

    public void setLocalBook(boolean localBook) {
        this.localBook = localBook;
    }
}
