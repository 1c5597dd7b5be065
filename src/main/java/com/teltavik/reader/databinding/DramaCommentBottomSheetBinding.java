/*
 * Binds the comment bottom sheet layout, giving typed access to its title, close icon, tab
 * indicator, refreshable comment list, loading tip and the post and playback-end action rows.
 * inflate builds the tree without letting the inflater attach it, adds it to the parent only when
 * asked, and hands it to bind. bind walks fourteen child IDs in a fixed order and throws a
 * NullPointerException naming the first one that comes back null. Every field of a returned
 * binding is therefore non-null, and getRoot returns the BlThemeLinearLayout root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator;
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DramaCommentBottomSheetBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeTextView chapterCommentNumber;

  @NonNull
  public final BlThemeTextView chapterCommentPostHint;

  @NonNull
  public final BlThemeLinearLayout chapterCommentPostView;

  @NonNull
  public final BlLoadingTip commentLoadingTip;

  /**
   * Taken from R.id.iv_close; the field name differs from the resource name.
   */
  @NonNull
  public final BlThemeImageView closeIcon;

  @NonNull
  public final BlMagicIndicator magicIndicator;

  @NonNull
  public final BlThemeTextView playbackEndActionText;

  @NonNull
  public final BlThemeLinearLayout playbackEndActionView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Filled from R.id.rv_comment. When editing the layout, search by the resource name, not the
   * field name.
   */
  @NonNull
  public final RecyclerView commentRecyclerView;

  /**
   * Filled from R.id.tv_title.
   */
  @NonNull
  public final BlThemeTextView titleText;

  /**
   * Argument order must match the call in bind. Several parameters share a type, so swapping two
   * BlThemeTextView or BlThemeLinearLayout arguments still compiles but wires the wrong view.
   */
  public DramaCommentBottomSheetBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeTextView chapterCommentNumber,
      @NonNull BlThemeTextView chapterCommentPostHint,
      @NonNull BlThemeLinearLayout chapterCommentPostView, @NonNull BlLoadingTip commentLoadingTip,
      @NonNull BlThemeImageView closeIcon, @NonNull BlMagicIndicator magicIndicator,
      @NonNull BlThemeTextView playbackEndActionText,
      @NonNull BlThemeLinearLayout playbackEndActionView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView commentRecyclerView,
      @NonNull BlThemeTextView titleText) {
    this.rootView = rootView;
    this.chapterCommentNumber = chapterCommentNumber;
    this.chapterCommentPostHint = chapterCommentPostHint;
    this.chapterCommentPostView = chapterCommentPostView;
    this.commentLoadingTip = commentLoadingTip;
    this.closeIcon = closeIcon;
    this.magicIndicator = magicIndicator;
    this.playbackEndActionText = playbackEndActionText;
    this.playbackEndActionView = playbackEndActionView;
    this.refreshLayout = refreshLayout;
    this.commentRecyclerView = commentRecyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaCommentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaCommentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true it must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.drama_comment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaCommentBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order of checks decides which ID is reported. If both iv_close and rv_comment are
    // missing, the message names iv_close because it is tried first.
    missingId: {
      id = R.id.chapter_comment_desc;
      BlThemeTextView chapterCommentDesc = (BlThemeTextView) c_2.q(id, rootView);
      if (chapterCommentDesc == null) {
        break missingId;
      }

      id = R.id.chapter_comment_number;
      BlThemeTextView chapterCommentNumber = (BlThemeTextView) c_2.q(id, rootView);
      if (chapterCommentNumber == null) {
        break missingId;
      }

      // chapter_comment_post is read as a plain LinearLayout, while chapter_comment_post_view
      // below is read as BlThemeLinearLayout. A view of another class under either ID throws
      // ClassCastException instead of the missing-view error.
      id = R.id.chapter_comment_post;
      LinearLayout chapterCommentPost = (LinearLayout) c_2.q(id, rootView);
      if (chapterCommentPost == null) {
        break missingId;
      }

      id = R.id.chapter_comment_post_hint;
      BlThemeTextView chapterCommentPostHint = (BlThemeTextView) c_2.q(id, rootView);
      if (chapterCommentPostHint == null) {
        break missingId;
      }

      id = R.id.chapter_comment_post_view;
      BlThemeLinearLayout chapterCommentPostView = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (chapterCommentPostView == null) {
        break missingId;
      }

      id = R.id.comment_loading_tip;
      BlLoadingTip commentLoadingTip = (BlLoadingTip) c_2.q(id, rootView);
      if (commentLoadingTip == null) {
        break missingId;
      }

      // iv_bottom_line must exist in the layout; dropping it from the XML makes bind throw here.
      id = R.id.iv_bottom_line;
      BlThemeImageView ivBottomLine = (BlThemeImageView) c_2.q(id, rootView);
      if (ivBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_close;
      BlThemeImageView closeIcon = (BlThemeImageView) c_2.q(id, rootView);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.magic_indicator_comment;
      BlMagicIndicator magicIndicator = (BlMagicIndicator) c_2.q(id, rootView);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.playback_end_action_text;
      BlThemeTextView playbackEndActionText = (BlThemeTextView) c_2.q(id, rootView);
      if (playbackEndActionText == null) {
        break missingId;
      }

      id = R.id.playback_end_action_view;
      BlThemeLinearLayout playbackEndActionView = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (playbackEndActionView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) c_2.q(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = (RecyclerView) c_2.q(id, rootView);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // rvComment and tvTitle become commentRecyclerView and titleText. The root cast throws
      // ClassCastException if the root is not a BlThemeLinearLayout.
      return new DramaCommentBottomSheetBinding((BlThemeLinearLayout) rootView,
          chapterCommentNumber, chapterCommentPostHint, chapterCommentPostView, commentLoadingTip,
          closeIcon, magicIndicator, playbackEndActionText, playbackEndActionView, refreshLayout,
          rvComment, tvTitle);
    }
    // Reached only through a break, so id is always the resource whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
