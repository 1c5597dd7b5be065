/*
 * The ads a book carries (none here).
 */
package com.teltavik.reader.libraries.account.response;

import java.util.List;

public class BlBookAdsInfo {
    private String sourceString;
    private List<Object> ads;
    private Integer videoUnlock;

    public String getSourceString() {
        return sourceString;
    }

    public void setSourceString(String sourceString) {
        this.sourceString = sourceString;
    }

    public List<Object> getAds() {
        return ads;
    }

    public void setAds(List<Object> ads) {
        this.ads = ads;
    }

    /** The chapter index from which a rewarded video unlocks chapters; null when the book has none. */
    public Integer getVideoUnlock() {
        return videoUnlock;
    }
}
