/*
 * The user's bookshelf as sync_book_shelf answers it.
 */
package com.teltavik.reader.libraries.model.data;

import java.util.List;

/**
 * bookList stays null until set, so a caller must check for null before iterating it.
 */
public class MiBookShelfItemList {
    private List<MiBookShelfItem> bookList;

    public List<MiBookShelfItem> getBookList() {
        return bookList;
    }

    public void setBookList(List<MiBookShelfItem> bookList) {
        this.bookList = bookList;
    }
}
