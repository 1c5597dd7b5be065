// Stand-in for the Pangle SDK, which no registry serves.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdInteractionListener {
    void onAdShowed();
    void onAdClicked();
    void onAdDismissed();
}
