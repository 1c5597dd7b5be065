/*
 * The books promoted to a new reader.
 */
package com.teltavik.reader.main.data;

import java.util.List;

public class BlTYInitialBookList {
    private List<BlTYInitialBook> books;

    public List<BlTYInitialBook> getBooks() {
        return books;
    }

    public void setBooks(List<BlTYInitialBook> books) {
        this.books = books;
    }
}
