/*
 * Wraps the post-comment layout so callers get typed references to its comment editor, button,
 * paragraph views and text counter. Both inflate overloads inflate the layout and pass the root to
 * bind. bind checks every required child ID in turn and builds the binding only when all of them
 * are present. Otherwise it throws with the resource name of the first missing ID. All fields are
 * final and set once by the constructor, so a binding always describes the view tree it was built
 * from.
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
import com.teltavik.reader.common.ui.theme.BlThemeShadowLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeEditText;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeView;

public final class BlReaderPostCommentFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to FrameLayout, so
   * a layout whose root has another type fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BlThemeEditText bdEditComment;

  @NonNull
  public final BlThemeTextView postCommentButton;

  @NonNull
  public final BlThemeTextView postCommentParagraph;

  @NonNull
  public final BlThemeView postCommentParagraphLine;

  @NonNull
  public final LinearLayout postCommentParagraphView;

  @NonNull
  public final BlThemeTextView tvTextCount;

  public BlReaderPostCommentFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull BlThemeEditText bdEditComment, @NonNull BlThemeTextView postCommentButton,
      @NonNull BlThemeTextView postCommentParagraph, @NonNull BlThemeView postCommentParagraphLine,
      @NonNull LinearLayout postCommentParagraphView, @NonNull BlThemeTextView tvTextCount) {
    this.rootView = rootView;
    this.bdEditComment = bdEditComment;
    this.postCommentButton = postCommentButton;
    this.postCommentParagraph = postCommentParagraph;
    this.postCommentParagraphLine = postCommentParagraphLine;
    this.postCommentParagraphView = postCommentParagraphView;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderPostCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent-generated layout
    // params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderPostCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it, while the explicit addView below decides attachment; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bl_reader_post_comment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlReaderPostCommentFragmentBinding bind(@NonNull View rootView) {
    // Each required child is checked in layout order; the first missing ID is reported.
    int id;
    // The labelled block works as a jump: any break skips the constructor call and lands on the
    // error path, with id still holding the ID whose check failed.
    missingId: {
      id = R.id.bd_edit_comment;
      BlThemeEditText bdEditComment = (BlThemeEditText) c_2.q(id, rootView);
      if (bdEditComment == null) {
        break missingId;
      }

      id = R.id.post_comment_button;
      BlThemeTextView postCommentButton = (BlThemeTextView) c_2.q(id, rootView);
      if (postCommentButton == null) {
        break missingId;
      }

      id = R.id.post_comment_paragraph;
      BlThemeTextView postCommentParagraph = (BlThemeTextView) c_2.q(id, rootView);
      if (postCommentParagraph == null) {
        break missingId;
      }

      id = R.id.post_comment_paragraph_line;
      BlThemeView postCommentParagraphLine = (BlThemeView) c_2.q(id, rootView);
      if (postCommentParagraphLine == null) {
        break missingId;
      }

      id = R.id.post_comment_paragraph_view;
      LinearLayout postCommentParagraphView = (LinearLayout) c_2.q(id, rootView);
      if (postCommentParagraphView == null) {
        break missingId;
      }

      // The shadow layout must be present or bind throws, even though no field of the binding
      // keeps it.
      id = R.id.shadow_layout;
      BlThemeShadowLayout shadowLayout = (BlThemeShadowLayout) c_2.q(id, rootView);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      BlThemeTextView tvTextCount = (BlThemeTextView) c_2.q(id, rootView);
      if (tvTextCount == null) {
        break missingId;
      }

      // Reached only when all seven checks passed, so every field handed to the constructor is
      // non-null.
      return new BlReaderPostCommentFragmentBinding((FrameLayout) rootView, bdEditComment,
          postCommentButton, postCommentParagraph, postCommentParagraphLine,
          postCommentParagraphView, tvTextCount);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a layout missing
    // tv_text_count gives a message ending in id/tv_text_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
