/*
 * Inflates R.layout.bl_item_reading_add_shelf_recommend_book_list and confirms that five views
 * exist before returning a binding. The one-argument inflate forwards to the three-argument form
 * with no parent. That form inflates the layout, may attach the root, then looks up ids in a fixed
 * order. Only the root and the shadow frame are kept as fields; the other views only have to be
 * present.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemReadingAddShelfRecommendBookListBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  /**
   * Holds the view found under R.id.fl_book_shadow inside the root, not the root itself.
   */
  @NonNull
  public final FrameLayout bookShadowLayout;

  public BlItemReadingAddShelfRecommendBookListBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull FrameLayout bookShadowLayout) {
    this.rootView = rootView;
    this.bookShadowLayout = bookShadowLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemReadingAddShelfRecommendBookListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the inflated root gets no container layout
    // params and parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemReadingAddShelfRecommendBookListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit it; attaching is left to the next
    // step so it happens at most once.
    View root = inflater.inflate(R.layout.bl_item_reading_add_shelf_recommend_book_list, parent, false);
    // A true attachToParent requires a non-null parent. The root is added before the lookups, so
    // it stays in the parent even when a missing view then raises the exception.
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both csl_book and tv_book_tag are
      // absent, the message names csl_book.
      id = R.id.csl_book;
      ConstraintLayout cslBook = (ConstraintLayout) c_2.q(R.id.csl_book, root);
      if (cslBook == null) {
        break missingId;
      }

      id = R.id.fl_book_shadow;
      FrameLayout flBookShadow = (FrameLayout) c_2.q(R.id.fl_book_shadow, root);
      if (flBookShadow == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      BlBookCoverImageView ivBookCover = (BlBookCoverImageView) c_2.q(R.id.iv_book_cover, root);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      BlThemeTextView tvBookName = (BlThemeTextView) c_2.q(R.id.tv_book_name, root);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_tag;
      BlThemeTextView tvBookTag = (BlThemeTextView) c_2.q(R.id.tv_book_tag, root);
      if (tvBookTag == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a BlThemeLinearLayout; any other root
      // type fails with ClassCastException here.
      return new BlItemReadingAddShelfRecommendBookListBinding((BlThemeLinearLayout) root, flBookShadow);
    }
    // getResourceName returns the full name, for example package:id/tv_book_tag when the last
    // lookup failed, and it can throw Resources.NotFoundException for an unknown id.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
