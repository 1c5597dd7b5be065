/*
 * Wraps the layout R.layout.bl_item_account_reading_record, holding its ConstraintLayout root,
 * ivBookCover and four BlThemeTextView children as final fields. inflate attaches the view to
 * parent by hand when asked and checks the five children in field order. The first null one aborts
 * with a NullPointerException naming its ID; otherwise all five go to the constructor with the
 * root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemAccountReadingRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlBookCoverImageView ivBookCover;

  /**
   * Its type is BlThemeTextView, the same as the three text fields below.
   */
  @NonNull
  public final BlThemeTextView ivBookCoverSign;

  @NonNull
  public final BlThemeTextView tvAddBookShelf;

  @NonNull
  public final BlThemeTextView tvBookName;

  @NonNull
  public final BlThemeTextView tvTxtName;

  /**
   * Four of the five child parameters share the type BlThemeTextView, so they are matched only by
   * position. Reordering the arguments in inflate would compile yet put, for example, the
   * tv_book_name view into tvTxtName.
   */
  public BlItemAccountReadingRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlBookCoverImageView ivBookCover, @NonNull BlThemeTextView ivBookCoverSign,
      @NonNull BlThemeTextView tvAddBookShelf, @NonNull BlThemeTextView tvBookName,
      @NonNull BlThemeTextView tvTxtName) {
    this.rootView = rootView;
    this.ivBookCover = ivBookCover;
    this.ivBookCoverSign = ivBookCoverSign;
    this.tvAddBookShelf = tvAddBookShelf;
    this.tvBookName = tvBookName;
    this.tvTxtName = tvTxtName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemAccountReadingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemAccountReadingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_item_account_reading_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.iv_book_cover;
      BlBookCoverImageView ivBookCover = (BlBookCoverImageView) c_2.q(id, root);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.iv_book_cover_sign;
      BlThemeTextView ivBookCoverSign = (BlThemeTextView) c_2.q(id, root);
      if (ivBookCoverSign == null) {
        break missingId;
      }

      id = R.id.tv_add_book_shelf;
      BlThemeTextView tvAddBookShelf = (BlThemeTextView) c_2.q(id, root);
      if (tvAddBookShelf == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      BlThemeTextView tvBookName = (BlThemeTextView) c_2.q(id, root);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_txt_name;
      BlThemeTextView tvTxtName = (BlThemeTextView) c_2.q(id, root);
      if (tvTxtName == null) {
        break missingId;
      }

      return new BlItemAccountReadingRecordBinding((ConstraintLayout) root, ivBookCover,
          ivBookCoverSign, tvAddBookShelf, tvBookName, tvTxtName);
    }
    // id holds the last ID tried. If tv_book_name is missing after the first three succeed, the
    // message carries the full resource name of tv_book_name, and tv_txt_name is left unchecked.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
