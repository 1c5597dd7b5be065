/*
 * Builds a holder for the book banner layout that keeps only its BlThemeLinearLayout root. inflate
 * requires five children to be present: a cover, a cover background and three texts. It checks
 * them in a fixed order and throws a NullPointerException naming the first one that is missing.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlReadingAdsBookBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  /**
   * The constructor takes only the root; callers that need the cover or texts must look them up
   * from getRoot().
   */
  public BlReadingAdsBookBinding(@NonNull BlThemeLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReadingAdsBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReadingAdsBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, so attaching, when requested, happens only in
    // the following addView call.
    View rootView = inflater.inflate(R.layout.bl_reading_ads_book, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true; otherwise it throws a
      // NullPointerException.
      parent.addView(rootView);
    }
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.iv_book_cover;
      AppCompatImageView ivBookCover = c_2.q(R.id.iv_book_cover, rootView);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.iv_book_cover_bg;
      AppCompatImageView ivBookCoverBg = c_2.q(R.id.iv_book_cover_bg, rootView);
      if (ivBookCoverBg == null) {
        break missingId;
      }

      id = R.id.iv_book_creative;
      BlThemeTextView ivBookCreative = c_2.q(R.id.iv_book_creative, rootView);
      if (ivBookCreative == null) {
        break missingId;
      }

      // These ids are used as spelled, including the double underscore. A layout id without it
      // would count as missing and throw.
      id = R.id.iv_book__desc;
      BlThemeTextView ivBookDesc = c_2.q(R.id.iv_book__desc, rootView);
      if (ivBookDesc == null) {
        break missingId;
      }

      id = R.id.iv_book__title;
      BlThemeTextView ivBookTitle = c_2.q(R.id.iv_book__title, rootView);
      if (ivBookTitle == null) {
        break missingId;
      }

      // The root is cast only after every child check passes; a root other than
      // BlThemeLinearLayout then throws ClassCastException.
      return new BlReadingAdsBookBinding((BlThemeLinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
