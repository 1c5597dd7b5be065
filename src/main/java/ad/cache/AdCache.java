/*
 * Holds one loaded ad for an hour after creation, records whether it was rendered, and lets a
 * caller take the ad while a weak handle keeps it reachable.
 */
package ad.cache;

import java.lang.ref.WeakReference;

import app.ads2.AdManager;
import app.platform.compat.PlatformShim;

public class AdCache implements CachedAd {
    private WeakReference<Object> weakReferenceOriginAd = null;

    private Object originAd = null;
    private Boolean isRendered = null;
    private long createdOn = 0;
    /**
     * Lifetime in milliseconds: 3600000 ms is 60 minutes.
     */
    private final long adValidDuration = 3600000;

    public AdCache(Object ad) {
        this.originAd = ad;
        // Falls back to a new clock when none is installed
        PlatformShim clock = AdManager.clock;
        // Uses AdManager.clock, or a fresh PlatformShim(3) when that is null.
        this.createdOn = (clock == null ? new PlatformShim(3) : clock).currentTimeMillis();
    }

    @Override
    public boolean isValid() {
        if (originAd != null) {
            PlatformShim clock = AdManager.clock;
            // True only while the ad is held and younger than an hour: created at 1000, it is
            // valid at 3600999 and expired at 3601000; after takeOriginAd or destroy it is always
            // false.
            return (clock == null ? new PlatformShim(3) : clock).currentTimeMillis() - createdOn < adValidDuration;
        }
        return false;
    }

    @Override
    public boolean isReady() {
        if (originAd != null) {
            PlatformShim clock = AdManager.clock;
            return (clock == null ? new PlatformShim(3) : clock).currentTimeMillis() - createdOn < adValidDuration;
        }
        return false;
    }

    public boolean isFilterVideoAd() {
        return false;
    }

    @Override
    public void setRendered(Boolean rendered) {
        isRendered = rendered;
    }

    @Override
    public Boolean isRendered() {
        return isRendered;
    }

    @Override
    public Object getOriginAd() {
        // After takeOriginAd the weak handle is tried first, falling back to the field, which may
        // be null.
        WeakReference<Object> reference = weakReferenceOriginAd;
        if (reference != null) {
            Object ad = reference.get();
            if (ad != null) {
                return ad;
            }
        }
        return originAd;
    }

    @Override
    public Object takeOriginAd() {
        Object originAd = this.originAd;
        if (originAd == null) return null;
        // Gives the ad to the caller and keeps only a weak reference; a second call returns null.
        weakReferenceOriginAd = new WeakReference<>(originAd);
        this.originAd = null;
        return originAd;
    }

    @Override
    public void destroy() {
        this.originAd = null;
        this.weakReferenceOriginAd = null;
        this.isRendered = null;
    }
}
