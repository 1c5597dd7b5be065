/*
 * Binds a rank-list item layout: a cover, category and name texts, an index text and a shadow
 * frame. inflate builds the tree and optionally attaches it. It then checks six child ids in
 * sequence, and any null result ends in a NullPointerException naming that id. Five of those
 * children, plus the root, become the final fields of the returned binding.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemBookRankListBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView bookCover;

  @NonNull
  public final BlThemeTextView category;

  @NonNull
  public final BlThemeTextView name;

  /**
   * Filled from R.id.bs_rank_index, a plain TextView rather than a themed one.
   */
  @NonNull
  public final TextView no;

  /**
   * Filled from R.id.fl_book_shadow. It is checked last, so it is reported only when every earlier
   * view is present.
   */
  @NonNull
  public final FrameLayout shadowLayout;

  /**
   * Takes six views in the order cover, category, name, index, shadow after the root. category and
   * name share a type, so swapping them still compiles.
   */
  public BlItemBookRankListBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlBookCoverImageView bookCover, @NonNull BlThemeTextView category,
      @NonNull BlThemeTextView name, @NonNull TextView no, @NonNull FrameLayout shadowLayout) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.category = category;
    this.name = name;
    this.no = no;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemBookRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemBookRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent, when requested, before any child is checked.
    View root = inflater.inflate(R.layout.bl_item_book_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.book_cover;
      BlBookCoverImageView bookCover = (BlBookCoverImageView) c_2.q(id, root);
      if (bookCover == null) {
        break missingId;
      }

      // Field names differ from their ids: category comes from bs_rank_book_category and name from
      // bs_rank_book_name.
      id = R.id.bs_rank_book_category;
      BlThemeTextView category = (BlThemeTextView) c_2.q(id, root);
      if (category == null) {
        break missingId;
      }

      id = R.id.bs_rank_book_name;
      BlThemeTextView name = (BlThemeTextView) c_2.q(id, root);
      if (name == null) {
        break missingId;
      }

      id = R.id.bs_rank_index;
      TextView no = (TextView) c_2.q(id, root);
      if (no == null) {
        break missingId;
      }

      id = R.id.csl_book;
      ConstraintLayout cslBook = (ConstraintLayout) c_2.q(id, root);
      if (cslBook == null) {
        break missingId;
      }

      id = R.id.fl_book_shadow;
      FrameLayout shadowLayout = (FrameLayout) c_2.q(id, root);
      if (shadowLayout == null) {
        break missingId;
      }

      // Only reached after all six checks pass. The root cast requires the layout's top element to
      // be a BlThemeLinearLayout.
      return new BlItemBookRankListBinding((BlThemeLinearLayout) root, bookCover, category,
          name, no, shadowLayout);
    }
    // For example, if only fl_book_shadow is absent, id was last set to R.id.fl_book_shadow and
    // the message names it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
