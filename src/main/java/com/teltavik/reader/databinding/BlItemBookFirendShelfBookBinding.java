/*
 * Inflates a book item layout with a cover, a shadow frame, a title, a category, a short content
 * line, add-to-shelf text and a read time, and holds those views in final fields. inflate checks
 * eight ids in order and throws on the first one that is absent. On success it passes the root and
 * seven child views to the constructor. Field names differ from the layout ids, so the mapping
 * matters when editing the XML.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemBookFirendShelfBookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView bookCover;

  /**
   * Filled from the view with id fl_book_shadow.
   */
  @NonNull
  public final FrameLayout bookShadow;

  /**
   * Filled from tv_add_shelf; bookCategory, bookName, bookShortContent and readTime likewise come
   * from the tv_-prefixed ids of the same stem.
   */
  @NonNull
  public final BlThemeTextView addShelfText;

  @NonNull
  public final BlThemeTextView bookCategory;

  @NonNull
  public final BlThemeTextView bookName;

  @NonNull
  public final BlThemeTextView bookShortContent;

  @NonNull
  public final TextView readTime;

  public BlItemBookFirendShelfBookBinding(@NonNull LinearLayout rootView,
      @NonNull BlBookCoverImageView bookCover, @NonNull FrameLayout bookShadow,
      @NonNull BlThemeTextView addShelfText, @NonNull BlThemeTextView bookCategory,
      @NonNull BlThemeTextView bookName, @NonNull BlThemeTextView bookShortContent,
      @NonNull TextView readTime) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookShadow = bookShadow;
    this.addShelfText = addShelfText;
    this.bookCategory = bookCategory;
    this.bookName = bookName;
    this.bookShortContent = bookShortContent;
    this.readTime = readTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemBookFirendShelfBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemBookFirendShelfBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView below attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_item_book_firend_shelf_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.book_cover;
      BlBookCoverImageView bookCover = (BlBookCoverImageView) c_2.q(id, root);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.fl_book_shadow;
      FrameLayout flBookShadow = (FrameLayout) c_2.q(id, root);
      if (flBookShadow == null) {
        break missingId;
      }

      id = R.id.tv_add_shelf;
      BlThemeTextView tvAddShelf = (BlThemeTextView) c_2.q(id, root);
      if (tvAddShelf == null) {
        break missingId;
      }

      id = R.id.tv_book_category;
      BlThemeTextView tvBookCategory = (BlThemeTextView) c_2.q(id, root);
      if (tvBookCategory == null) {
        break missingId;
      }

      // tv_book_mark must exist for inflate to succeed, though no field keeps it.
      id = R.id.tv_book_mark;
      TextView tvBookMark = (TextView) c_2.q(id, root);
      if (tvBookMark == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      BlThemeTextView tvBookName = (BlThemeTextView) c_2.q(id, root);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_short_content;
      BlThemeTextView tvBookShortContent = (BlThemeTextView) c_2.q(id, root);
      if (tvBookShortContent == null) {
        break missingId;
      }

      id = R.id.tv_read_time;
      TextView tvReadTime = (TextView) c_2.q(id, root);
      if (tvReadTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one. Four
      // BlThemeTextView arguments sit side by side, so a change of order would compile and bind
      // the wrong fields.
      return new BlItemBookFirendShelfBookBinding((LinearLayout) root, bookCover, flBookShadow,
          tvAddShelf, tvBookCategory, tvBookName, tvBookShortContent, tvReadTime);
    }
    // id still names the view that failed; if tv_read_time is absent, the message ends with its
    // full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
