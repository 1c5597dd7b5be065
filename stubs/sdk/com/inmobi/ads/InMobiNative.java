// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.ads;

import java.util.Map;

public class InMobiNative {
    private Map<String, String> extras;
    private String keywords;
    public void setExtras(Map<String, String> extras) { this.extras = extras; }
    public void setKeywords(String keywords) { this.keywords = keywords; }
    /** No ad is ever served, so a load never produces one. */
    public void load(byte[] response) {}
}
