/*
 * Inflates bl_fragment_rank_main and holds ten of its views as typed final fields, among them app
 * bar, collapsing toolbar, indicator, loading tip and pager views. The single-argument inflate
 * forwards a null parent and false. The full inflate optionally adds the root to parent, then
 * tests ten ids in declaration order. It returns a binding only when every result is non-null, and
 * otherwise throws a NullPointerException with the resource name of the first failure.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.c_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator;
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlFragmentRankMainBinding implements ViewBinding {
    /**
     * Set from the inflated root after the cast to RelativeLayout. getRoot returns it, so it is
     * the view to hand back from a fragment's view creation.
     */
    public final RelativeLayout rootView;

    public final BlThemeImageView actionbarBack;

    public final AppBarLayout appbarLayout;

    public final CollapsingToolbarLayout collapseToolbarLayout;

    /**
     * Typed as plain View, so whatever widget the layout places under headerImage is accepted; its
     * result is the only one not cast.
     */
    public final View headerImage;

    public final AppCompatImageView ivTitle;

    public final BlLoadingTip loadingTip;

    public final BlMagicIndicator magicIndicator;

    /**
     * The androidx.appcompat Toolbar, not android.widget.Toolbar. A layout using the platform
     * class here would fail the cast below.
     */
    public final Toolbar toolbar;

    public final BlThemeTextView tvTitle;

    public final ViewPager2 viewpager;

    public BlFragmentRankMainBinding(RelativeLayout rootView, BlThemeImageView actionbarBack,
            AppBarLayout appbarLayout, CollapsingToolbarLayout collapseToolbarLayout,
            View headerImage, AppCompatImageView ivTitle, BlLoadingTip loadingTip,
            BlMagicIndicator magicIndicator, Toolbar toolbar, BlThemeTextView tvTitle,
            ViewPager2 viewpager) {
        this.rootView = rootView;
        this.actionbarBack = actionbarBack;
        this.appbarLayout = appbarLayout;
        this.collapseToolbarLayout = collapseToolbarLayout;
        this.headerImage = headerImage;
        this.ivTitle = ivTitle;
        this.loadingTip = loadingTip;
        this.magicIndicator = magicIndicator;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.viewpager = viewpager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static BlFragmentRankMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlFragmentRankMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with parent for layout params but never attached by the inflater. Attachment
        // happens only through the explicit addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.bl_fragment_rank_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.actionbar_back;
            BlThemeImageView actionbarBack = (BlThemeImageView) c_2.q(id, root);
            if (actionbarBack == null) {
                break missingId;
            }

            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = (AppBarLayout) c_2.q(id, root);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.collapse_toolbar_layout;
            CollapsingToolbarLayout collapseToolbarLayout = (CollapsingToolbarLayout) c_2.q(id, root);
            if (collapseToolbarLayout == null) {
                break missingId;
            }

            // The id entry is camelCase (headerImage), unlike the snake_case ids around it, so the
            // layout must spell it the same way.
            id = R.id.headerImage;
            View headerImage = c_2.q(id, root);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.iv_title;
            AppCompatImageView ivTitle = (AppCompatImageView) c_2.q(id, root);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.loading_tip;
            BlLoadingTip loadingTip = (BlLoadingTip) c_2.q(id, root);
            if (loadingTip == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            BlMagicIndicator magicIndicator = (BlMagicIndicator) c_2.q(id, root);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) c_2.q(id, root);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(id, root);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = (ViewPager2) c_2.q(id, root);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only when all ten tests pass. The cast to RelativeLayout here is the last
            // point that can fail, as a ClassCastException rather than the NullPointerException
            // below.
            return new BlFragmentRankMainBinding((RelativeLayout) root, actionbarBack,
                    appbarLayout, collapseToolbarLayout, headerImage, ivTitle, loadingTip,
                    magicIndicator, toolbar, tvTitle, viewpager);
        }
        // Example: with actionbar_back through iv_title passing and loading_tip null, id holds
        // R.id.loading_tip, and the message ends with that id's full resource name.
        // magic_indicator, toolbar, tv_title and viewpager are then never tested. An earlier
        // addView to parent is not undone.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
