/*
 * Binds the views of the bl_dialog_reader_comment_fragment layout into one object of final fields,
 * so callers reach each child without looking it up again. Either inflate overload creates the
 * tree from the layout and hands its root to bind. bind checks every required child id in a fixed
 * order and either builds the binding or throws, naming the first id it could not find. The
 * constructor only stores what bind passes, and getRoot returns the top-level BlThemeLinearLayout
 * for a dialog or fragment to show. All fields are final, so a binding never changes after
 * construction.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.read.widget.BlReaderLoadingTip;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BlDialogReaderCommentFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to BlThemeLinearLayout, so a layout
   * whose root is another type fails there with a ClassCastException.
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
   * bookCommentVote1 to bookCommentVote5 are five separate image views bound from
   * book_comment_vote_1 to book_comment_vote_5 with no array behind them, so code that handles
   * them by position must name each field.
   */
  @NonNull
  public final BlThemeImageView bookCommentVote1;

  @NonNull
  public final BlThemeImageView bookCommentVote2;

  @NonNull
  public final BlThemeImageView bookCommentVote3;

  @NonNull
  public final BlThemeImageView bookCommentVote4;

  @NonNull
  public final BlThemeImageView bookCommentVote5;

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
  public final BlReaderLoadingTip commentLoadingTip;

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
   * Stores the given views without checking them. bind is the path that makes sure each one was
   * found under the same root before calling here. Many parameters share BlThemeTextView, so
   * swapped arguments still compile; the order must match the parameter list.
   */
  public BlDialogReaderCommentFragmentBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeTextView bookCommentScoreTips, @NonNull BlThemeTextView bookCommentStatus,
      @NonNull BlThemeLinearLayout bookCommentView, @NonNull BlThemeImageView bookCommentVote1,
      @NonNull BlThemeImageView bookCommentVote2, @NonNull BlThemeImageView bookCommentVote3,
      @NonNull BlThemeImageView bookCommentVote4, @NonNull BlThemeImageView bookCommentVote5,
      @NonNull BlThemeTextView bookVoteScore, @NonNull BlThemeTextView bookVoteScoreHint,
      @NonNull BlThemeTextView chapterCommentDesc, @NonNull BlThemeTextView chapterCommentNumber,
      @NonNull BlThemeTextView chapterCommentPostHint,
      @NonNull BlThemeLinearLayout chapterCommentPostView,
      @NonNull BlReaderLoadingTip commentLoadingTip,
      @NonNull BlThemeImageView ivClose, @NonNull BlMagicIndicator magicIndicatorComment,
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
    // Returns the same object stored as rootView, typed as View to meet the ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static BlDialogReaderCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout parameters from a
    // container and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogReaderCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is passed
    // only so the root's layout parameters suit that container. Attaching is done below with
    // addView, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.bl_dialog_reader_comment_fragment, parent, false);
    // A true attachToParent with a null parent throws at addView, so callers that ask to attach
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlDialogReaderCommentFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // The labelled block lets any failed check jump with break straight past the return to the
    // throw below, while id keeps the value assigned just before the failing call. For example, if
    // book_comment_status is absent, id holds R.id.book_comment_status when the break runs, and
    // the message names that resource.
    missingId: {
      // Checks run in the order written, so when several ids are missing only the first one in
      // this list is reported.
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
      BlThemeImageView bookCommentVote1 = (BlThemeImageView) c_2.q(id, rootView);
      if (bookCommentVote1 == null) {
        break missingId;
      }

      id = R.id.book_comment_vote_2;
      BlThemeImageView bookCommentVote2 = (BlThemeImageView) c_2.q(id, rootView);
      if (bookCommentVote2 == null) {
        break missingId;
      }

      id = R.id.book_comment_vote_3;
      BlThemeImageView bookCommentVote3 = (BlThemeImageView) c_2.q(id, rootView);
      if (bookCommentVote3 == null) {
        break missingId;
      }

      id = R.id.book_comment_vote_4;
      BlThemeImageView bookCommentVote4 = (BlThemeImageView) c_2.q(id, rootView);
      if (bookCommentVote4 == null) {
        break missingId;
      }

      id = R.id.book_comment_vote_5;
      BlThemeImageView bookCommentVote5 = (BlThemeImageView) c_2.q(id, rootView);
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
      BlReaderLoadingTip commentLoadingTip = (BlReaderLoadingTip) c_2.q(id, rootView);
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

      id = R.id.rl_magic_indicator_container;
      BlThemeRelativeLayout rlMagicIndicatorContainer = (BlThemeRelativeLayout) c_2.q(id, rootView);
      if (rlMagicIndicatorContainer == null) {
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

      // Reached only when every check has passed. The cast of rootView to BlThemeLinearLayout is
      // not checked before this point.
      return new BlDialogReaderCommentFragmentBinding((BlThemeLinearLayout) rootView,
          bookCommentScoreTips, bookCommentStatus, bookCommentView, bookCommentVote1,
          bookCommentVote2, bookCommentVote3, bookCommentVote4, bookCommentVote5, bookVoteScore,
          bookVoteScoreHint, chapterCommentDesc, chapterCommentNumber, chapterCommentPostHint,
          chapterCommentPostView, commentLoadingTip,
          ivClose, magicIndicatorComment, refreshLayout, rvComment, tvTitle);
    }
    // Turns the numeric id back into its full resource name for the message, using the resources
    // of the view being bound.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a bind call either yields a binding with every
    // field set or does not return at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
