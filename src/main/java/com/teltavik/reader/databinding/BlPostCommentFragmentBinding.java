/*
 * Holds typed references to the views of bl_post_comment_fragment: a FrameLayout root, a
 * BlThemeEditText, three BlThemeTextView children and a LinearLayout. Both inflate overloads end
 * in bind. bind checks each required id in a fixed order and builds the binding only when every
 * check passes; otherwise it throws, naming the first id whose lookup returned null.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeEditText;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeView;

public final class BlPostCommentFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BlThemeEditText editComment;

  @NonNull
  public final BlThemeTextView postCommentButton;

  @NonNull
  public final BlThemeTextView postCommentParagraph;

  @NonNull
  public final LinearLayout postCommentParagraphView;

  @NonNull
  public final BlThemeTextView tvTextCount;

  public BlPostCommentFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull BlThemeEditText editComment, @NonNull BlThemeTextView postCommentButton,
      @NonNull BlThemeTextView postCommentParagraph, @NonNull LinearLayout postCommentParagraphView,
      @NonNull BlThemeTextView tvTextCount) {
    this.rootView = rootView;
    this.editComment = editComment;
    this.postCommentButton = postCommentButton;
    this.postCommentParagraph = postCommentParagraph;
    this.postCommentParagraphView = postCommentParagraphView;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlPostCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlPostCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted. The parent, if given, still supplies
    // layout params, and the returned view stays the layout root itself, which the FrameLayout
    // cast in bind depends on.
    View root = inflater.inflate(R.layout.bl_post_comment_fragment, parent, false);
    // attachToParent true requires a non-null parent; with null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlPostCommentFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before testing its view, so a break leaves id naming the failed lookup.
    // Reaching the return means all six results were non-null.
    missingId: {
      id = R.id.bd_edit_comment;
      BlThemeEditText editComment = c_2.q(R.id.bd_edit_comment, rootView);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.post_comment_button;
      BlThemeTextView postCommentButton = c_2.q(R.id.post_comment_button, rootView);
      if (postCommentButton == null) {
        break missingId;
      }

      id = R.id.post_comment_paragraph;
      BlThemeTextView postCommentParagraph = c_2.q(R.id.post_comment_paragraph, rootView);
      if (postCommentParagraph == null) {
        break missingId;
      }

      // This view must be present for bind to succeed, yet no field or constructor argument keeps
      // it.
      id = R.id.post_comment_paragraph_line;
      BlThemeView postCommentParagraphLine = c_2.q(R.id.post_comment_paragraph_line, rootView);
      if (postCommentParagraphLine == null) {
        break missingId;
      }

      id = R.id.post_comment_paragraph_view;
      LinearLayout postCommentParagraphView = c_2.q(R.id.post_comment_paragraph_view, rootView);
      if (postCommentParagraphView == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      BlThemeTextView tvTextCount = c_2.q(R.id.tv_text_count, rootView);
      if (tvTextCount == null) {
        break missingId;
      }

      return new BlPostCommentFragmentBinding((FrameLayout) rootView, editComment,
          postCommentButton, postCommentParagraph, postCommentParagraphView, tvTextCount);
    }
    // getResourceName yields the package:type/entry form, so a missing post_comment_button gives a
    // message ending in id/post_comment_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
