/*
 * Plain holder for a native ad's views: the parent group is fixed at construction, while every
 * other view field is public, mutable and starts as null until some caller assigns it.
 */
package app.ads.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * Holds the views that make up a native ad layout inside the given parent.
 */
public final class NativeAdViewHolder {
    public ImageView iconImage;
    public View mediaView;
    public TextView titleText;
    public TextView advertiserText;
    public TextView bodyText;
    public ImageView mediaImage;
    public ViewGroup mediaContainer;
    public FrameLayout iconContainer;
    public FrameLayout optionsContainer;
    public Button ctaButton;
    public View priceView;
    public View textContainer;
    public View rootView;
    public View starRatingView;
    public View adChoicesView;
    public MaxNativeAdView nativeAdView;
    /**
     * The only final field, so a holder stays tied to one parent for its whole lifetime.
     */
    public final ViewGroup parent;

    public NativeAdViewHolder(ViewGroup viewGroup) {
        this.parent = viewGroup;
    }
}
