/*
 * Wraps the views of the bl_item_book_shelf_grid layout so a caller reaches a grid shelf item's
 * cover, name, sign, title, selection icon and reading record through typed final fields. A caller
 * uses one of the two static inflate methods. The three-argument form inflates the layout and
 * optionally attaches it. It then checks each required child in a fixed order, and either builds
 * the binding or throws. The constructor only stores references, so every field points into the
 * same view tree that getRoot returns.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.common.widget.BlBookCoverShadowLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemBookShelfGridBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView bookCover;

  @NonNull
  public final BlThemeTextView bookName;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final BlThemeTextView sign;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final BlThemeTextView readingRecord;

  /**
   * The parameter order differs from the field order: sign comes before titleName. Arguments are
   * matched by position, so swapping two BlThemeTextView arguments would still compile but bind
   * the wrong views.
   */
  public BlItemBookShelfGridBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlBookCoverImageView bookCover, @NonNull BlThemeTextView bookName,
      @NonNull BlThemeTextView sign, @NonNull TextView titleName,
      @NonNull AppCompatImageView selectIcon, @NonNull BlThemeTextView readingRecord) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.sign = sign;
    this.titleName = titleName;
    this.selectIcon = selectIcon;
    this.readingRecord = readingRecord;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the inflated layout root, which is what a container should add or display for this
    // item.
    return rootView;
  }

  @NonNull
  public static BlItemBookShelfGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and stays
    // detached. Use the three-argument form when the item is going into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemBookShelfGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params.
    // Attaching happens separately below, which keeps the returned view the item root rather than
    // the parent.
    View root = inflater.inflate(R.layout.bl_item_book_shelf_grid, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed check breaks out of this labeled block and lands on the throw below. id is set
    // before each lookup, so it names the child whose check failed. For example, if the value for
    // book_shelf_grid_book_name is null, id still holds that ID and the message carries its
    // resource name.
    missingId: {
      id = R.id.book_grid_cover;
      BlBookCoverImageView bookCover = (BlBookCoverImageView) c_2.q(R.id.book_grid_cover, root);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_shelf_grid_book_name;
      BlThemeTextView bookName = (BlThemeTextView) c_2.q(R.id.book_shelf_grid_book_name, root);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.book_shelf_grid_sign;
      BlThemeTextView sign = (BlThemeTextView) c_2.q(R.id.book_shelf_grid_sign, root);
      if (sign == null) {
        break missingId;
      }

      id = R.id.bookrack_grid_title_name;
      TextView titleName = (TextView) c_2.q(R.id.bookrack_grid_title_name, root);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.bp_item_select;
      AppCompatImageView selectIcon = (AppCompatImageView) c_2.q(R.id.bp_item_select, root);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.fl_book_shadow;
      BlBookCoverShadowLayout flBookShadow = (BlBookCoverShadowLayout) c_2.q(R.id.fl_book_shadow, root);
      if (flBookShadow == null) {
        break missingId;
      }

      id = R.id.tv_reading_record;
      BlThemeTextView readingRecord = (BlThemeTextView) c_2.q(R.id.tv_reading_record, root);
      if (readingRecord == null) {
        break missingId;
      }

      // This line is reached only when every check passed. The cast requires the layout's top
      // element to be a BlThemeLinearLayout, otherwise a ClassCastException is thrown here.
      return new BlItemBookShelfGridBinding((BlThemeLinearLayout) root, bookCover, bookName,
          sign, titleName, selectIcon, readingRecord);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message says
    // which view is absent. It throws Resources.NotFoundException if the ID has no name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
