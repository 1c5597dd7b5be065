/*
 * Binds the right-side comment sheet layout with the same fields, the same fourteen required IDs
 * and the same check order as DramaCommentBottomSheetBinding. Only the inflated layout differs, so
 * an ID renamed in one layout must be renamed in both. inflate creates the tree unattached,
 * optionally adds it to the parent, and passes it to bind, which either returns a fully non-null
 * binding or throws naming the first missing child.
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

public final class DramaCommentRightSheetBinding implements ViewBinding {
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
   * Comes from R.id.iv_close.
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
   * Comes from R.id.rv_comment; titleText likewise comes from R.id.tv_title.
   */
  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final BlThemeTextView titleText;

  /**
   * Stores each reference unchecked, in the order bind passes them. Same-typed neighbours such as
   * playbackEndActionText and titleText can be swapped silently.
   */
  public DramaCommentRightSheetBinding(@NonNull BlThemeLinearLayout rootView,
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
  public static DramaCommentRightSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaCommentRightSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.drama_comment_right_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaCommentRightSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // For example, if everything up to comment_loading_tip is found but iv_bottom_line gives null,
    // id still holds R.id.iv_bottom_line when the break lands, and the message ends in
    // id/iv_bottom_line.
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

      // Read as LinearLayout here, unlike chapter_comment_post_view, which is read as
      // BlThemeLinearLayout. A mismatched view class throws ClassCastException.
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

      // refreshLayout must be the SmartRefreshLayout class, or the cast fails before the null
      // check runs.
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

      // The root cast requires a BlThemeLinearLayout; the other arguments go in constructor order.
      return new DramaCommentRightSheetBinding((BlThemeLinearLayout) rootView,
          chapterCommentNumber, chapterCommentPostHint, chapterCommentPostView, commentLoadingTip,
          closeIcon, magicIndicator, playbackEndActionText, playbackEndActionView, refreshLayout,
          rvComment, tvTitle);
    }
    // id holds the last ID tried, which is always the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
