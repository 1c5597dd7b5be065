// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    public AdView(Context context) { super(context); }
    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public AdSize getAdSize() { return adSize; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }
    /** Every request fills with a placeholder: a plain "Test Ad" label; the listener set at load time hears it loaded and its impression (no fill only when a test sets LoadAdError.answerNoFill). */
    public void loadAd(AdRequest request) {
        AdListener listener = adListener;
        LoadAdError.post(() -> {
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Test Ad");
            label.setGravity(Gravity.CENTER);
            label.setBackgroundColor(Color.LTGRAY);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) { listener.onAdLoaded(); listener.onAdImpression(); }
        }, error -> { if (listener != null) listener.onAdFailedToLoad(error); });
    }
    public ResponseInfo getResponseInfo() { return null; }
    public void pause() {}
    public void resume() {}
    public void destroy() { adListener = null; onPaidEventListener = null; }
}
