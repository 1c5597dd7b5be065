/*
 * Binds the six text views of the bl_dialog_reader_comment_long_click layout under a
 * BlThemeLinearLayout root. The inflate overloads build the tree and pass its root to bind. bind
 * checks each id in order and throws, naming the first one missing; otherwise it hands the views
 * to the constructor, which stores them in final fields.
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

public final class BlDialogReaderCommentLongClickBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  /**
   * Field names drop the tv_ prefix of the ids and end in Text: closeText comes from
   * R.id.tv_close, commentContentText from tv_comment_content, and so on through voteText from
   * tv_vote.
   */
  @NonNull
  public final BlThemeTextView closeText;

  @NonNull
  public final BlThemeTextView commentContentText;

  @NonNull
  public final BlThemeTextView copyText;

  @NonNull
  public final BlThemeTextView replyText;

  @NonNull
  public final BlThemeTextView reportText;

  @NonNull
  public final BlThemeTextView voteText;

  /**
   * All six view parameters share the BlThemeTextView type, so swapped arguments compile. The
   * order must follow the field order that bind uses.
   */
  public BlDialogReaderCommentLongClickBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeTextView closeText, @NonNull BlThemeTextView commentContentText,
      @NonNull BlThemeTextView copyText, @NonNull BlThemeTextView replyText,
      @NonNull BlThemeTextView reportText,
      @NonNull BlThemeTextView voteText) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.commentContentText = commentContentText;
    this.copyText = copyText;
    this.replyText = replyText;
    this.reportText = reportText;
    this.voteText = voteText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogReaderCommentLongClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogReaderCommentLongClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout parameters. Attaching happens through
    // addView, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.bl_dialog_reader_comment_long_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlDialogReaderCommentLongClickBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // A failed check breaks out of this block to the throw, with id still set to the id that was
    // not found. If only tv_reply is absent, tv_close, tv_comment_content and tv_copy pass, and
    // the message names tv_reply.
    missingId: {
      id = R.id.tv_close;
      BlThemeTextView closeText = (BlThemeTextView) c_2.q(id, rootView);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      BlThemeTextView commentContentText = (BlThemeTextView) c_2.q(id, rootView);
      if (commentContentText == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      BlThemeTextView copyText = (BlThemeTextView) c_2.q(id, rootView);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      BlThemeTextView replyText = (BlThemeTextView) c_2.q(id, rootView);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.tv_report;
      BlThemeTextView reportText = (BlThemeTextView) c_2.q(id, rootView);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.tv_vote;
      BlThemeTextView voteText = (BlThemeTextView) c_2.q(id, rootView);
      if (voteText == null) {
        break missingId;
      }

      return new BlDialogReaderCommentLongClickBinding((BlThemeLinearLayout) rootView, closeText,
          commentContentText, copyText, replyText, reportText, voteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
