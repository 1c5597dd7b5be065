/*
 * Inflates the comment-reply list item layout and resolves its child views by id into final
 * fields, so callers reach each view without repeated lookups. Instances come from inflate: it
 * inflates the layout, optionally attaches it, then checks every required id in a fixed order
 * inside a labeled block. The first id whose lookup returns null breaks out of the block, and the
 * id variable, still holding that id, names the missing view in the thrown exception. On success
 * the root and nineteen child views go to the constructor in one call, and the fields never change
 * afterwards.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.widget.BlExpLevelLabel;

/**
 * Holds the reply item's views; every field is final and set once in the constructor.
 */
public final class BlItemBookCommentReplyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCommentReply;

  @NonNull
  public final BlExpLevelLabel ivExpLevel;

  @NonNull
  public final BlThemeImageView ivMoreReply;

  @NonNull
  public final AppCompatImageView ivUserHeader;

  @NonNull
  public final AppCompatImageView ivVipTag;

  @NonNull
  public final BlThemeImageView ivVoteUpCount;

  @NonNull
  public final BlThemeLinearLayout llCommentReplyView;

  @NonNull
  public final BlThemeLinearLayout llFold;

  @NonNull
  public final BlThemeLinearLayout llMoreReply;

  @NonNull
  public final LinearLayout llVoteView;

  @NonNull
  public final BlThemeProgressBar pbExpandLoading;

  @NonNull
  public final BlThemeTextView tvCommentReplyContent;

  @NonNull
  public final BlThemeTextView tvCommentTime;

  @NonNull
  public final BlThemeTextView tvMoreReply;

  @NonNull
  public final BlThemeTextView tvNickname;

  /**
   * The lookup result is cast to this themed expandable type, so the view at tv_reader_comment
   * must be declared with this class or a subclass, or inflate throws ClassCastException.
   */
  @NonNull
  public final BlThemeGradientExpandableTextView tvReaderComment;

  @NonNull
  public final BlThemeTextView tvReaderCommentMore;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final BlThemeTextView tvVoteUpCount;

  /**
   * Stores each argument as given, with no checks of its own; inflate calls it only after every
   * lookup has returned non-null.
   */
  public BlItemBookCommentReplyBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCommentReply, @NonNull BlExpLevelLabel ivExpLevel,
      @NonNull BlThemeImageView ivMoreReply, @NonNull AppCompatImageView ivUserHeader,
      @NonNull AppCompatImageView ivVipTag, @NonNull BlThemeImageView ivVoteUpCount,
      @NonNull BlThemeLinearLayout llCommentReplyView, @NonNull BlThemeLinearLayout llFold,
      @NonNull BlThemeLinearLayout llMoreReply, @NonNull LinearLayout llVoteView,
      @NonNull BlThemeProgressBar pbExpandLoading,
      @NonNull BlThemeTextView tvCommentReplyContent, @NonNull BlThemeTextView tvCommentTime,
      @NonNull BlThemeTextView tvMoreReply, @NonNull BlThemeTextView tvNickname,
      @NonNull BlThemeGradientExpandableTextView tvReaderComment,
      @NonNull BlThemeTextView tvReaderCommentMore, @NonNull TextView tvTag,
      @NonNull BlThemeTextView tvVoteUpCount) {
    this.rootView = rootView;
    this.clCommentReply = clCommentReply;
    this.ivExpLevel = ivExpLevel;
    this.ivMoreReply = ivMoreReply;
    this.ivUserHeader = ivUserHeader;
    this.ivVipTag = ivVipTag;
    this.ivVoteUpCount = ivVoteUpCount;
    this.llCommentReplyView = llCommentReplyView;
    this.llFold = llFold;
    this.llMoreReply = llMoreReply;
    this.llVoteView = llVoteView;
    this.pbExpandLoading = pbExpandLoading;
    this.tvCommentReplyContent = tvCommentReplyContent;
    this.tvCommentTime = tvCommentTime;
    this.tvMoreReply = tvMoreReply;
    this.tvNickname = tvNickname;
    this.tvReaderComment = tvReaderComment;
    this.tvReaderCommentMore = tvReaderCommentMore;
    this.tvTag = tvTag;
    this.tvVoteUpCount = tvVoteUpCount;
  }

  /**
   * Returns the view passed as rootView to the constructor, which is the inflated layout root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemBookCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout attributes are not
    // resolved against any parent, and the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemBookCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root can get layout params from it, but always passes false for
    // attachment, so the call returns the layout's own root and not parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.bl_item_book_comment_reply, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Reassigned before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // Every break jumps past the return to the exception code, so the return runs only when all
    // lookups succeed.
    missingId: {
      id = R.id.cl_comment_reply;
      // c_2.q is called with the id and the inflated root; a null result means the required view
      // is absent and stops the checks at this id.
      ConstraintLayout clCommentReply = (ConstraintLayout) c_2.q(id, root);
      if (clCommentReply == null) {
        break missingId;
      }

      // No field keeps this view, but inflate still throws if it is absent.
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

      id = R.id.iv_exp_level;
      BlExpLevelLabel ivExpLevel = (BlExpLevelLabel) c_2.q(id, root);
      if (ivExpLevel == null) {
        break missingId;
      }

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

      id = R.id.iv_user_header;
      AppCompatImageView ivUserHeader = (AppCompatImageView) c_2.q(id, root);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      AppCompatImageView ivVipTag = (AppCompatImageView) c_2.q(id, root);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.iv_vote_up_count;
      BlThemeImageView ivVoteUpCount = (BlThemeImageView) c_2.q(id, root);
      if (ivVoteUpCount == null) {
        break missingId;
      }

      id = R.id.ll_comment_reply_view;
      BlThemeLinearLayout llCommentReplyView = (BlThemeLinearLayout) c_2.q(id, root);
      if (llCommentReplyView == null) {
        break missingId;
      }

      id = R.id.ll_fold;
      BlThemeLinearLayout llFold = (BlThemeLinearLayout) c_2.q(id, root);
      if (llFold == null) {
        break missingId;
      }

      id = R.id.ll_more_reply;
      BlThemeLinearLayout llMoreReply = (BlThemeLinearLayout) c_2.q(id, root);
      if (llMoreReply == null) {
        break missingId;
      }

      id = R.id.ll_vote_view;
      LinearLayout llVoteView = (LinearLayout) c_2.q(id, root);
      if (llVoteView == null) {
        break missingId;
      }

      id = R.id.pb_expand_loading;
      BlThemeProgressBar pbExpandLoading = (BlThemeProgressBar) c_2.q(id, root);
      if (pbExpandLoading == null) {
        break missingId;
      }

      id = R.id.rl_reader_comment;
      RelativeLayout rlReaderComment = (RelativeLayout) c_2.q(id, root);
      if (rlReaderComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply_content;
      BlThemeTextView tvCommentReplyContent = (BlThemeTextView) c_2.q(id, root);
      if (tvCommentReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      BlThemeTextView tvCommentTime = (BlThemeTextView) c_2.q(id, root);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_fold;
      BlThemeTextView tvFold = (BlThemeTextView) c_2.q(id, root);
      if (tvFold == null) {
        break missingId;
      }

      id = R.id.tv_more_reply;
      BlThemeTextView tvMoreReply = (BlThemeTextView) c_2.q(id, root);
      if (tvMoreReply == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      BlThemeTextView tvNickname = (BlThemeTextView) c_2.q(id, root);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_reader_comment;
      BlThemeGradientExpandableTextView tvReaderComment = (BlThemeGradientExpandableTextView) c_2.q(id, root);
      if (tvReaderComment == null) {
        break missingId;
      }

      id = R.id.tv_reader_comment_more;
      BlThemeTextView tvReaderCommentMore = (BlThemeTextView) c_2.q(id, root);
      if (tvReaderCommentMore == null) {
        break missingId;
      }

      id = R.id.tv_reply_num;
      BlThemeTextView tvReplyNum = (BlThemeTextView) c_2.q(id, root);
      if (tvReplyNum == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) c_2.q(id, root);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_vote_up_count;
      BlThemeTextView tvVoteUpCount = (BlThemeTextView) c_2.q(id, root);
      if (tvVoteUpCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be a LinearLayout or a
      // subclass. Arguments must follow the constructor's parameter order exactly: several
      // neighbours share a type, such as ivUserHeader and ivVipTag, so a swap would compile and
      // bind the wrong views.
      return new BlItemBookCommentReplyBinding((LinearLayout) root, clCommentReply, ivExpLevel,
          ivMoreReply, ivUserHeader, ivVipTag, ivVoteUpCount, llCommentReplyView, llFold,
          llMoreReply, llVoteView, pbExpandLoading, tvCommentReplyContent, tvCommentTime,
          tvMoreReply, tvNickname, tvReaderComment, tvReaderCommentMore, tvTag, tvVoteUpCount);
    }
    // Reached only through a break. Example: if tv_nickname is absent, id still equals
    // R.id.tv_nickname, getResourceName turns it into its full package:type/entry name, and that
    // name ends the message.
    String missingId = root.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to handle it, and a layout
    // missing any required view fails at inflation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
