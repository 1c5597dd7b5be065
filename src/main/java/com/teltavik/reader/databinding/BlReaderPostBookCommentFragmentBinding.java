/*
 * Binds a comment-posting layout made of an edit field, five vote images, a stars row, a post
 * button, a close image, and status and title texts. inflate builds the tree from
 * R.layout.bl_reader_post_book_comment_fragment, adds it to the parent if asked, and hands it to
 * bind. bind can also wrap a tree inflated elsewhere. It checks twelve ids in order and throws on
 * the first one that gives a null result.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeEditText;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlReaderPostBookCommentFragmentBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  /**
   * Found under R.id.bd_edit_comment, an id that does not match the field name.
   */
  @NonNull
  public final BlThemeEditText editComment;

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
  public final BlThemeTextView postCommentButton;

  @NonNull
  public final BlThemeImageView postCommentClose;

  /**
   * The LinearLayout under post_comment_stars, separate from the five vote images, which are each
   * fetched by their own id.
   */
  @NonNull
  public final LinearLayout postCommentStars;

  @NonNull
  public final BlThemeTextView postCommentStatus;

  @NonNull
  public final BlThemeTextView postCommentTitle;

  public BlReaderPostBookCommentFragmentBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeEditText editComment, @NonNull AppCompatImageView vote1,
      @NonNull AppCompatImageView vote2, @NonNull AppCompatImageView vote3,
      @NonNull AppCompatImageView vote4, @NonNull AppCompatImageView vote5,
      @NonNull BlThemeTextView postCommentButton, @NonNull BlThemeImageView postCommentClose,
      @NonNull LinearLayout postCommentStars, @NonNull BlThemeTextView postCommentStatus,
      @NonNull BlThemeTextView postCommentTitle) {
    this.rootView = rootView;
    this.editComment = editComment;
    this.vote1 = vote1;
    this.vote2 = vote2;
    this.vote3 = vote3;
    this.vote4 = vote4;
    this.vote5 = vote5;
    this.postCommentButton = postCommentButton;
    this.postCommentClose = postCommentClose;
    this.postCommentStars = postCommentStars;
    this.postCommentStatus = postCommentStatus;
    this.postCommentTitle = postCommentTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderPostBookCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderPostBookCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the add below is done by hand. Passing true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bl_reader_post_book_comment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a failed check leaves root inside parent.
    return bind(root);
  }

  @NonNull
  public static BlReaderPostBookCommentFragmentBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, every break missingId skips the constructor and falls through to the
    // throw, with id naming the failed lookup. The label and the later String local may share a
    // name because Java keeps labels in their own namespace.
    missingId: {
      id = R.id.bd_edit_comment;
      BlThemeEditText editComment = (BlThemeEditText) c_2.q(R.id.bd_edit_comment, rootView);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.bd_input_view;
      // bd_input_view must be present but is not stored; its result is only null-checked.
      BlThemeLinearLayout linearLayout = (BlThemeLinearLayout) c_2.q(R.id.bd_input_view, rootView);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.bd_vote_1;
      // vote1 to vote5 come from bd_vote_1 to bd_vote_5 in that order. For example, if only
      // bd_vote_4 is missing, the message names bd_vote_4.
      AppCompatImageView vote1 = (AppCompatImageView) c_2.q(R.id.bd_vote_1, rootView);
      if (vote1 == null) {
        break missingId;
      }

      id = R.id.bd_vote_2;
      AppCompatImageView vote2 = (AppCompatImageView) c_2.q(R.id.bd_vote_2, rootView);
      if (vote2 == null) {
        break missingId;
      }

      id = R.id.bd_vote_3;
      AppCompatImageView vote3 = (AppCompatImageView) c_2.q(R.id.bd_vote_3, rootView);
      if (vote3 == null) {
        break missingId;
      }

      id = R.id.bd_vote_4;
      AppCompatImageView vote4 = (AppCompatImageView) c_2.q(R.id.bd_vote_4, rootView);
      if (vote4 == null) {
        break missingId;
      }

      id = R.id.bd_vote_5;
      AppCompatImageView vote5 = (AppCompatImageView) c_2.q(R.id.bd_vote_5, rootView);
      if (vote5 == null) {
        break missingId;
      }

      id = R.id.post_comment_button;
      BlThemeTextView postCommentButton = (BlThemeTextView) c_2.q(R.id.post_comment_button, rootView);
      if (postCommentButton == null) {
        break missingId;
      }

      id = R.id.post_comment_close;
      BlThemeImageView postCommentClose = (BlThemeImageView) c_2.q(R.id.post_comment_close, rootView);
      if (postCommentClose == null) {
        break missingId;
      }

      id = R.id.post_comment_stars;
      LinearLayout postCommentStars = (LinearLayout) c_2.q(R.id.post_comment_stars, rootView);
      if (postCommentStars == null) {
        break missingId;
      }

      id = R.id.post_comment_status;
      BlThemeTextView postCommentStatus = (BlThemeTextView) c_2.q(R.id.post_comment_status, rootView);
      if (postCommentStatus == null) {
        break missingId;
      }

      id = R.id.post_comment_title;
      BlThemeTextView postCommentTitle = (BlThemeTextView) c_2.q(R.id.post_comment_title, rootView);
      if (postCommentTitle == null) {
        break missingId;
      }

      // rootView is cast to BlThemeLinearLayout only here, after all twelve checks, so a root of
      // another type throws ClassCastException.
      return new BlReaderPostBookCommentFragmentBinding((BlThemeLinearLayout) rootView, editComment,
          vote1, vote2, vote3, vote4, vote5, postCommentButton, postCommentClose, postCommentStars,
          postCommentStatus, postCommentTitle);
    }
    // Turns id into its full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
