/*
 * Binds the bl_reading_link_ad layout for a link ad shown in the reader. That layout has a
 * RelativeLayout root, an ad container, two close images, a close title and the link ad view. Both
 * inflate overloads hand the inflated root to bind. bind checks the five children in order and
 * stops at the first one missing, naming it in the exception it throws.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.ad.view.container.BlAdParentFrameLayoutLink;

public final class BlReadingLinkAdBinding implements ViewBinding {
    /**
     * The container is of the app's BlAdParentFrameLayoutLink type, so the XML element must be
     * that class or a subclass, or the cast in bind throws.
     */
    public final BlAdParentFrameLayoutLink linkMixAdContainer;
    public final RelativeLayout root;
    public final BlThemeImageView readingAdsCloseIcon;
    public final BlThemeImageView readingAdsCloseMore;
    public final BlThemeTextView readingAdsCloseTitle;
    public final BlThemeLinearLayout readingLinkAdView;

    public BlReadingLinkAdBinding(RelativeLayout relativeLayout, BlAdParentFrameLayoutLink blAdParentFrameLayoutLink, BlThemeImageView blThemeImageView, BlThemeImageView blThemeImageView2, BlThemeTextView blThemeTextView, BlThemeLinearLayout blThemeLinearLayout) {
        this.root = relativeLayout;
        this.linkMixAdContainer = blAdParentFrameLayoutLink;
        this.readingAdsCloseIcon = blThemeImageView;
        this.readingAdsCloseMore = blThemeImageView2;
        this.readingAdsCloseTitle = blThemeTextView;
        this.readingLinkAdView = blThemeLinearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    public static BlReadingLinkAdBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches through the inflater itself; with z true the view is added to
     * viewGroup afterwards, so viewGroup must then be non-null.
     */
    public static BlReadingLinkAdBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_reading_link_ad, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The root must be a RelativeLayout, and the five results of c_2.q must be non-null and of the
     * cast types. A type mismatch throws ClassCastException rather than the missing-view
     * exception.
     */
    public static BlReadingLinkAdBinding bind(View view) {
        // i is updated before each check so that the failure message names the ID that came back
        // null.
        int i = R.id.linkMixAdContainer;
        BlAdParentFrameLayoutLink blAdParentFrameLayoutLink = (BlAdParentFrameLayoutLink) c_2.q(R.id.linkMixAdContainer, view);
        if (blAdParentFrameLayoutLink != null) {
            i = R.id.reading_ads_close_icon;
            BlThemeImageView blThemeImageView = (BlThemeImageView) c_2.q(R.id.reading_ads_close_icon, view);
            if (blThemeImageView != null) {
                i = R.id.reading_ads_close_more;
                BlThemeImageView blThemeImageView2 = (BlThemeImageView) c_2.q(R.id.reading_ads_close_more, view);
                if (blThemeImageView2 != null) {
                    i = R.id.reading_ads_close_title;
                    BlThemeTextView blThemeTextView = (BlThemeTextView) c_2.q(R.id.reading_ads_close_title, view);
                    if (blThemeTextView != null) {
                        i = R.id.readingLinkAdView;
                        BlThemeLinearLayout blThemeLinearLayout = (BlThemeLinearLayout) c_2.q(R.id.readingLinkAdView, view);
                        if (blThemeLinearLayout != null) {
                            // The views are passed in the order they were checked: the container
                            // first, then the close icon, the close-more image, the close title,
                            // and the link ad view last.
                            return new BlReadingLinkAdBinding((RelativeLayout) view, blAdParentFrameLayoutLink, blThemeImageView, blThemeImageView2, blThemeTextView, blThemeLinearLayout);
                        }
                    }
                }
            }
        }
        // For example, if reading_ads_close_title is null, i equals
        // R.id.reading_ads_close_title and its resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
