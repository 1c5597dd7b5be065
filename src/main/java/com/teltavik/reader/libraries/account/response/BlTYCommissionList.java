/*
 * One page of the commission history.
 */
package com.teltavik.reader.libraries.account.response;

import java.util.List;

public class BlTYCommissionList {
    /**
     * Null when unset rather than empty, so callers must check before iterating.
     */
    private List<BlTYCommission> commissionList;
    /**
     * Primitive ints, so an unset page or maxPage reads as 0, never null.
     */
    private int page;
    private int maxPage;

    public List<BlTYCommission> getCommissionList() {
        return commissionList;
    }

    public void setCommissionList(List<BlTYCommission> commissionList) {
        this.commissionList = commissionList;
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
