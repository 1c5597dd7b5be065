// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.ads;

import java.util.Map;
import kotlin.jvm.functions.Function0;

public class InMobiBanner {
    private Map<String, String> extras;
    private String keywords;
    public void setExtras(Map<String, String> extras) { this.extras = extras; }
    public void setKeywords(String keywords) { this.keywords = keywords; }
    /** No ad is ever served, so a load never produces one. */
    public void load(byte[] response) {}
    public static void a(InMobiBanner banner, Function0<?> action) { action.invoke(); }
    public static void a(InMobiBanner banner, byte[] response) { if (banner != null && response != null) banner.load(response); }
    public static Object e() { return null; }
}
