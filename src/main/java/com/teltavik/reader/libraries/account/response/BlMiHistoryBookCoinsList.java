/*
 * One page of the book coin history.
 */
package com.teltavik.reader.libraries.account.response;

import java.util.List;

public class BlMiHistoryBookCoinsList {
    /**
     * Null when unset rather than empty, so callers must check before iterating.
     */
    private List<BlMiHistoryBookCoins> bookCoinsList;
    /**
     * Unlike the boxed fields of each line, page and maxPage are primitive ints, so an unset value
     * reads as 0, never null.
     */
    private int page;
    private int maxPage;

    public List<BlMiHistoryBookCoins> getBookCoinsList() {
        return bookCoinsList;
    }

    public void setBookCoinsList(List<BlMiHistoryBookCoins> bookCoinsList) {
        this.bookCoinsList = bookCoinsList;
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
}
