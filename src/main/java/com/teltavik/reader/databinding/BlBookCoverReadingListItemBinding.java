/*
 * Binds bl_book_cover_reading_list_item, a themed linear layout row. It holds a book cover and
 * shadow frame, the book's name, author, score and short content, and an add-to-bookshelf area
 * with its text. inflate may attach the root, then checks eight ids in a fixed order. It either
 * builds a binding holding all eight children plus the root, or throws naming the first id that
 * could not be resolved.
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

/**
 * Shares the book_cover, rd_book_author_name, rd_book_name and rd_book_score ids with the grid
 * item binding, and both map them to the same field names.
 */
public final class BlBookCoverReadingListItemBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView cover;

  @NonNull
  public final FrameLayout flBookShadow;

  @NonNull
  public final BlThemeLinearLayout llAddBookshelf;

  @NonNull
  public final BlThemeTextView rdBookAuthorName;

  @NonNull
  public final BlThemeTextView rdBookName;

  @NonNull
  public final TextView rdBookScore;

  @NonNull
  public final BlThemeTextView rdBookShortContent;

  @NonNull
  public final BlThemeTextView tvAddShelf;

  /**
   * The parameters follow the field order. inflate checks the children and passes them in that
   * same order.
   */
  public BlBookCoverReadingListItemBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlBookCoverImageView cover, @NonNull FrameLayout flBookShadow,
      @NonNull BlThemeLinearLayout llAddBookshelf, @NonNull BlThemeTextView rdBookAuthorName,
      @NonNull BlThemeTextView rdBookName, @NonNull TextView rdBookScore,
      @NonNull BlThemeTextView rdBookShortContent, @NonNull BlThemeTextView tvAddShelf) {
    this.rootView = rootView;
    this.cover = cover;
    this.flBookShadow = flBookShadow;
    this.llAddBookshelf = llAddBookshelf;
    this.rdBookAuthorName = rdBookAuthorName;
    this.rdBookName = rdBookName;
    this.rdBookScore = rdBookScore;
    this.rdBookShortContent = rdBookShortContent;
    this.tvAddShelf = tvAddShelf;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlBookCoverReadingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlBookCoverReadingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching gives the root layout parameters from parent. The flag then
    // attaches it, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_book_cover_reading_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Lookups run in field order, and id holds the one being checked. For example, if only
    // tv_add_shelf is absent, seven lookups succeed and the message names tv_add_shelf.
    missingId: {
      id = R.id.book_cover;
      BlBookCoverImageView cover = (BlBookCoverImageView) c_2.q(R.id.book_cover, root);
      if (cover == null) {
        break missingId;
      }

      id = R.id.fl_book_shadow;
      FrameLayout flBookShadow = (FrameLayout) c_2.q(R.id.fl_book_shadow, root);
      if (flBookShadow == null) {
        break missingId;
      }

      id = R.id.ll_add_bookshelf;
      BlThemeLinearLayout llAddBookshelf = (BlThemeLinearLayout) c_2.q(R.id.ll_add_bookshelf, root);
      if (llAddBookshelf == null) {
        break missingId;
      }

      id = R.id.rd_book_author_name;
      BlThemeTextView rdBookAuthorName = (BlThemeTextView) c_2.q(R.id.rd_book_author_name, root);
      if (rdBookAuthorName == null) {
        break missingId;
      }

      id = R.id.rd_book_name;
      BlThemeTextView rdBookName = (BlThemeTextView) c_2.q(R.id.rd_book_name, root);
      if (rdBookName == null) {
        break missingId;
      }

      id = R.id.rd_book_score;
      TextView rdBookScore = (TextView) c_2.q(R.id.rd_book_score, root);
      if (rdBookScore == null) {
        break missingId;
      }

      id = R.id.rd_book_short_content;
      BlThemeTextView rdBookShortContent = (BlThemeTextView) c_2.q(R.id.rd_book_short_content, root);
      if (rdBookShortContent == null) {
        break missingId;
      }

      id = R.id.tv_add_shelf;
      BlThemeTextView tvAddShelf = (BlThemeTextView) c_2.q(R.id.tv_add_shelf, root);
      if (tvAddShelf == null) {
        break missingId;
      }

      // The root is cast to BlThemeLinearLayout, so the layout's top element must be that themed
      // type and not a plain LinearLayout.
      return new BlBookCoverReadingListItemBinding((BlThemeLinearLayout) root, cover,
          flBookShadow, llAddBookshelf, rdBookAuthorName, rdBookName, rdBookScore,
          rdBookShortContent, tvAddShelf);
    }
    // getResourceName gives the id's package:type/entry name for the message. The thrown type is
    // NullPointerException, not a resource error.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
