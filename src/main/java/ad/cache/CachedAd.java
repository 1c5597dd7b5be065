/*
 * Contract for a cached ad: freshness checks, rendered flag, access to the ad, and teardown.
 */
package ad.cache;

public interface CachedAd {
    boolean isValid();

    boolean isReady();

    void setRendered(Boolean rendered);

    Boolean isRendered();

    Object getOriginAd();

    Object takeOriginAd();

    void destroy();
}
