/*
 * Inflates the grid book item layout and exposes its cover image, score, category and name views.
 * inflate creates the view detached and optionally attaches it. It then looks up the four children
 * in a fixed order, and the first absent one ends the search with an exception naming it. When all
 * four are present, they are passed with the LinearLayout root into the constructor.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemGridBookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView coverImage;

  @NonNull
  public final BlThemeTextView categoryText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final BlThemeTextView nameText;

  /**
   * Three of the parameters share the BlThemeTextView type, so swapping categoryText and nameText
   * at the call site would still compile but bind the wrong views. The argument order must match
   * the call below.
   */
  public BlItemGridBookBinding(@NonNull LinearLayout rootView,
      @NonNull BlBookCoverImageView coverImage, @NonNull TextView scoreText,
      @NonNull BlThemeTextView categoryText, @NonNull BlThemeTextView nameText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.scoreText = scoreText;
    this.categoryText = categoryText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemGridBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemGridBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the item's own LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.bl_item_grid_book, parent, false);
    if (attachToParent) {
      // A null parent is allowed only while attachToParent is false.
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.book_cover;
      BlBookCoverImageView coverImage = (BlBookCoverImageView) c_2.q(R.id.book_cover, root);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.bs_book_score;
      TextView scoreText = (TextView) c_2.q(R.id.bs_book_score, root);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.bs_grid_book_category;
      BlThemeTextView categoryText = (BlThemeTextView) c_2.q(R.id.bs_grid_book_category, root);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.bs_grid_book_name;
      BlThemeTextView nameText = (BlThemeTextView) c_2.q(R.id.bs_grid_book_name, root);
      if (nameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new BlItemGridBookBinding((LinearLayout) root, coverImage, scoreText,
          categoryText, nameText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
