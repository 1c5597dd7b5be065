/*
 * Holds typed references to the views of the portrait drama item layout, so callers can reach them
 * without looking each one up by ID. The inflate overloads build the view tree from the layout
 * resource and hand its root to bind. bind looks up every required child by resource ID in a fixed
 * order and stops at the first one that comes back null. When all are found, it passes the root
 * and the kept views to the constructor, which only stores them; when one is missing, it throws
 * with that view's resource name.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlFoldedTextView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeConstraintLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.drama.widget.BlDragOnlySeekBar;

/**
 * Every field is final and set once in the constructor, so a binding always refers to the views of
 * a single inflated tree.
 */
public final class BlDramaItemPortraitBinding implements ViewBinding {
  @NonNull
  public final BlFoldedTextView dramaDesc;

  @NonNull
  public final BlThemeTextView dramaDirTitle;

  @NonNull
  public final BlThemeLinearLayout dramaOriginBook;

  @NonNull
  public final BlThemeTextView dramaOriginBookName;

  @NonNull
  public final BlThemeTextView dramaOriginBookTagName;

  @NonNull
  public final BlDragOnlySeekBar dramaProgress;

  @NonNull
  public final BlThemeTextView dramaTitle;

  @NonNull
  public final BlThemeImageView dramaTitleArrow;

  @NonNull
  public final BlThemeLinearLayout dramaTitleContainer;

  @NonNull
  public final BlThemeImageView ivArrow;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final BlThemeLinearLayout llDramaDir;

  @NonNull
  public final BlThemeConstraintLayout llOriginBookTag;

  @NonNull
  public final ProgressBar pbPortraitPreviewProgress;

  @NonNull
  public final LinearLayout portraitActionMenuContainer;

  @NonNull
  public final ConstraintLayout portraitBottomContainer;

  @NonNull
  public final LinearLayout portraitPreviewLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BlThemeRelativeLayout rlComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvPortraitPreviewTime;

  @NonNull
  public final View vPortraitPreviewCurrentPos;

  @NonNull
  public final View vPortraitPreviewDragPos;

  public BlDramaItemPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull BlFoldedTextView dramaDesc, @NonNull BlThemeTextView dramaDirTitle,
      @NonNull BlThemeLinearLayout dramaOriginBook, @NonNull BlThemeTextView dramaOriginBookName,
      @NonNull BlThemeTextView dramaOriginBookTagName, @NonNull BlDragOnlySeekBar dramaProgress,
      @NonNull BlThemeTextView dramaTitle, @NonNull BlThemeImageView dramaTitleArrow,
      @NonNull BlThemeLinearLayout dramaTitleContainer, @NonNull BlThemeImageView ivArrow,
      @NonNull ImageView ivComment, @NonNull BlThemeLinearLayout llDramaDir,
      @NonNull BlThemeConstraintLayout llOriginBookTag,
      @NonNull ProgressBar pbPortraitPreviewProgress,
      @NonNull LinearLayout portraitActionMenuContainer,
      @NonNull ConstraintLayout portraitBottomContainer,
      @NonNull LinearLayout portraitPreviewLayout, @NonNull ProgressBar progressBar,
      @NonNull BlThemeRelativeLayout rlComment, @NonNull TextView tvComment,
      @NonNull TextView tvPortraitPreviewTime, @NonNull View vPortraitPreviewCurrentPos,
      @NonNull View vPortraitPreviewDragPos) {
    this.rootView = rootView;
    this.dramaDesc = dramaDesc;
    this.dramaDirTitle = dramaDirTitle;
    this.dramaOriginBook = dramaOriginBook;
    this.dramaOriginBookName = dramaOriginBookName;
    this.dramaOriginBookTagName = dramaOriginBookTagName;
    this.dramaProgress = dramaProgress;
    this.dramaTitle = dramaTitle;
    this.dramaTitleArrow = dramaTitleArrow;
    this.dramaTitleContainer = dramaTitleContainer;
    this.ivArrow = ivArrow;
    this.ivComment = ivComment;
    this.llDramaDir = llDramaDir;
    this.llOriginBookTag = llOriginBookTag;
    this.pbPortraitPreviewProgress = pbPortraitPreviewProgress;
    this.portraitActionMenuContainer = portraitActionMenuContainer;
    this.portraitBottomContainer = portraitBottomContainer;
    this.portraitPreviewLayout = portraitPreviewLayout;
    this.progressBar = progressBar;
    this.rlComment = rlComment;
    this.tvComment = tvComment;
    this.tvPortraitPreviewTime = tvPortraitPreviewTime;
    this.vPortraitPreviewCurrentPos = vPortraitPreviewCurrentPos;
    this.vPortraitPreviewDragPos = vPortraitPreviewDragPos;
  }

  @NonNull
  @Override
  public final View getRoot() {
    // Returns the RelativeLayout that bind received as the layout root, not one of its children.
    return rootView;
  }

  /**
   * Declared after getRoot, but being final it is still assigned in the constructor before any
   * method can read it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public static BlDramaItemPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is attached nowhere, so
    // the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDramaItemPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent only supplies
    // layout params here; had the inflater attached the view, it would return parent, and bind
    // would be working on the wrong root.
    View root = inflater.inflate(R.layout.bl_drama_item_portrait, parent, false);
    // When attachToParent is true, parent must not be null, or this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlDramaItemPortraitBinding bind(@NonNull View rootView) {
    // id always holds the resource ID of the lookup in progress, so after a break it names the
    // first view that was missing.
    int id;
    // Labeled block: any break skips the return and falls through to the error at the end, so bind
    // either returns a fully filled binding or throws.
    missingId: {
      id = R.id.drama_desc;
      // Each lookup gets this ID and rootView, and a null result ends binding at once, so later
      // IDs are never checked; if drama_desc and drama_title were both absent, the exception would
      // name only drama_desc.
      BlFoldedTextView dramaDesc = (BlFoldedTextView) c_2.q(R.id.drama_desc, rootView);
      if (dramaDesc == null) {
        break missingId;
      }

      id = R.id.dramaDirTitle;
      // If a view with this ID exists but has a different type, the cast throws ClassCastException
      // instead of the missing-view error.
      BlThemeTextView dramaDirTitle = (BlThemeTextView) c_2.q(R.id.dramaDirTitle, rootView);
      if (dramaDirTitle == null) {
        break missingId;
      }

      id = R.id.drama_origin_book;
      BlThemeLinearLayout dramaOriginBook = (BlThemeLinearLayout) c_2.q(R.id.drama_origin_book, rootView);
      if (dramaOriginBook == null) {
        break missingId;
      }

      id = R.id.drama_origin_book_name;
      BlThemeTextView dramaOriginBookName = (BlThemeTextView) c_2.q(R.id.drama_origin_book_name, rootView);
      if (dramaOriginBookName == null) {
        break missingId;
      }

      id = R.id.drama_origin_book_tag_name;
      BlThemeTextView dramaOriginBookTagName = (BlThemeTextView) c_2.q(R.id.drama_origin_book_tag_name, rootView);
      if (dramaOriginBookTagName == null) {
        break missingId;
      }

      id = R.id.drama_progress;
      BlDragOnlySeekBar dramaProgress = (BlDragOnlySeekBar) c_2.q(R.id.drama_progress, rootView);
      if (dramaProgress == null) {
        break missingId;
      }

      id = R.id.drama_title;
      BlThemeTextView dramaTitle = (BlThemeTextView) c_2.q(R.id.drama_title, rootView);
      if (dramaTitle == null) {
        break missingId;
      }

      id = R.id.drama_title_arrow;
      BlThemeImageView dramaTitleArrow = (BlThemeImageView) c_2.q(R.id.drama_title_arrow, rootView);
      if (dramaTitleArrow == null) {
        break missingId;
      }

      id = R.id.drama_title_container;
      BlThemeLinearLayout dramaTitleContainer = (BlThemeLinearLayout) c_2.q(R.id.drama_title_container, rootView);
      if (dramaTitleContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      BlThemeImageView ivArrow = (BlThemeImageView) c_2.q(R.id.iv_arrow, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = (ImageView) c_2.q(R.id.iv_comment, rootView);
      if (ivComment == null) {
        break missingId;
      }

      // From here on, some lookups are for views that are never passed to the constructor: this
      // arrow, the tag icon, the preview image, ll_info and portrait_bottom_layout must all be
      // present or bind throws, yet the binding keeps no reference to them.
      id = R.id.iv_origin_book_tag_arrow;
      BlThemeImageView ivOriginBookTagArrow = (BlThemeImageView) c_2.q(R.id.iv_origin_book_tag_arrow, rootView);
      if (ivOriginBookTagArrow == null) {
        break missingId;
      }

      id = R.id.iv_origin_book_tag_icon;
      BlThemeImageView ivOriginBookTagIcon = (BlThemeImageView) c_2.q(R.id.iv_origin_book_tag_icon, rootView);
      if (ivOriginBookTagIcon == null) {
        break missingId;
      }

      id = R.id.iv_portrait_preview_image;
      AppCompatImageView ivPortraitPreviewImage = (AppCompatImageView) c_2.q(R.id.iv_portrait_preview_image, rootView);
      if (ivPortraitPreviewImage == null) {
        break missingId;
      }

      id = R.id.ll_drama_dir;
      BlThemeLinearLayout llDramaDir = (BlThemeLinearLayout) c_2.q(R.id.ll_drama_dir, rootView);
      if (llDramaDir == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = (LinearLayout) c_2.q(R.id.ll_info, rootView);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_origin_book_tag;
      BlThemeConstraintLayout llOriginBookTag = (BlThemeConstraintLayout) c_2.q(R.id.ll_origin_book_tag, rootView);
      if (llOriginBookTag == null) {
        break missingId;
      }

      id = R.id.pb_portrait_preview_progress;
      ProgressBar pbPortraitPreviewProgress = (ProgressBar) c_2.q(R.id.pb_portrait_preview_progress, rootView);
      if (pbPortraitPreviewProgress == null) {
        break missingId;
      }

      id = R.id.portrait_action_menu_container;
      LinearLayout portraitActionMenuContainer = (LinearLayout) c_2.q(R.id.portrait_action_menu_container, rootView);
      if (portraitActionMenuContainer == null) {
        break missingId;
      }

      id = R.id.portrait_bottom_container;
      ConstraintLayout portraitBottomContainer = (ConstraintLayout) c_2.q(R.id.portrait_bottom_container, rootView);
      if (portraitBottomContainer == null) {
        break missingId;
      }

      // The result is used only to require that this view exists and is a RelativeLayout; it is
      // dropped after the null check.
      id = R.id.portrait_bottom_layout;
      RelativeLayout portraitBottomLayout = (RelativeLayout) c_2.q(R.id.portrait_bottom_layout, rootView);
      if (portraitBottomLayout == null) {
        break missingId;
      }

      id = R.id.portrait_preview_layout;
      LinearLayout portraitPreviewLayout = (LinearLayout) c_2.q(R.id.portrait_preview_layout, rootView);
      if (portraitPreviewLayout == null) {
        break missingId;
      }

      // The root itself is cast in the middle of the lookups; if rootView is not a RelativeLayout,
      // this throws ClassCastException, but only after every earlier view has been found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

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

      id = R.id.tv_portrait_preview_time;
      TextView tvPortraitPreviewTime = (TextView) c_2.q(R.id.tv_portrait_preview_time, rootView);
      if (tvPortraitPreviewTime == null) {
        break missingId;
      }

      id = R.id.v_portrait_preview_current_pos;
      // No cast is applied here, so any View type is accepted for this ID; only its absence fails.
      View vPortraitPreviewCurrentPos = c_2.q(R.id.v_portrait_preview_current_pos, rootView);
      if (vPortraitPreviewCurrentPos == null) {
        break missingId;
      }

      id = R.id.v_portrait_preview_drag_pos;
      View vPortraitPreviewDragPos = c_2.q(R.id.v_portrait_preview_drag_pos, rootView);
      if (vPortraitPreviewDragPos == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the constructor receives the cast root plus the
      // kept views in field order, leaving out the check-only ones.
      return new BlDramaItemPortraitBinding(rootLayout, dramaDesc, dramaDirTitle,
          dramaOriginBook, dramaOriginBookName, dramaOriginBookTagName, dramaProgress, dramaTitle,
          dramaTitleArrow, dramaTitleContainer, ivArrow, ivComment, llDramaDir, llOriginBookTag,
          pbPortraitPreviewProgress, portraitActionMenuContainer, portraitBottomContainer,
          portraitPreviewLayout, progressBar, rlComment, tvComment, tvPortraitPreviewTime,
          vPortraitPreviewCurrentPos, vPortraitPreviewDragPos);
    }
    // Turns the saved numeric ID into its full resource name for the message;
    // Resources.getResourceName throws its own NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to handle a
    // layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
