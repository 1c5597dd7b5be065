// Stand-in for the Pangle SDK, which no registry serves.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;

public abstract class PAGNativeAd {
    /** No ad is ever served: the listener hears Pangle's no-fill error on the main thread. */
    public static void loadAd(String slotId, PAGNativeRequest request, PAGNativeAdLoadListener listener) { new Handler(Looper.getMainLooper()).post(() -> listener.onError(20001, "no fill")); }
    public abstract PAGNativeAdData getNativeAdData();
    public abstract void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, PAGNativeAdInteractionListener listener);
}
