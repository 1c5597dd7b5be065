/*
 * Inflates or binds the hot-comment layout and keeps its header image, nickname, content text and
 * five star image views in final fields. The lookups live in bind, so bind can also wrap a view
 * that was inflated elsewhere. inflate only inflates, optionally attaches, and delegates to bind.
 * bind checks the ids in a fixed order and throws naming the first one it cannot find.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemBookCoverHotCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlThemeTextView hotCommentContent;

  @NonNull
  public final AppCompatImageView hotCommentHeader;

  @NonNull
  public final BlThemeTextView hotCommentNickname;

  /**
   * The stars are five separate fields in order 1 to 5, with no array, so code that walks them
   * must name each one.
   */
  @NonNull
  public final BlThemeImageView hotCommentStar1;

  @NonNull
  public final BlThemeImageView hotCommentStar2;

  @NonNull
  public final BlThemeImageView hotCommentStar3;

  @NonNull
  public final BlThemeImageView hotCommentStar4;

  @NonNull
  public final BlThemeImageView hotCommentStar5;

  public BlItemBookCoverHotCommentBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeTextView hotCommentContent, @NonNull AppCompatImageView hotCommentHeader,
      @NonNull BlThemeTextView hotCommentNickname, @NonNull BlThemeImageView hotCommentStar1,
      @NonNull BlThemeImageView hotCommentStar2, @NonNull BlThemeImageView hotCommentStar3,
      @NonNull BlThemeImageView hotCommentStar4, @NonNull BlThemeImageView hotCommentStar5) {
    this.rootView = rootView;
    this.hotCommentContent = hotCommentContent;
    this.hotCommentHeader = hotCommentHeader;
    this.hotCommentNickname = hotCommentNickname;
    this.hotCommentStar1 = hotCommentStar1;
    this.hotCommentStar2 = hotCommentStar2;
    this.hotCommentStar3 = hotCommentStar3;
    this.hotCommentStar4 = hotCommentStar4;
    this.hotCommentStar5 = hotCommentStar5;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemBookCoverHotCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not resolved, and the caller must add
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemBookCoverHotCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_item_book_cover_hot_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both entry points share the same checks, because all lookups run in bind.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: it is searched for all eight ids and, on success,
   * cast to LinearLayout.
   */
  @NonNull
  public static BlItemBookCoverHotCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and lands at the exception, so the return runs only when all
    // eight lookups are non-null.
    missingId: {
      id = R.id.hot_comment_content;
      BlThemeTextView hotCommentContent = (BlThemeTextView) c_2.q(id, rootView);
      if (hotCommentContent == null) {
        break missingId;
      }

      id = R.id.hot_comment_header;
      AppCompatImageView hotCommentHeader = (AppCompatImageView) c_2.q(id, rootView);
      if (hotCommentHeader == null) {
        break missingId;
      }

      id = R.id.hot_comment_nickname;
      BlThemeTextView hotCommentNickname = (BlThemeTextView) c_2.q(id, rootView);
      if (hotCommentNickname == null) {
        break missingId;
      }

      id = R.id.hot_comment_star_1;
      BlThemeImageView hotCommentStar1 = (BlThemeImageView) c_2.q(id, rootView);
      if (hotCommentStar1 == null) {
        break missingId;
      }

      id = R.id.hot_comment_star_2;
      BlThemeImageView hotCommentStar2 = (BlThemeImageView) c_2.q(id, rootView);
      if (hotCommentStar2 == null) {
        break missingId;
      }

      id = R.id.hot_comment_star_3;
      BlThemeImageView hotCommentStar3 = (BlThemeImageView) c_2.q(id, rootView);
      if (hotCommentStar3 == null) {
        break missingId;
      }

      id = R.id.hot_comment_star_4;
      BlThemeImageView hotCommentStar4 = (BlThemeImageView) c_2.q(id, rootView);
      if (hotCommentStar4 == null) {
        break missingId;
      }

      id = R.id.hot_comment_star_5;
      BlThemeImageView hotCommentStar5 = (BlThemeImageView) c_2.q(id, rootView);
      if (hotCommentStar5 == null) {
        break missingId;
      }

      // Arguments must match the constructor's order; the five stars share a type, so swapping two
      // would compile and put them in the wrong positions.
      return new BlItemBookCoverHotCommentBinding((LinearLayout) rootView, hotCommentContent,
          hotCommentHeader, hotCommentNickname, hotCommentStar1, hotCommentStar2, hotCommentStar3,
          hotCommentStar4, hotCommentStar5);
    }
    // id still holds the id that failed; for example, a missing hot_comment_star_3 gives a message
    // ending in that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
