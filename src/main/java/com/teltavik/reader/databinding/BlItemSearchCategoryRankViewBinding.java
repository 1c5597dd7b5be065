/*
 * Inflates R.layout.bl_item_search_category_rank_view and binds three text views after checking
 * five ids. The short inflate forwards with no parent; the full one inflates, optionally attaches,
 * then checks ids in order. Two of the required views, the baseline layout and the csl_book
 * container, are checked but not stored. Because csl_book is checked last, it is reported only
 * after all rank text views have been found.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.google.android.material.internal.BaselineLayout;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemSearchCategoryRankViewBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  /**
   * Taken from R.id.bs_rank_book_category.
   */
  @NonNull
  public final BlThemeTextView rankBookCategory;

  @NonNull
  public final BlThemeTextView rankBookName;

  /**
   * A plain TextView from R.id.bs_rank_index, while the other two fields are BlThemeTextView.
   */
  @NonNull
  public final TextView rankIndex;

  /**
   * rankBookCategory and rankBookName share a type and are matched by position, so swapping them
   * in the call below would still compile.
   */
  public BlItemSearchCategoryRankViewBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeTextView rankBookCategory, @NonNull BlThemeTextView rankBookName,
      @NonNull TextView rankIndex) {
    this.rootView = rootView;
    this.rankBookCategory = rankBookCategory;
    this.rankBookName = rankBookName;
    this.rankIndex = rankIndex;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemSearchCategoryRankViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the null parent is never used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemSearchCategoryRankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.bl_item_search_category_rank_view, parent, false);
    // Attaching requires a non-null parent and happens before the lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.baseline;
      // The id must resolve to a BaselineLayout, a Material Components class; a view of another
      // type here throws ClassCastException.
      BaselineLayout baseline = (BaselineLayout) c_2.q(R.id.baseline, root);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.bs_rank_book_category;
      BlThemeTextView bsRankBookCategory = (BlThemeTextView) c_2.q(R.id.bs_rank_book_category, root);
      if (bsRankBookCategory == null) {
        break missingId;
      }

      id = R.id.bs_rank_book_name;
      BlThemeTextView bsRankBookName = (BlThemeTextView) c_2.q(R.id.bs_rank_book_name, root);
      if (bsRankBookName == null) {
        break missingId;
      }

      id = R.id.bs_rank_index;
      TextView bsRankIndex = (TextView) c_2.q(R.id.bs_rank_index, root);
      if (bsRankIndex == null) {
        break missingId;
      }

      // Checked last: if both bs_rank_index and csl_book are absent, the message names
      // bs_rank_index.
      id = R.id.csl_book;
      ConstraintLayout cslBook = (ConstraintLayout) c_2.q(R.id.csl_book, root);
      if (cslBook == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a BlThemeLinearLayout; any other type throws
      // ClassCastException after all lookups pass.
      return new BlItemSearchCategoryRankViewBinding((BlThemeLinearLayout) root, bsRankBookCategory,
          bsRankBookName, bsRankIndex);
    }
    // The message carries the full name, such as package:id/baseline when the first lookup fails.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
