/*
 * Gives typed access to the views of the bl_dialog_comment_fragment layout, whose root is a
 * BlThemeLinearLayout. Both inflate overloads end in bind, and a caller can also pass an already
 * inflated root to bind directly. bind checks a fixed list of view IDs in order and keeps each
 * result in a local variable. It constructs the binding only after every check has passed;
 * otherwise it throws, naming the first ID whose lookup returned null. Every field is final and
 * set once in the constructor, so a binding always refers to the views it was built with.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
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

public final class BlDialogCommentFragmentBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot. bind fills it by casting whatever view
   * it received, so that view has to be a BlThemeLinearLayout.
   */
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeTextView bookCommentScoreTips;

  @NonNull
  public final BlThemeTextView bookCommentStatus;

  @NonNull
  public final BlThemeLinearLayout bookCommentView;

  /**
   * The five vote images are separate fields in the order of their IDs, book_comment_vote_1
   * through book_comment_vote_5, and bind checks each one on its own.
   */
  @NonNull
  public final AppCompatImageView bookCommentVote1;

  @NonNull
  public final AppCompatImageView bookCommentVote2;

  @NonNull
  public final AppCompatImageView bookCommentVote3;

  @NonNull
  public final AppCompatImageView bookCommentVote4;

  @NonNull
  public final AppCompatImageView bookCommentVote5;

  @NonNull
  public final BlThemeTextView bookVoteScore;

  @NonNull
  public final BlThemeTextView bookVoteScoreHint;

  @NonNull
  public final BlThemeTextView chapterCommentDesc;

  @NonNull
  public final BlThemeTextView chapterCommentNumber;

  @NonNull
  public final BlThemeTextView chapterCommentPostHint;

  @NonNull
  public final BlThemeLinearLayout chapterCommentPostView;

  @NonNull
  public final BlLoadingTip commentLoadingTip;

  @NonNull
  public final BlThemeImageView ivClose;

  @NonNull
  public final BlMagicIndicator magicIndicatorComment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final BlThemeTextView tvTitle;

  /**
   * Stores each reference as given and checks nothing itself. The non-null guarantee comes from
   * bind, which calls this only after every lookup has succeeded, so any other caller must supply
   * the same guarantee.
   */
  public BlDialogCommentFragmentBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeTextView bookCommentScoreTips, @NonNull BlThemeTextView bookCommentStatus,
      @NonNull BlThemeLinearLayout bookCommentView, @NonNull AppCompatImageView bookCommentVote1,
      @NonNull AppCompatImageView bookCommentVote2, @NonNull AppCompatImageView bookCommentVote3,
      @NonNull AppCompatImageView bookCommentVote4, @NonNull AppCompatImageView bookCommentVote5,
      @NonNull BlThemeTextView bookVoteScore, @NonNull BlThemeTextView bookVoteScoreHint,
      @NonNull BlThemeTextView chapterCommentDesc,
      @NonNull BlThemeTextView chapterCommentNumber,
      @NonNull BlThemeTextView chapterCommentPostHint,
      @NonNull BlThemeLinearLayout chapterCommentPostView,
      @NonNull BlLoadingTip commentLoadingTip, @NonNull BlThemeImageView ivClose,
      @NonNull BlMagicIndicator magicIndicatorComment,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvComment,
      @NonNull BlThemeTextView tvTitle) {
    this.rootView = rootView;
    this.bookCommentScoreTips = bookCommentScoreTips;
    this.bookCommentStatus = bookCommentStatus;
    this.bookCommentView = bookCommentView;
    this.bookCommentVote1 = bookCommentVote1;
    this.bookCommentVote2 = bookCommentVote2;
    this.bookCommentVote3 = bookCommentVote3;
    this.bookCommentVote4 = bookCommentVote4;
    this.bookCommentVote5 = bookCommentVote5;
    this.bookVoteScore = bookVoteScore;
    this.bookVoteScoreHint = bookVoteScoreHint;
    this.chapterCommentDesc = chapterCommentDesc;
    this.chapterCommentNumber = chapterCommentNumber;
    this.chapterCommentPostHint = chapterCommentPostHint;
    this.chapterCommentPostView = chapterCommentPostView;
    this.commentLoadingTip = commentLoadingTip;
    this.ivClose = ivClose;
    this.magicIndicatorComment = magicIndicatorComment;
    this.refreshLayout = refreshLayout;
    this.rvComment = rvComment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root instance on every call: the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static BlDialogCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when attachToParent is true. The parent is used only to
    // build layout parameters for the root, and LayoutInflater therefore returns the inflated root
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.bl_dialog_comment_fragment, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null. The root is
      // attached before bind runs, so if a lookup fails it stays added to parent while the
      // exception propagates.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but the final cast requires a BlThemeLinearLayout. The order of the lookups
   * decides which ID is reported when several are absent. For example, if both book_comment_status
   * and tv_title are absent, the message names book_comment_status, because it is checked first.
   */
  @NonNull
  public static BlDialogCommentFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Every failed check jumps to the same error path after this labeled block. Control can leave
    // the block only through a break, because its last statement returns. Because id is reassigned
    // just before each lookup, it always holds the ID of the check that broke out.
    missingId: {
      id = R.id.book_comment_score_tips;
      BlThemeTextView bookCommentScoreTips = (BlThemeTextView) c_2.q(id, rootView);
      if (bookCommentScoreTips == null) {
        break missingId;
      }

      id = R.id.book_comment_status;
      BlThemeTextView bookCommentStatus = (BlThemeTextView) c_2.q(id, rootView);
      if (bookCommentStatus == null) {
        break missingId;
      }

      id = R.id.book_comment_view;
      BlThemeLinearLayout bookCommentView = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (bookCommentView == null) {
        break missingId;
      }

      id = R.id.book_comment_vote_1;
      AppCompatImageView bookCommentVote1 = (AppCompatImageView) c_2.q(id, rootView);
      if (bookCommentVote1 == null) {
        break missingId;
      }

      id = R.id.book_comment_vote_2;
      AppCompatImageView bookCommentVote2 = (AppCompatImageView) c_2.q(id, rootView);
      if (bookCommentVote2 == null) {
        break missingId;
      }

      id = R.id.book_comment_vote_3;
      AppCompatImageView bookCommentVote3 = (AppCompatImageView) c_2.q(id, rootView);
      if (bookCommentVote3 == null) {
        break missingId;
      }

      id = R.id.book_comment_vote_4;
      AppCompatImageView bookCommentVote4 = (AppCompatImageView) c_2.q(id, rootView);
      if (bookCommentVote4 == null) {
        break missingId;
      }

      id = R.id.book_comment_vote_5;
      AppCompatImageView bookCommentVote5 = (AppCompatImageView) c_2.q(id, rootView);
      if (bookCommentVote5 == null) {
        break missingId;
      }

      id = R.id.book_vote_score;
      BlThemeTextView bookVoteScore = (BlThemeTextView) c_2.q(id, rootView);
      if (bookVoteScore == null) {
        break missingId;
      }

      id = R.id.book_vote_score_hint;
      BlThemeTextView bookVoteScoreHint = (BlThemeTextView) c_2.q(id, rootView);
      if (bookVoteScoreHint == null) {
        break missingId;
      }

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
      BlThemeImageView ivClose = (BlThemeImageView) c_2.q(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.magic_indicator_comment;
      BlMagicIndicator magicIndicatorComment = (BlMagicIndicator) c_2.q(id, rootView);
      if (magicIndicatorComment == null) {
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

      // The root is cast only after every child check has passed. A root of another type therefore
      // fails with ClassCastException, not with the missing-view message.
      return new BlDialogCommentFragmentBinding((BlThemeLinearLayout) rootView,
          bookCommentScoreTips, bookCommentStatus, bookCommentView, bookCommentVote1,
          bookCommentVote2, bookCommentVote3, bookCommentVote4, bookCommentVote5,
          bookVoteScore, bookVoteScoreHint, chapterCommentDesc, chapterCommentNumber,
          chapterCommentPostHint, chapterCommentPostView, commentLoadingTip, ivClose,
          magicIndicatorComment, refreshLayout, rvComment, tvTitle);
    }
    // getResourceName turns the numeric value in id into a full resource name of the form
    // package:type/entry, so the message names the view. If the ID is unknown to these resources,
    // Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. Callers of bind and of both inflate overloads get either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
