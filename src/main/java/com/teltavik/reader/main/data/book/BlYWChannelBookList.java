/*
 * One page of a mall channel's or rank's books.
 */
package com.teltavik.reader.main.data.book;

import com.teltavik.reader.libraries.model.data.TYBookItem;
import java.util.List;

/**
 * Has the same paging shape as the category book page, with a title and an mcid added. page,
 * maxPage and total are primitive ints that default to 0, while mcid is a boxed Integer that stays
 * null when never set.
 */
public class BlYWChannelBookList {
    private List<TYBookItem> bookList;
    private String title;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private Integer mcid;
    /**
     * Together with maxPage, tells whether another page can be asked for; both stay 0 if the
     * answer never set them.
     */
    private int page;
    private int maxPage;
    private int total;

    public List<TYBookItem> getBookList() {
        return bookList;
    }

    public void setBookList(List<TYBookItem> bookList) {
        this.bookList = bookList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getMcid() {
        return mcid;
    }

    public void setMcid(Integer mcid) {
        this.mcid = mcid;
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
