/*
 * Holds the InMobi banner view that a banner adapter loads.
 */
package inmobi;

import com.inmobi.ads.InMobiBanner;

public final class InMobiBannerWrapper {
    public final InMobiBanner banner;

    public InMobiBannerWrapper(InMobiBanner banner) {
        this.banner = banner;
    }
}
