/*
 * Wraps the views of the bl_item_book_store layout so a store item exposes its cover, shadow
 * frame, author, badge text, name, score and short description as typed fields. The three-argument
 * inflate inflates the layout and optionally attaches it. It then checks seven required children
 * in a fixed order, and either builds the binding or throws naming the first ID whose check
 * failed. The constructor only stores references, so every field points into the tree returned by
 * getRoot.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemBookStoreBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView bookCover;

  @NonNull
  public final BlThemeTextView authorName;

  @NonNull
  public final BlThemeTextView bookName;

  @NonNull
  public final BlThemeTextView shortContent;

  @NonNull
  public final FrameLayout shadowLayout;

  @NonNull
  public final TextView mark;

  @NonNull
  public final TextView score;

  /**
   * The parameters follow the order in which inflate checks the children, not the field
   * declaration order. authorName, bookName and shortContent share a type, and so do mark and
   * score, so a positional swap among them would compile but bind the wrong views.
   */
  public BlItemBookStoreBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlBookCoverImageView bookCover, @NonNull FrameLayout shadowLayout,
      @NonNull BlThemeTextView authorName, @NonNull TextView mark,
      @NonNull BlThemeTextView bookName, @NonNull TextView score,
      @NonNull BlThemeTextView shortContent) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.shadowLayout = shadowLayout;
    this.authorName = authorName;
    this.mark = mark;
    this.bookName = bookName;
    this.score = score;
    this.shortContent = shortContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemBookStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemBookStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bl_item_book_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The checks run book_cover, fl_book_shadow, tv_book_author_name, tv_book_mark, tv_book_name,
    // tv_book_score, tv_book_short_content, and the first null ends the block. For example, a null
    // for tv_book_mark leaves id at that ID, and the later names are never checked.
    missingId: {
      id = R.id.book_cover;
      BlBookCoverImageView bookCover = (BlBookCoverImageView) c_2.q(R.id.book_cover, root);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.fl_book_shadow;
      // The same fl_book_shadow ID is cast to FrameLayout here, so the view under that ID in this
      // layout must be a FrameLayout or a subclass of it.
      FrameLayout shadowLayout = (FrameLayout) c_2.q(R.id.fl_book_shadow, root);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_book_author_name;
      BlThemeTextView authorName = (BlThemeTextView) c_2.q(R.id.tv_book_author_name, root);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.tv_book_mark;
      TextView mark = (TextView) c_2.q(R.id.tv_book_mark, root);
      if (mark == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      BlThemeTextView bookName = (BlThemeTextView) c_2.q(R.id.tv_book_name, root);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.tv_book_score;
      TextView score = (TextView) c_2.q(R.id.tv_book_score, root);
      if (score == null) {
        break missingId;
      }

      id = R.id.tv_book_short_content;
      BlThemeTextView shortContent = (BlThemeTextView) c_2.q(R.id.tv_book_short_content, root);
      if (shortContent == null) {
        break missingId;
      }

      // This line is reached only after all seven checks pass. The cast requires the layout's top
      // element to be a BlThemeLinearLayout.
      return new BlItemBookStoreBinding((BlThemeLinearLayout) root, bookCover, shadowLayout,
          authorName, mark, bookName, score, shortContent);
    }
    // The message names the ID of the check that failed, resolved to its resource name.
    // getResourceName throws Resources.NotFoundException if the ID has no name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
