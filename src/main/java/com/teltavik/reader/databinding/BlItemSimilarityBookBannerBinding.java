/*
 * Inflates the bl_item_similarity_book_banner layout with a RelativeLayout root and binds its
 * cover image and name text. inflate checks book_cover then tv_book_name and returns the binding
 * once both are non-null. Otherwise the first failing id's resource name goes into a
 * NullPointerException. The no-parent overload runs through the same checks.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;

public final class BlItemSimilarityBookBannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlBookCoverImageView bookCover;

  /**
   * Taken from tv_book_name and typed as a plain TextView.
   */
  @NonNull
  public final TextView bookName;

  public BlItemSimilarityBookBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull BlBookCoverImageView bookCover, @NonNull TextView bookName) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookName = bookName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemSimilarityBookBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemSimilarityBookBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_item_similarity_book_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // book_cover is checked first, so when both views are missing the message names book_cover.
      id = R.id.book_cover;
      BlBookCoverImageView bookCover = (BlBookCoverImageView) c_2.q(id, root);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView bookName = (TextView) c_2.q(id, root);
      if (bookName == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout top element; a different type throws
      // ClassCastException after both lookups pass.
      return new BlItemSimilarityBookBannerBinding((RelativeLayout) root, bookCover, bookName);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
