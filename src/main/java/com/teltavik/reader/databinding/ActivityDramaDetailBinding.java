/*
 * Collects direct references to the views of one inflated layout so callers reach them through
 * fields instead of searching the view tree. Either inflate overload builds the layout, optionally
 * adds it to a parent, then passes each required id to c_2.q in a fixed order. It stops at the
 * first null result and throws a NullPointerException that names that id. When every check passes,
 * the constructor stores the root, cast to LinearLayout, and nineteen child views in public final
 * fields that getRoot and callers read for as long as the binding is kept.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.common.widget.BlFoldedTextView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeConstraintLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeView;

/**
 * A view binding for the {@code R.layout.activity_drama_detail} layout XML file.
 *
 */
@SuppressWarnings("all")
public final class ActivityDramaDetailBinding implements ViewBinding {
    /**
     * The same object inflate produced as the layout root, narrowed by its cast; getRoot returns
     * exactly this instance, so callers and the binding always agree on which hierarchy is shown.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * This field and every field below are assigned once in the constructor and never changed, so
     * a reference read from the binding stays valid as long as the binding itself is held.
     */
    @NonNull
    public final BlThemeImageView actionbarBack;

    @NonNull
    public final BlThemeImageView actionbarDivider;

    @NonNull
    public final BlThemeTextView actionbarTitle;

    @NonNull
    public final BlThemeView actionbarTopView;

    @NonNull
    public final ConstraintLayout clOriginalNovel;

    @NonNull
    public final BlThemeConstraintLayout clPlay;

    @NonNull
    public final BlBookCoverImageView ivCover;

    @NonNull
    public final BlBookCoverImageView ivNovelCover;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final BlThemeRelativeLayout rlMore;

    @NonNull
    public final RecyclerView rvEpisodes;

    @NonNull
    public final RecyclerView rvRanges;

    @NonNull
    public final NestedScrollView scrollViewContainer;

    @NonNull
    public final BlFoldedTextView tvIntro;

    @NonNull
    public final BlThemeTextView tvNovelDes;

    @NonNull
    public final BlThemeTextView tvNovelRead;

    @NonNull
    public final BlThemeTextView tvNovelTitle;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    public ActivityDramaDetailBinding(@NonNull LinearLayout rootView,
            @NonNull BlThemeImageView actionbarBack, @NonNull BlThemeImageView actionbarDivider,
            @NonNull BlThemeTextView actionbarTitle, @NonNull BlThemeView actionbarTopView,
            @NonNull ConstraintLayout clOriginalNovel,
            @NonNull BlThemeConstraintLayout clPlay, @NonNull BlBookCoverImageView ivCover,
            @NonNull BlBookCoverImageView ivNovelCover, @NonNull RecyclerView recyclerView,
            @NonNull BlThemeRelativeLayout rlMore, @NonNull RecyclerView rvEpisodes,
            @NonNull RecyclerView rvRanges, @NonNull NestedScrollView scrollViewContainer,
            @NonNull BlFoldedTextView tvIntro, @NonNull BlThemeTextView tvNovelDes,
            @NonNull BlThemeTextView tvNovelRead, @NonNull BlThemeTextView tvNovelTitle,
            @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.actionbarBack = actionbarBack;
        this.actionbarDivider = actionbarDivider;
        this.actionbarTitle = actionbarTitle;
        this.actionbarTopView = actionbarTopView;
        this.clOriginalNovel = clOriginalNovel;
        this.clPlay = clPlay;
        this.ivCover = ivCover;
        this.ivNovelCover = ivNovelCover;
        this.recyclerView = recyclerView;
        this.rlMore = rlMore;
        this.rvEpisodes = rvEpisodes;
        this.rvRanges = rvRanges;
        this.scrollViewContainer = scrollViewContainer;
        this.tvIntro = tvIntro;
        this.tvNovelDes = tvNovelDes;
        this.tvNovelRead = tvNovelRead;
        this.tvNovelTitle = tvNovelTitle;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    /**
     * Fulfils ViewBinding by returning the stored root, which is the view to hand to
     * setContentView, or to add to a container when inflate was called without attaching.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from a parent and is not
     * attached; placing it is left to the caller.
     */
    @NonNull
    public static ActivityDramaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because parent.addView
     * is called on it directly and a null parent throws NullPointerException before any view is
     * checked.
     */
    @NonNull
    public static ActivityDramaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent still supplies layout params for
        // the root, while attaching is done separately below, so root is always the layout root
        // and never the parent that inflate would otherwise return.
        View root = inflater.inflate(R.layout.activity_drama_detail, parent, false);
        // Attaching happens before the checks, so if a check later throws, the root has already
        // been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every listed view must be present; the first missing one is reported by id.
        int id;
        // The labeled block has two exits: the return at its end on success, or a break, after
        // which id still holds the value assigned just before the failing check; only the break
        // path reaches the throw below.
        missingId: {
            // id is set before each call rather than after, so at the moment of a break it names
            // the view under test, never the previous one.
            id = R.id.actionbar_back;
            BlThemeImageView actionbarBack = c_2.q(R.id.actionbar_back, root);
            if (actionbarBack == null) {
                break missingId;
            }

            id = R.id.actionbar_divider;
            BlThemeImageView actionbarDivider = c_2.q(R.id.actionbar_divider, root);
            if (actionbarDivider == null) {
                break missingId;
            }

            id = R.id.actionbar_more;
            BlThemeImageView actionbarMore = c_2.q(R.id.actionbar_more, root);
            if (actionbarMore == null) {
                break missingId;
            }

            id = R.id.actionbar_title;
            BlThemeTextView actionbarTitle = c_2.q(R.id.actionbar_title, root);
            if (actionbarTitle == null) {
                break missingId;
            }

            id = R.id.actionbar_top_view;
            BlThemeView actionbarTopView = c_2.q(R.id.actionbar_top_view, root);
            if (actionbarTopView == null) {
                break missingId;
            }

            id = R.id.cl_original_novel;
            ConstraintLayout clOriginalNovel = c_2.q(R.id.cl_original_novel, root);
            if (clOriginalNovel == null) {
                break missingId;
            }

            id = R.id.cl_play;
            // Worked case: if this call yields null, id already equals R.id.cl_play, the
            // break skips iv_cover and every later check, and the thrown message ends with the
            // entry name cl_play.
            BlThemeConstraintLayout clPlay = c_2.q(R.id.cl_play, root);
            if (clPlay == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            BlBookCoverImageView ivCover = c_2.q(R.id.iv_cover, root);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_novel_cover;
            BlBookCoverImageView ivNovelCover = c_2.q(R.id.iv_novel_cover, root);
            if (ivNovelCover == null) {
                break missingId;
            }

            id = R.id.iv_play;
            BlThemeImageView ivPlay = c_2.q(R.id.iv_play, root);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = c_2.q(R.id.ll_content, root);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = c_2.q(R.id.recycler_view, root);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_more;
            BlThemeRelativeLayout rlMore = c_2.q(R.id.rl_more, root);
            if (rlMore == null) {
                break missingId;
            }

            id = R.id.rv_episodes;
            RecyclerView rvEpisodes = c_2.q(R.id.rv_episodes, root);
            if (rvEpisodes == null) {
                break missingId;
            }

            id = R.id.rv_ranges;
            RecyclerView rvRanges = c_2.q(R.id.rv_ranges, root);
            if (rvRanges == null) {
                break missingId;
            }

            id = R.id.scroll_view_container;
            NestedScrollView scrollViewContainer = c_2.q(R.id.scroll_view_container, root);
            if (scrollViewContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = c_2.q(R.id.toolbar, root);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_actionbar_more;
            BlThemeTextView tvActionbarMore = c_2.q(R.id.tv_actionbar_more, root);
            if (tvActionbarMore == null) {
                break missingId;
            }

            id = R.id.tv_intro;
            BlFoldedTextView tvIntro = c_2.q(R.id.tv_intro, root);
            if (tvIntro == null) {
                break missingId;
            }

            id = R.id.tv_main_title;
            BlThemeTextView tvMainTitle = c_2.q(R.id.tv_main_title, root);
            if (tvMainTitle == null) {
                break missingId;
            }

            id = R.id.tv_novel_des;
            BlThemeTextView tvNovelDes = c_2.q(R.id.tv_novel_des, root);
            if (tvNovelDes == null) {
                break missingId;
            }

            id = R.id.tv_novel_read;
            BlThemeTextView tvNovelRead = c_2.q(R.id.tv_novel_read, root);
            if (tvNovelRead == null) {
                break missingId;
            }

            id = R.id.tv_novel_title;
            BlThemeTextView tvNovelTitle = c_2.q(R.id.tv_novel_title, root);
            if (tvNovelTitle == null) {
                break missingId;
            }

            id = R.id.tv_play;
            BlThemeTextView tvPlay = c_2.q(R.id.tv_play, root);
            if (tvPlay == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = c_2.q(R.id.tv_status, root);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // This is the last check, so reaching the return below means every earlier check found
            // a non-null value and all locals passed to the constructor are non-null.
            TextView tvTitle = c_2.q(R.id.tv_title, root);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout, or a
            // ClassCastException is thrown here; the arguments must follow the constructor's
            // parameter order exactly.
            return new ActivityDramaDetailBinding((LinearLayout) root, actionbarBack,
                    actionbarDivider, actionbarTitle, actionbarTopView, clOriginalNovel, clPlay,
                    ivCover, ivNovelCover, recyclerView, rlMore, rvEpisodes, rvRanges,
                    scrollViewContainer, tvIntro, tvNovelDes, tvNovelRead, tvNovelTitle, tvStatus,
                    tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // if the id is unknown to these resources, it throws Resources.NotFoundException instead
        // of the NullPointerException below.
        String missingId = root.getResources().getResourceName(id);
        // The exception is unchecked, so callers are not forced to catch it; it means the inflated
        // layout lacks a view this binding requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
