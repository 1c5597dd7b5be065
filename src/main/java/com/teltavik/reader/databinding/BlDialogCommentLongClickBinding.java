/*
 * Gives typed access to six text views under the BlThemeLinearLayout root of
 * bl_dialog_comment_long_click: tv_close, tv_comment_content, tv_copy, tv_reply, tv_report and
 * tv_vote. Both inflate overloads end in bind. bind checks the six IDs in a fixed order and either
 * builds the binding with all of them or throws, naming the first ID whose lookup returned null.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlDialogCommentLongClickBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeTextView tvClose;

  @NonNull
  public final BlThemeTextView tvCommentContent;

  @NonNull
  public final BlThemeTextView tvCopy;

  @NonNull
  public final BlThemeTextView tvReply;

  @NonNull
  public final BlThemeTextView tvReport;

  @NonNull
  public final BlThemeTextView tvVote;

  /**
   * Assigns each field once and checks nothing itself. The non-null contract is kept by bind,
   * which calls this only after all six lookups have succeeded.
   */
  public BlDialogCommentLongClickBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeTextView tvClose, @NonNull BlThemeTextView tvCommentContent,
      @NonNull BlThemeTextView tvCopy, @NonNull BlThemeTextView tvReply,
      @NonNull BlThemeTextView tvReport, @NonNull BlThemeTextView tvVote) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvCommentContent = tvCommentContent;
    this.tvCopy = tvCopy;
    this.tvReply = tvReply;
    this.tvReport = tvReport;
    this.tvVote = tvVote;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogCommentLongClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogCommentLongClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here, so the parent only supplies layout parameters. addView attaches
    // the root afterwards, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bl_dialog_comment_long_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlDialogCommentLongClickBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // tv_close is checked first and tv_vote last. If both are absent, the message names tv_close.
    missingId: {
      id = R.id.tv_close;
      BlThemeTextView tvClose = (BlThemeTextView) c_2.q(id, rootView);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      BlThemeTextView tvCommentContent = (BlThemeTextView) c_2.q(id, rootView);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      BlThemeTextView tvCopy = (BlThemeTextView) c_2.q(id, rootView);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      BlThemeTextView tvReply = (BlThemeTextView) c_2.q(id, rootView);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_report;
      BlThemeTextView tvReport = (BlThemeTextView) c_2.q(id, rootView);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_vote;
      BlThemeTextView tvVote = (BlThemeTextView) c_2.q(id, rootView);
      if (tvVote == null) {
        break missingId;
      }

      // The cast to BlThemeLinearLayout happens only after all six views are found. A root of
      // another type throws ClassCastException here.
      return new BlDialogCommentLongClickBinding((BlThemeLinearLayout) rootView, tvClose,
          tvCommentContent, tvCopy, tvReply, tvReport, tvVote);
    }
    // For example, if tv_copy is absent, id still holds R.id.tv_copy. The exception text is
    // then "Missing required view with ID: " followed by a name of the form package:id/tv_copy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
