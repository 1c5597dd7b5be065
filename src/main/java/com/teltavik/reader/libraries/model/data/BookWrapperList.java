/*
 * The bookshelf as a backup file holds it.
 */
package com.teltavik.reader.libraries.model.data;

import java.util.List;

import com.teltavik.reader.libraries.model.data.abs.Book;

/**
 * No constructor fills either list, so both stay null until set.
 */
public class BookWrapperList {
    private List<BookWrapper> bookWrappers;
    /**
     * Typed as the base Book, so it can hold subclasses such as MiArchiveBookItem.
     */
    private List<Book> archiveBooks;

    public List<BookWrapper> getBookWrappers() {
        return bookWrappers;
    }

    public void setBookWrappers(List<BookWrapper> bookWrappers) {
        this.bookWrappers = bookWrappers;
    }

    public List<Book> getArchiveBooks() {
        return archiveBooks;
    }

    public void setArchiveBooks(List<Book> archiveBooks) {
        this.archiveBooks = archiveBooks;
    }
}
