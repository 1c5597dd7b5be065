/*
 * One page of found or recommended books.
 */
package com.teltavik.reader.libraries.model.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TYSearchBookList {
    /**
     * Gson fills this from either bookItemList or bookList in the JSON, so both response shapes
     * end up here; it stays null when neither key is present.
     */
    @SerializedName(value = "bookItemList", alternate = {"bookList"})
    private List<TYBookItem> bookItemList;
    /**
     * page, maxPage and total are primitives, so a response that leaves them out gives 0, not
     * null.
     */
    private int page;
    private int maxPage;
    private int total;

    public List<TYBookItem> getBookItemList() {
        return bookItemList;
    }

    public void setBookItemList(List<TYBookItem> bookItemList) {
        this.bookItemList = bookItemList;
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
