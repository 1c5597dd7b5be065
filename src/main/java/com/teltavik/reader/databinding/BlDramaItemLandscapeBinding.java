/*
 * Binds the views of R.layout.bl_drama_item_landscape to typed final fields. It can be reached in
 * two ways: inflate creates a fresh copy of the layout, while bind wraps a view that already
 * exists, which is how BlDramaItemBinding attaches this layout's views under its dramaLandscape
 * child. Both paths end in bind. bind resolves every required child by id in a fixed order, casts
 * each to its declared type, and builds the instance only if none is missing. The first missing
 * view aborts with a NullPointerException naming its resource id, so a returned binding always has
 * all fields non-null.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

/**
 * Holds references only; the views are owned by the hierarchy rooted at rootView and live as long
 * as that hierarchy does.
 */
public final class BlDramaItemLandscapeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlThemeImageView btnNext;

  @NonNull
  public final BlThemeImageView btnPause;

  /**
   * Declared as AppCompatSeekBar, so the view under R.id.drama_progress must be that class or
   * a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final AppCompatSeekBar dramaProgress;

  @NonNull
  public final BlThemeTextView dramaTitle;

  @NonNull
  public final ConstraintLayout horizontalActionMenuContainer;

  @NonNull
  public final LinearLayout horizontalPreviewLayout;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final LinearLayout landscapeActionbarBack;

  @NonNull
  public final LinearLayout llBottomControls;

  @NonNull
  public final LinearLayout llRecommendFull;

  @NonNull
  public final ProgressBar pbHorizontalPreviewProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BlThemeRelativeLayout rlComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final BlThemeTextView tvCurrentTime;

  @NonNull
  public final TextView tvHorizontalPreviewTime;

  @NonNull
  public final BlThemeTextView tvRecommendFullText;

  @NonNull
  public final BlThemeTextView tvSelectEpisode;

  @NonNull
  public final BlThemeTextView tvTotalTime;

  /**
   * Declared as plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View vHorizontalPreviewCurrentPos;

  @NonNull
  public final View vHorizontalPreviewDragPos;

  /**
   * Accepts the views exactly as given and checks none of them; bind is the path that guarantees
   * each argument is non-null before calling it.
   */
  public BlDramaItemLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlThemeImageView btnNext, @NonNull BlThemeImageView btnPause,
      @NonNull AppCompatSeekBar dramaProgress, @NonNull BlThemeTextView dramaTitle,
      @NonNull ConstraintLayout horizontalActionMenuContainer,
      @NonNull LinearLayout horizontalPreviewLayout, @NonNull ImageView ivComment,
      @NonNull LinearLayout landscapeActionbarBack, @NonNull LinearLayout llBottomControls,
      @NonNull LinearLayout llRecommendFull, @NonNull ProgressBar pbHorizontalPreviewProgress,
      @NonNull ProgressBar progressBar, @NonNull BlThemeRelativeLayout rlComment,
      @NonNull TextView tvComment, @NonNull BlThemeTextView tvCurrentTime,
      @NonNull TextView tvHorizontalPreviewTime, @NonNull BlThemeTextView tvRecommendFullText,
      @NonNull BlThemeTextView tvSelectEpisode, @NonNull BlThemeTextView tvTotalTime,
      @NonNull View vHorizontalPreviewCurrentPos, @NonNull View vHorizontalPreviewDragPos) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPause = btnPause;
    this.dramaProgress = dramaProgress;
    this.dramaTitle = dramaTitle;
    this.horizontalActionMenuContainer = horizontalActionMenuContainer;
    this.horizontalPreviewLayout = horizontalPreviewLayout;
    this.ivComment = ivComment;
    this.landscapeActionbarBack = landscapeActionbarBack;
    this.llBottomControls = llBottomControls;
    this.llRecommendFull = llRecommendFull;
    this.pbHorizontalPreviewProgress = pbHorizontalPreviewProgress;
    this.progressBar = progressBar;
    this.rlComment = rlComment;
    this.tvComment = tvComment;
    this.tvCurrentTime = tvCurrentTime;
    this.tvHorizontalPreviewTime = tvHorizontalPreviewTime;
    this.tvRecommendFullText = tvRecommendFullText;
    this.tvSelectEpisode = tvSelectEpisode;
    this.tvTotalTime = tvTotalTime;
    this.vHorizontalPreviewCurrentPos = vHorizontalPreviewCurrentPos;
    this.vHorizontalPreviewDragPos = vHorizontalPreviewDragPos;
  }

  /**
   * Returns the same view that was passed to bind, whether it came from inflate or from a parent
   * binding.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDramaItemLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the new root has no parent and gets no layout
    // params from one until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDramaItemLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater derive the root's layout params
    // from parent. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bl_drama_item_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares the lookup and validation in bind, so inflated and pre-existing views are checked by
    // identical rules.
    return bind(root);
  }

  @NonNull
  public static BlDramaItemLandscapeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first null. For example, if both btnPause and
    // tv_total_time were absent, only btnPause would be reported, because its check comes earlier
    // and the break skips everything after it. id always holds the id being tested, so after a
    // break it names that view.
    missingId: {
      id = R.id.btnNext;
      BlThemeImageView btnNext = (BlThemeImageView) c_2.q(R.id.btnNext, rootView);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPause;
      BlThemeImageView btnPause = (BlThemeImageView) c_2.q(R.id.btnPause, rootView);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.drama_progress;
      AppCompatSeekBar dramaProgress = (AppCompatSeekBar) c_2.q(R.id.drama_progress, rootView);
      if (dramaProgress == null) {
        break missingId;
      }

      id = R.id.drama_title;
      BlThemeTextView dramaTitle = (BlThemeTextView) c_2.q(R.id.drama_title, rootView);
      if (dramaTitle == null) {
        break missingId;
      }

      id = R.id.horizontal_action_menu_container;
      ConstraintLayout horizontalActionMenuContainer = (ConstraintLayout) c_2.q(R.id.horizontal_action_menu_container, rootView);
      if (horizontalActionMenuContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_preview_layout;
      LinearLayout horizontalPreviewLayout = (LinearLayout) c_2.q(R.id.horizontal_preview_layout, rootView);
      if (horizontalPreviewLayout == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = (ImageView) c_2.q(R.id.iv_comment, rootView);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_horizontal_preview_image;
      AppCompatImageView ivHorizontalPreviewImage = (AppCompatImageView) c_2.q(R.id.iv_horizontal_preview_image, rootView);
      if (ivHorizontalPreviewImage == null) {
        break missingId;
      }

      id = R.id.landscapeActionbarBack;
      LinearLayout landscapeActionbarBack = (LinearLayout) c_2.q(R.id.landscapeActionbarBack, rootView);
      if (landscapeActionbarBack == null) {
        break missingId;
      }

      id = R.id.ll_bottom_controls;
      LinearLayout llBottomControls = (LinearLayout) c_2.q(R.id.ll_bottom_controls, rootView);
      if (llBottomControls == null) {
        break missingId;
      }

      id = R.id.ll_recommend_full;
      LinearLayout llRecommendFull = (LinearLayout) c_2.q(R.id.ll_recommend_full, rootView);
      if (llRecommendFull == null) {
        break missingId;
      }

      id = R.id.pb_horizontal_preview_progress;
      ProgressBar pbHorizontalPreviewProgress = (ProgressBar) c_2.q(R.id.pb_horizontal_preview_progress, rootView);
      if (pbHorizontalPreviewProgress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) c_2.q(R.id.progressBar, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      BlThemeRelativeLayout rlComment = (BlThemeRelativeLayout) c_2.q(R.id.rl_comment, rootView);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) c_2.q(R.id.tv_comment, rootView);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      BlThemeTextView tvCurrentTime = (BlThemeTextView) c_2.q(R.id.tv_current_time, rootView);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_horizontal_preview_time;
      TextView tvHorizontalPreviewTime = (TextView) c_2.q(R.id.tv_horizontal_preview_time, rootView);
      if (tvHorizontalPreviewTime == null) {
        break missingId;
      }

      id = R.id.tv_recommend_full_text;
      BlThemeTextView tvRecommendFullText = (BlThemeTextView) c_2.q(R.id.tv_recommend_full_text, rootView);
      if (tvRecommendFullText == null) {
        break missingId;
      }

      id = R.id.tv_select_episode;
      BlThemeTextView tvSelectEpisode = (BlThemeTextView) c_2.q(R.id.tv_select_episode, rootView);
      if (tvSelectEpisode == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      BlThemeTextView tvTotalTime = (BlThemeTextView) c_2.q(R.id.tv_total_time, rootView);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.v_horizontal_preview_current_pos;
      View vHorizontalPreviewCurrentPos = c_2.q(R.id.v_horizontal_preview_current_pos, rootView);
      if (vHorizontalPreviewCurrentPos == null) {
        break missingId;
      }

      id = R.id.v_horizontal_preview_drag_pos;
      View vHorizontalPreviewDragPos = c_2.q(R.id.v_horizontal_preview_drag_pos, rootView);
      if (vHorizontalPreviewDragPos == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after every lookup has passed. A
      // root of another type therefore throws ClassCastException here instead of the missing-view
      // exception.
      return new BlDramaItemLandscapeBinding((ConstraintLayout) rootView, btnNext, btnPause,
          dramaProgress, dramaTitle, horizontalActionMenuContainer, horizontalPreviewLayout,
          ivComment, landscapeActionbarBack, llBottomControls, llRecommendFull,
          pbHorizontalPreviewProgress, progressBar, rlComment, tvComment, tvCurrentTime,
          tvHorizontalPreviewTime, tvRecommendFullText, tvSelectEpisode, tvTotalTime,
          vHorizontalPreviewCurrentPos, vHorizontalPreviewDragPos);
    }
    // Runs only when a break left the block. getResourceName turns the recorded id into its
    // package:type/entry name for the message. It throws Resources.NotFoundException instead if
    // that id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
