// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads;

import android.content.Context;
import android.view.View;

/**
 * Unlike the SDK's NativeAd, this stub extends no BaseAd and never loads an ad.
 */
public class NativeAd {
    public static final class VideoOptions { private boolean startMuted = true; public boolean getStartMuted() { return startMuted; } public void setStartMuted(boolean muted) { startMuted = muted; } }
    private final Context context;
    private final String placementId;
    private final AdConfig adConfig = new AdConfig();
    private final VideoOptions videoOptions = new VideoOptions();
    private int adOptionsPosition;
    private Object adListener;
    private String mediationPartnerName;
    private String adapterAdFormat;
    public NativeAd(Context context, String placementId) { this.context = context; this.placementId = placementId; }
    public AdConfig getAdConfig() { return adConfig; }
    public VideoOptions getVideoOptions() { return videoOptions; }
    public int getAdOptionsPosition() { return adOptionsPosition; }
    public void setAdOptionsPosition(int position) { adOptionsPosition = position; }
    public Object getAdListener() { return adListener; }
    /**
     * Accepts any Object; the SDK's setter takes a typed listener.
     */
    public void setAdListener(Object listener) { adListener = listener; }
    public String getMediationPartnerName() { return mediationPartnerName; }
    public void setMediationPartnerName(String name) { mediationPartnerName = name; }
    public String getAdapterAdFormat() { return adapterAdFormat; }
    public void setAdapterAdFormat(String format) { adapterAdFormat = format; }
    /** No ad is ever served, so a load never produces one. */
    public void load(Object loadListener) {}
    /** Click on the ad's views: nothing is loaded, so nothing happens. */
    public static void a(NativeAd ad, View view) {}
}
