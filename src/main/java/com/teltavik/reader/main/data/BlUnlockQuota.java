/*
 * The free-unlock quota earned by watching videos: of what kind, how many are left of how many.
 */
package com.teltavik.reader.main.data;

public class BlUnlockQuota {
    private Integer type;
    private Integer quotaCount;
    private Integer quotaTotal;
    private String title;
    private Integer quota;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getQuotaCount() {
        return quotaCount;
    }

    public void setQuotaCount(Integer quotaCount) {
        this.quotaCount = quotaCount;
    }

    public Integer getQuotaTotal() {
        return quotaTotal;
    }

    public void setQuotaTotal(Integer quotaTotal) {
        this.quotaTotal = quotaTotal;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** How many chapters this unlock opens for free. */
    public Integer getQuota() {
        return quota;
    }
}
