/*
 * Binds the book mall channel item, a row of three books. inflate builds
 * bl_item_book_mall_type_channel and looks up, for each slot 1 to 3, a cover image, a category
 * text, a name text, a shadow frame and a row layout. All fifteen IDs must be present, or inflate
 * throws a NullPointerException naming the first one that failed. The returned binding keeps the
 * root, cast to LinearLayout, together with the three shadow frames.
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
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

/**
 * All fields are final and set once in the constructor, so each inflated view tree gets its own
 * binding.
 */
public final class BlItemTalveTixTypeChannelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The numeric suffix matches the other per-book IDs. flBookShadow1 belongs to the same slot as
   * book_cover_1 and bs_grid_book_name_1.
   */
  @NonNull
  public final FrameLayout flBookShadow1;

  @NonNull
  public final FrameLayout flBookShadow2;

  @NonNull
  public final FrameLayout flBookShadow3;

  public BlItemTalveTixTypeChannelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBookShadow1, @NonNull FrameLayout flBookShadow2,
      @NonNull FrameLayout flBookShadow3) {
    this.rootView = rootView;
    this.flBookShadow1 = flBookShadow1;
    this.flBookShadow2 = flBookShadow2;
    this.flBookShadow3 = flBookShadow3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemTalveTixTypeChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, by delegating with a null parent and
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemTalveTixTypeChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below. Passing true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.bl_item_book_mall_type_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Keeps the ID of the current lookup, so the code after the block can name the one that was
    // missing.
    int id;
    missingId: {
      // Lookups are grouped by kind (covers, categories, names, shadows, rows), not by book. With
      // several IDs missing, the first in that order is reported; a missing book_cover_2 is named
      // before a missing fl_book_shadow_1.
      id = R.id.book_cover_1;
      BlBookCoverImageView bookCover1 = (BlBookCoverImageView) c_2.q(id, root);
      if (bookCover1 == null) {
        break missingId;
      }

      id = R.id.book_cover_2;
      BlBookCoverImageView bookCover2 = (BlBookCoverImageView) c_2.q(id, root);
      if (bookCover2 == null) {
        break missingId;
      }

      id = R.id.book_cover_3;
      BlBookCoverImageView bookCover3 = (BlBookCoverImageView) c_2.q(id, root);
      if (bookCover3 == null) {
        break missingId;
      }

      id = R.id.bs_grid_book_category_1;
      BlThemeTextView bsGridBookCategory1 = (BlThemeTextView) c_2.q(id, root);
      if (bsGridBookCategory1 == null) {
        break missingId;
      }

      id = R.id.bs_grid_book_category_2;
      BlThemeTextView bsGridBookCategory2 = (BlThemeTextView) c_2.q(id, root);
      if (bsGridBookCategory2 == null) {
        break missingId;
      }

      id = R.id.bs_grid_book_category_3;
      BlThemeTextView bsGridBookCategory3 = (BlThemeTextView) c_2.q(id, root);
      if (bsGridBookCategory3 == null) {
        break missingId;
      }

      id = R.id.bs_grid_book_name_1;
      BlThemeTextView bsGridBookName1 = (BlThemeTextView) c_2.q(id, root);
      if (bsGridBookName1 == null) {
        break missingId;
      }

      id = R.id.bs_grid_book_name_2;
      BlThemeTextView bsGridBookName2 = (BlThemeTextView) c_2.q(id, root);
      if (bsGridBookName2 == null) {
        break missingId;
      }

      id = R.id.bs_grid_book_name_3;
      BlThemeTextView bsGridBookName3 = (BlThemeTextView) c_2.q(id, root);
      if (bsGridBookName3 == null) {
        break missingId;
      }

      id = R.id.fl_book_shadow_1;
      FrameLayout flBookShadow1 = (FrameLayout) c_2.q(id, root);
      if (flBookShadow1 == null) {
        break missingId;
      }

      id = R.id.fl_book_shadow_2;
      FrameLayout flBookShadow2 = (FrameLayout) c_2.q(id, root);
      if (flBookShadow2 == null) {
        break missingId;
      }

      id = R.id.fl_book_shadow_3;
      FrameLayout flBookShadow3 = (FrameLayout) c_2.q(id, root);
      if (flBookShadow3 == null) {
        break missingId;
      }

      id = R.id.ll_book_1;
      LinearLayout llBook1 = (LinearLayout) c_2.q(id, root);
      if (llBook1 == null) {
        break missingId;
      }

      id = R.id.ll_book_2;
      LinearLayout llBook2 = (LinearLayout) c_2.q(id, root);
      if (llBook2 == null) {
        break missingId;
      }

      id = R.id.ll_book_3;
      LinearLayout llBook3 = (LinearLayout) c_2.q(id, root);
      if (llBook3 == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout. Any other root type fails here with
      // a ClassCastException instead of the missing-ID error.
      return new BlItemTalveTixTypeChannelBinding((LinearLayout) root, flBookShadow1,
          flBookShadow2, flBookShadow3);
    }
    // Turns the last assigned ID into its full resource name for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
