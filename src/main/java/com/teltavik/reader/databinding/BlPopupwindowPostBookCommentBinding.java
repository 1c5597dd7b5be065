/*
 * Builds a binding for the popup that posts a book comment: an edit field, five star image views,
 * a stars row, a status text, a title, a post button and a close button. Inflate creates the tree
 * and optionally attaches it, then delegates to bind, which validates thirteen ids in order. Two
 * checked views, the input view and the comment view, are required but not kept as fields. The
 * first absent id ends binding with a NullPointerException naming it, so a returned binding always
 * has all fields non-null.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeEditText;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlPopupwindowPostBookCommentBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the popup's top element must be a RelativeLayout.
   */
  public final RelativeLayout rootView;

  public final BlThemeEditText editComment;

  /**
   * The five star fields map in order to ids bd_vote_1 through bd_vote_5, so voteStar3 holds the
   * view with id bd_vote_3.
   */
  public final AppCompatImageView voteStar1;

  public final AppCompatImageView voteStar2;

  public final AppCompatImageView voteStar3;

  public final AppCompatImageView voteStar4;

  public final AppCompatImageView voteStar5;

  public final BlThemeTextView postCommentButton;

  public final BlThemeImageView closeButton;

  public final LinearLayout starsLayout;

  public final TextView statusText;

  public final BlThemeTextView titleText;

  /**
   * Parameter order matches the fields, not the order of the id checks in bind; bind passes the
   * views in this constructor's order.
   */
  public BlPopupwindowPostBookCommentBinding(RelativeLayout rootView, BlThemeEditText editComment,
      AppCompatImageView voteStar1, AppCompatImageView voteStar2, AppCompatImageView voteStar3,
      AppCompatImageView voteStar4, AppCompatImageView voteStar5,
      BlThemeTextView postCommentButton, BlThemeImageView closeButton, LinearLayout starsLayout,
      TextView statusText, BlThemeTextView titleText) {
    this.rootView = rootView;
    this.editComment = editComment;
    this.voteStar1 = voteStar1;
    this.voteStar2 = voteStar2;
    this.voteStar3 = voteStar3;
    this.voteStar4 = voteStar4;
    this.voteStar5 = voteStar5;
    this.postCommentButton = postCommentButton;
    this.closeButton = closeButton;
    this.starsLayout = starsLayout;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * No-parent overload; the returned tree is detached.
   */
  public static BlPopupwindowPostBookCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlPopupwindowPostBookCommentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView so the parent only shapes layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_popupwindow_post_book_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation lives in bind so that an existing tree and a freshly inflated one follow the same
    // rules.
    return bind(root);
  }

  /**
   * Each id must resolve under rootView to a view of the cast type; a view with the right id but a
   * different widget type fails with a ClassCastException instead of the missing-view error.
   */
  public static BlPopupwindowPostBookCommentBinding bind(View rootView) {
    int id;
    // Checks run top to bottom and stop at the first failure: a tree missing both bd_vote_2 and
    // post_comment_title reports bd_vote_2.
    missingId: {
      BlThemeEditText editComment = (BlThemeEditText) c_2.q(R.id.bd_edit_comment, rootView);
      if (editComment == null) {
        id = R.id.bd_edit_comment;
        break missingId;
      }
      // This view must exist for binding to succeed, but it is not passed to the constructor.
      BlThemeLinearLayout inputView = (BlThemeLinearLayout) c_2.q(R.id.bd_input_view, rootView);
      if (inputView == null) {
        id = R.id.bd_input_view;
        break missingId;
      }
      AppCompatImageView voteStar1 = (AppCompatImageView) c_2.q(R.id.bd_vote_1, rootView);
      if (voteStar1 == null) {
        id = R.id.bd_vote_1;
        break missingId;
      }
      AppCompatImageView voteStar2 = (AppCompatImageView) c_2.q(R.id.bd_vote_2, rootView);
      if (voteStar2 == null) {
        id = R.id.bd_vote_2;
        break missingId;
      }
      AppCompatImageView voteStar3 = (AppCompatImageView) c_2.q(R.id.bd_vote_3, rootView);
      if (voteStar3 == null) {
        id = R.id.bd_vote_3;
        break missingId;
      }
      AppCompatImageView voteStar4 = (AppCompatImageView) c_2.q(R.id.bd_vote_4, rootView);
      if (voteStar4 == null) {
        id = R.id.bd_vote_4;
        break missingId;
      }
      AppCompatImageView voteStar5 = (AppCompatImageView) c_2.q(R.id.bd_vote_5, rootView);
      if (voteStar5 == null) {
        id = R.id.bd_vote_5;
        break missingId;
      }
      BlThemeTextView postCommentButton = (BlThemeTextView) c_2.q(R.id.post_comment_button, rootView);
      if (postCommentButton == null) {
        id = R.id.post_comment_button;
        break missingId;
      }
      BlThemeImageView closeButton = (BlThemeImageView) c_2.q(R.id.post_comment_close, rootView);
      if (closeButton == null) {
        id = R.id.post_comment_close;
        break missingId;
      }
      LinearLayout starsLayout = (LinearLayout) c_2.q(R.id.post_comment_stars, rootView);
      if (starsLayout == null) {
        id = R.id.post_comment_stars;
        break missingId;
      }
      TextView statusText = (TextView) c_2.q(R.id.post_comment_status, rootView);
      if (statusText == null) {
        id = R.id.post_comment_status;
        break missingId;
      }
      BlThemeTextView titleText = (BlThemeTextView) c_2.q(R.id.post_comment_title, rootView);
      if (titleText == null) {
        id = R.id.post_comment_title;
        break missingId;
      }
      // The last required id; like the input view, it is checked but not stored.
      BlThemeLinearLayout postCommentView = (BlThemeLinearLayout) c_2.q(R.id.post_comment_view, rootView);
      if (postCommentView == null) {
        id = R.id.post_comment_view;
        break missingId;
      }

      // Reached only after all thirteen checks pass, so none of these arguments is null.
      return new BlPopupwindowPostBookCommentBinding((RelativeLayout) rootView, editComment,
          voteStar1, voteStar2, voteStar3, voteStar4, voteStar5, postCommentButton, closeButton,
          starsLayout, statusText, titleText);
    }
    // The numeric id is turned into its full resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
