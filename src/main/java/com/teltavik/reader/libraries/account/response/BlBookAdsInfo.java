/*
 * The ads a book carries (none here).
 */
package com.teltavik.reader.libraries.account.response;

import java.util.List;

public class BlBookAdsInfo {
    private String sourceString;
    private List<Object> ads;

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
}
