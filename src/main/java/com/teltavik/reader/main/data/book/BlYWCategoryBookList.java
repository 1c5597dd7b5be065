/*
 * One page of a category's books.
 */
package com.teltavik.reader.main.data.book;

import com.teltavik.reader.libraries.model.data.TYBookItem;
import java.util.List;

/**
 * Holds one page of TYBookItem with its page number, maxPage and total. The three ints default to
 * 0 when never set, so an unfilled object reads as page 0 of 0.
 */
public class BlYWCategoryBookList {
    /**
     * Null until set; the list is stored and returned as the same reference.
     */
    private List<TYBookItem> bookList;
    private int page;
    private int maxPage;
    private int total;

    public List<TYBookItem> getBookList() {
        return bookList;
    }

    public void setBookList(List<TYBookItem> bookList) {
        this.bookList = bookList;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
