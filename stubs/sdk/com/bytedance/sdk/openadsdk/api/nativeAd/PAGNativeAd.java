// Stand-in for the Pangle SDK, which no registry serves.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;

public abstract class PAGNativeAd {
    /** Every request fills with a placeholder ad, handed to the listener on the main thread. */
    public static void loadAd(String slotId, PAGNativeRequest request, PAGNativeAdLoadListener listener) { new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new Placeholder())); }
    public abstract PAGNativeAdData getNativeAdData();
    public abstract void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, PAGNativeAdInteractionListener listener);

    /** A plain native ad: fixed texts, no icon picture and a grey media view; registering its views shows it. */
    private static final class Placeholder extends PAGNativeAd {
        private final PAGNativeAdData data = new PAGNativeAdData() {
            // The real SDK holds the context PAGSdk.init was given; nothing here calls that, so the application's is taken.
            private final View mediaView = new View(application());
            { mediaView.setBackgroundColor(Color.LTGRAY); }
            @Override public String getTitle() { return "Test Ad"; }
            @Override public String getDescription() { return "A placeholder native ad."; }
            @Override public String getButtonText() { return "Open"; }
            @Override public PAGImageItem getIcon() { return new PAGImageItem(""); }
            @Override public View getMediaView() { return mediaView; }
        };
        @Override public PAGNativeAdData getNativeAdData() { return data; }
        @Override public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, PAGNativeAdInteractionListener listener) {
            if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onAdShowed);
        }
        private static Context application() {
            try { return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null); }
            catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        }
    }
}
