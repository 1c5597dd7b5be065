/*
 * Binds the bl_reading_content_layout hierarchy, which nests two other bindings. The views under
 * linkAdView and pageFloatBonus are wrapped by BlReadingLinkAdBinding and BlReadingBonusBinding
 * rather than kept as plain views. bind walks the ids in a fixed order and builds each nested
 * binding as soon as its root is found, before the later ids are checked.
 * BlReadingFakeLayoutBinding reuses this bind on a nested copy of the layout, so that binding
 * depends on every id required here.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.ad.view.container.BlAdParentFrameLayoutPage;
import com.teltavik.reader.main.ui.reader.page.BlReaderPageView;

public final class BlReadingContentLayoutBinding implements ViewBinding {
    /**
     * Holds the binding built by BlReadingLinkAdBinding.bind from the view under linkAdView, not
     * the view itself; the same applies to pageFloatBonus with BlReadingBonusBinding.
     */
    public final BlReadingLinkAdBinding linkAdView;
    public final LinearLayout pageAdsParentView;
    public final BlAdParentFrameLayoutPage pageAdsView;
    public final BlReadingBonusBinding pageFloatBonus;
    /**
     * The field name differs from its id: pageView is the BlReaderPageView found under rtvPage.
     */
    public final BlReaderPageView pageView;
    public final BlThemeTextView readingTitle;
    public final LinearLayout readingTitleView;
    public final LinearLayout rootView;

    public BlReadingContentLayoutBinding(LinearLayout linearLayout, BlReadingLinkAdBinding blReadingLinkAdBinding, LinearLayout linearLayout2, BlAdParentFrameLayoutPage blAdParentFrameLayoutPage, BlReadingBonusBinding blReadingBonusBinding, BlReaderPageView blReaderPageView, BlThemeTextView blThemeTextView, LinearLayout linearLayout3) {
        this.rootView = linearLayout;
        this.linkAdView = blReadingLinkAdBinding;
        this.pageAdsParentView = linearLayout2;
        this.pageAdsView = blAdParentFrameLayoutPage;
        this.pageFloatBonus = blReadingBonusBinding;
        this.pageView = blReaderPageView;
        this.readingTitle = blThemeTextView;
        this.readingTitleView = linearLayout3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Without a parent the root's XML layout attributes are not applied until it is placed in a
     * container.
     */
    public static BlReadingContentLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and adds the root manually when attachToParent is true, so bind always
     * gets the LinearLayout root. A null viewGroup with true throws at addView.
     */
    public static BlReadingContentLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.bl_reading_content_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Walks iv_reading_back, linkAdView, pageAdsParentView, pageAdsView, pageFloatBonus, rtvPage,
     * tv_reading_title and tv_reading_title_view in that order. iv_reading_back is only
     * null-checked and never stored.
     */
    public static BlReadingContentLayoutBinding bind(View view) {
        // id tracks the view being looked up so the error names the missing one
        int id = R.id.iv_reading_back;
        if (((BlThemeImageView) c_2.q(id, view)) != null) {
            id = R.id.linkAdView;
            View linkAdRoot = c_2.q(id, view);
            if (linkAdRoot != null) {
                // The nested bind runs here, so anything it throws surfaces before
                // pageAdsParentView and the later ids are checked.
                BlReadingLinkAdBinding linkAdBinding = BlReadingLinkAdBinding.bind(linkAdRoot);
                // Casting after linkAdView means a root that is not a LinearLayout throws
                // ClassCastException only once the first two ids are found.
                LinearLayout linearLayout = (LinearLayout) view;
                id = R.id.pageAdsParentView;
                LinearLayout linearLayout2 = (LinearLayout) c_2.q(id, view);
                if (linearLayout2 != null) {
                    id = R.id.pageAdsView;
                    BlAdParentFrameLayoutPage blAdParentFrameLayoutPage = (BlAdParentFrameLayoutPage) c_2.q(id, view);
                    if (blAdParentFrameLayoutPage != null) {
                        id = R.id.pageFloatBonus;
                        View bonusRoot = c_2.q(id, view);
                        if (bonusRoot != null) {
                            BlReadingBonusBinding bonusBinding = BlReadingBonusBinding.bind(bonusRoot);
                            id = R.id.rtvPage;
                            BlReaderPageView blReaderPageView = (BlReaderPageView) c_2.q(id, view);
                            if (blReaderPageView != null) {
                                id = R.id.tv_reading_title;
                                BlThemeTextView blThemeTextView = (BlThemeTextView) c_2.q(id, view);
                                if (blThemeTextView != null) {
                                    id = R.id.tv_reading_title_view;
                                    LinearLayout linearLayout3 = (LinearLayout) c_2.q(id, view);
                                    if (linearLayout3 != null) {
                                        return new BlReadingContentLayoutBinding(linearLayout, linkAdBinding, linearLayout2, blAdParentFrameLayoutPage, bonusBinding, blReaderPageView, blThemeTextView, linearLayout3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the last id assigned; a failure inside a nested bind throws
        // from that call instead and never reaches this line.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
