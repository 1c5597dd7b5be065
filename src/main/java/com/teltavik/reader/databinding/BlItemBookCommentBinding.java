/*
 * Inflates the bl_item_book_comment layout and exposes twenty-two of its child views plus the
 * ConstraintLayout root as final fields. inflate checks twenty-nine child ids in a fixed order.
 * Seven of them, namely three ConstraintLayouts, two line and reply images, a RelativeLayout and a
 * reply-count text, must exist but are not kept; the rest go to the constructor by position. Any
 * absent id stops the chain and raises a NullPointerException naming it, so a built binding always
 * has every field set.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.ui.theme.BlThemeGradientExpandableTextView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.widget.BlExpLevelLabel;

/**
 * Every field is public final and set once by the constructor, so callers read views directly and
 * cannot replace them after construction.
 */
public final class BlItemBookCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlThemeImageView commentLine;

  @NonNull
  public final BlExpLevelLabel expLevelLabel;

  @NonNull
  public final AppCompatImageView sift;

  @NonNull
  public final AppCompatImageView userHeader;

  @NonNull
  public final AppCompatImageView vipTag;

  /**
   * vote1 to vote5 come from iv_vote_1 to iv_vote_5 in matching order.
   */
  @NonNull
  public final AppCompatImageView vote1;

  @NonNull
  public final AppCompatImageView vote2;

  @NonNull
  public final AppCompatImageView vote3;

  @NonNull
  public final AppCompatImageView vote4;

  @NonNull
  public final AppCompatImageView vote5;

  @NonNull
  public final BlThemeImageView voteUpCountIcon;

  @NonNull
  public final BlThemeLinearLayout moreReplyLayout;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final LinearLayout voteViewLayout;

  @NonNull
  public final BlThemeTextView commentTime;

  /**
   * Holds the text view tv_more_reply; the image with the similar id iv_more_reply is verified in
   * inflate but not stored.
   */
  @NonNull
  public final BlThemeTextView moreReply;

  @NonNull
  public final BlThemeTextView nickname;

  @NonNull
  public final BlThemeTextView readTime;

  @NonNull
  public final BlThemeGradientExpandableTextView readerComment;

  @NonNull
  public final BlThemeTextView readerCommentMore;

  /**
   * Typed as plain TextView rather than a themed widget, so the cast in inflate accepts any
   * TextView subclass for tv_tag.
   */
  @NonNull
  public final TextView tag;

  @NonNull
  public final BlThemeTextView voteUpCount;

  /**
   * Arguments are positional and many share a type, so a swapped pair such as vote2 and vote3
   * still compiles; the call in inflate must keep this exact order.
   */
  public BlItemBookCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlThemeImageView commentLine, @NonNull BlExpLevelLabel expLevelLabel,
      @NonNull AppCompatImageView sift, @NonNull AppCompatImageView userHeader,
      @NonNull AppCompatImageView vipTag, @NonNull AppCompatImageView vote1,
      @NonNull AppCompatImageView vote2, @NonNull AppCompatImageView vote3,
      @NonNull AppCompatImageView vote4, @NonNull AppCompatImageView vote5,
      @NonNull BlThemeImageView voteUpCountIcon, @NonNull BlThemeLinearLayout moreReplyLayout,
      @NonNull LinearLayout scoreLayout, @NonNull LinearLayout voteViewLayout,
      @NonNull BlThemeTextView commentTime, @NonNull BlThemeTextView moreReply,
      @NonNull BlThemeTextView nickname, @NonNull BlThemeTextView readTime,
      @NonNull BlThemeGradientExpandableTextView readerComment,
      @NonNull BlThemeTextView readerCommentMore, @NonNull TextView tag,
      @NonNull BlThemeTextView voteUpCount) {
    this.rootView = rootView;
    this.commentLine = commentLine;
    this.expLevelLabel = expLevelLabel;
    this.sift = sift;
    this.userHeader = userHeader;
    this.vipTag = vipTag;
    this.vote1 = vote1;
    this.vote2 = vote2;
    this.vote3 = vote3;
    this.vote4 = vote4;
    this.vote5 = vote5;
    this.voteUpCountIcon = voteUpCountIcon;
    this.moreReplyLayout = moreReplyLayout;
    this.scoreLayout = scoreLayout;
    this.voteViewLayout = voteViewLayout;
    this.commentTime = commentTime;
    this.moreReply = moreReply;
    this.nickname = nickname;
    this.readTime = readTime;
    this.readerComment = readerComment;
    this.readerCommentMore = readerCommentMore;
    this.tag = tag;
    this.voteUpCount = voteUpCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemBookCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent and leaves it unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemBookCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent, when given, only supplies layout parameters;
    // attachment, if requested, is done separately just below.
    View root = inflater.inflate(R.layout.bl_item_book_comment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null one throws
      // NullPointerException before any view check.
      parent.addView(root);
    }
    // Looks up each required child view; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      // The first three ConstraintLayout results are only null-checked and then dropped; the
      // layout must still contain them, or inflation fails here.
      id = R.id.cl_time_reply_vote;
      ConstraintLayout clTimeReplyVote = (ConstraintLayout) c_2.q(id, root);
      if (clTimeReplyVote == null) {
        break missingId;
      }

      id = R.id.cl_user;
      ConstraintLayout clUser = (ConstraintLayout) c_2.q(id, root);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.csl_user_info;
      ConstraintLayout cslUserInfo = (ConstraintLayout) c_2.q(id, root);
      if (cslUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_comment_line;
      BlThemeImageView commentLine = (BlThemeImageView) c_2.q(id, root);
      if (commentLine == null) {
        break missingId;
      }

      id = R.id.iv_exp_level;
      BlExpLevelLabel expLevelLabel = (BlExpLevelLabel) c_2.q(id, root);
      if (expLevelLabel == null) {
        break missingId;
      }

      // ivMoreLine and the following ivMoreReply are also checked but not kept; removing either id
      // from the layout breaks inflation even though no field refers to it.
      id = R.id.iv_more_line;
      BlThemeImageView ivMoreLine = (BlThemeImageView) c_2.q(id, root);
      if (ivMoreLine == null) {
        break missingId;
      }

      id = R.id.iv_more_reply;
      BlThemeImageView ivMoreReply = (BlThemeImageView) c_2.q(id, root);
      if (ivMoreReply == null) {
        break missingId;
      }

      id = R.id.iv_sift;
      AppCompatImageView sift = (AppCompatImageView) c_2.q(id, root);
      if (sift == null) {
        break missingId;
      }

      id = R.id.iv_user_header;
      AppCompatImageView userHeader = (AppCompatImageView) c_2.q(id, root);
      if (userHeader == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      AppCompatImageView vipTag = (AppCompatImageView) c_2.q(id, root);
      if (vipTag == null) {
        break missingId;
      }

      // The five vote images are checked one by one in numeric order; if iv_vote_3 and iv_vote_5
      // were both absent, the message would name only iv_vote_3.
      id = R.id.iv_vote_1;
      AppCompatImageView vote1 = (AppCompatImageView) c_2.q(id, root);
      if (vote1 == null) {
        break missingId;
      }

      id = R.id.iv_vote_2;
      AppCompatImageView vote2 = (AppCompatImageView) c_2.q(id, root);
      if (vote2 == null) {
        break missingId;
      }

      id = R.id.iv_vote_3;
      AppCompatImageView vote3 = (AppCompatImageView) c_2.q(id, root);
      if (vote3 == null) {
        break missingId;
      }

      id = R.id.iv_vote_4;
      AppCompatImageView vote4 = (AppCompatImageView) c_2.q(id, root);
      if (vote4 == null) {
        break missingId;
      }

      id = R.id.iv_vote_5;
      AppCompatImageView vote5 = (AppCompatImageView) c_2.q(id, root);
      if (vote5 == null) {
        break missingId;
      }

      id = R.id.iv_vote_up_count;
      BlThemeImageView voteUpCountIcon = (BlThemeImageView) c_2.q(id, root);
      if (voteUpCountIcon == null) {
        break missingId;
      }

      id = R.id.ll_more_reply;
      BlThemeLinearLayout moreReplyLayout = (BlThemeLinearLayout) c_2.q(id, root);
      if (moreReplyLayout == null) {
        break missingId;
      }

      id = R.id.ll_score;
      LinearLayout scoreLayout = (LinearLayout) c_2.q(id, root);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.ll_vote_view;
      LinearLayout voteViewLayout = (LinearLayout) c_2.q(id, root);
      if (voteViewLayout == null) {
        break missingId;
      }

      // rlReaderComment is required by the check but not stored; readerComment and
      // readerCommentMore below are the views callers reach.
      id = R.id.rl_reader_comment;
      RelativeLayout rlReaderComment = (RelativeLayout) c_2.q(id, root);
      if (rlReaderComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      BlThemeTextView commentTime = (BlThemeTextView) c_2.q(id, root);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.tv_more_reply;
      BlThemeTextView moreReply = (BlThemeTextView) c_2.q(id, root);
      if (moreReply == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      BlThemeTextView nickname = (BlThemeTextView) c_2.q(id, root);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_read_time;
      BlThemeTextView readTime = (BlThemeTextView) c_2.q(id, root);
      if (readTime == null) {
        break missingId;
      }

      id = R.id.tv_reader_comment;
      // The cast needs the element at tv_reader_comment to be a BlThemeGradientExpandableTextView;
      // a plain text view there would throw ClassCastException, not the missing-view error.
      BlThemeGradientExpandableTextView readerComment =
          (BlThemeGradientExpandableTextView) c_2.q(id, root);
      if (readerComment == null) {
        break missingId;
      }

      id = R.id.tv_reader_comment_more;
      BlThemeTextView readerCommentMore = (BlThemeTextView) c_2.q(id, root);
      if (readerCommentMore == null) {
        break missingId;
      }

      // tvReplyNum, the last of the seven unkept views, is null-checked and discarded like the
      // others.
      id = R.id.tv_reply_num;
      BlThemeTextView tvReplyNum = (BlThemeTextView) c_2.q(id, root);
      if (tvReplyNum == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tag = (TextView) c_2.q(id, root);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_vote_up_count;
      BlThemeTextView voteUpCount = (BlThemeTextView) c_2.q(id, root);
      if (voteUpCount == null) {
        break missingId;
      }

      // Passes the twenty-two kept views in the constructor's parameter order, which differs from
      // the alphabetical order of the checks above; the root cast assumes a ConstraintLayout top
      // element.
      return new BlItemBookCommentBinding((ConstraintLayout) root, commentLine, expLevelLabel,
          sift, userHeader, vipTag, vote1, vote2, vote3, vote4, vote5,
          voteUpCountIcon, moreReplyLayout, scoreLayout, voteViewLayout, commentTime,
          moreReply, nickname, readTime, readerComment, readerCommentMore, tag,
          voteUpCount);
    }
    // id holds whichever step broke out; since the checks run alphabetically by id name, a layout
    // lacking both cl_user and tv_tag reports cl_user.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
