/*
 * One page of the reading time history.
 */
package com.teltavik.reader.libraries.account.response;

import java.util.List;

public class BlHistoryDurationList {
    /**
     * Null, not empty, until set, so callers must check before iterating.
     */
    private List<BlHistoryDuration> durationList;
    /**
     * page and maxPage are primitive ints that read 0 until set, so page equals maxPage on a fresh
     * object.
     */
    private int page;
    private int maxPage;

    public List<BlHistoryDuration> getDurationList() {
        return durationList;
    }

    public void setDurationList(List<BlHistoryDuration> durationList) {
        this.durationList = durationList;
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
