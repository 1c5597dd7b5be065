/*
 * One entry of the bookshelf list: the shelf row (item) with its loaded book, or one of the
 * special entries the list also shows (the "add books" tile, an ad slot), told apart by type.
 */
package com.teltavik.reader.libraries.model.data;

import com.teltavik.reader.libraries.model.data.abs.Book;

public class BookWrapper {
    private MiBookStoreItem item;
    private Book book;
    private Type type = Type.BOOK;
    private boolean isSelect;
    /** The chapters of the row's text file are still being split. */
    public boolean txtChapterLoading;

    public MiBookStoreItem getItem() {
        return item;
    }

    public void setItem(MiBookStoreItem item) {
        this.item = item;
    }

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public enum Type {
        BOOK, ADDER, AD
    }

    public BookWrapper(MiBookStoreItem item, Book book) {
        this.item = item;
        this.book = book;
    }

    public boolean isAdderItem() {
        return type == Type.ADDER;
    }

    public boolean isAdItem() {
        return type == Type.AD;
    }

    /** True for the special entries that hold no book. */
    public boolean notBookItem() {
        return type != Type.BOOK;
    }

    public String getBookName() {
        if (book != null && book.getBookName() != null) return book.getBookName();
        return item == null || item.getBookName() == null ? "" : item.getBookName();
    }

    public String getCover() {
        if (item != null && item.getCoverUrl() != null) return item.getCoverUrl();
        return book == null ? null : book.getCover();
    }

    /** Chapters added since the reader last opened the book. */
    public int getUpdateChapterCount() {
        if (item == null || item.getChapterSize() == null || item.getLastReadChapterSize() == null) return 0;
        return Math.max(0, item.getChapterSize() - item.getLastReadChapterSize());
    }

    public boolean hasUpdate() {
        return item != null && item.hasUpdate();
    }

    /** Drops what the entry holds only while on screen (the selection). */
    public void resetTempInfo() {
        isSelect = false;
    }

    /** The reader has seen every chapter there is now. */
    public void updateLastReadChapterSize() {
        if (item == null) return;
        item.setLastReadChapterSize(item.getChapterSize());
        item.setHasUpdate(false);
    }
}
