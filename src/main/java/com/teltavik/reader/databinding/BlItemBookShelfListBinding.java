/*
 * Wraps the views of the bl_item_book_shelf_list layout so a list-style shelf item exposes its
 * cover, selection icon, update sign, reading record, title and two URL text views as typed
 * fields. The three-argument inflate inflates without attaching and optionally adds the root to
 * the parent. It then runs eight null checks in a fixed order and either builds the binding or
 * throws naming the first ID whose check failed. The one-argument inflate simply delegates with no
 * parent. All fields share one tree rooted at getRoot.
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

public final class BlItemBookShelfListBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView bookCover;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final BlThemeTextView updateSign;

  @NonNull
  public final BlThemeTextView readingRecord;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final BlThemeTextView url;

  @NonNull
  public final BlThemeTextView urlName;

  /**
   * Four parameters share the BlThemeTextView type: updateSign, readingRecord, url and urlName. A
   * positional mix-up among them would compile silently and bind the wrong views.
   */
  public BlItemBookShelfListBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlBookCoverImageView bookCover, @NonNull AppCompatImageView selectIcon,
      @NonNull BlThemeTextView updateSign, @NonNull BlThemeTextView readingRecord,
      @NonNull TextView titleName, @NonNull BlThemeTextView url, @NonNull BlThemeTextView urlName) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.selectIcon = selectIcon;
    this.updateSign = updateSign;
    this.readingRecord = readingRecord;
    this.titleName = titleName;
    this.url = url;
    this.urlName = urlName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same BlThemeLinearLayout that was inflated, so the returned view is the item
    // itself rather than any parent.
    return rootView;
  }

  @NonNull
  public static BlItemBookShelfListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemBookShelfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the item root and uses parent only for
    // layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.bl_item_book_shelf_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The checks run in the order book_list_cover, bp_item_select, fl_book_shadow, iv_update_sign,
    // tv_reading_record, tv_title_name, tv_url, tv_url_name, and they stop at the first failure.
    // For example, if the checks for both tv_url and tv_url_name would fail, only tv_url is
    // reported.
    missingId: {
      id = R.id.book_list_cover;
      BlBookCoverImageView bookCover = (BlBookCoverImageView) c_2.q(R.id.book_list_cover, root);
      if (bookCover == null) {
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

      id = R.id.iv_update_sign;
      BlThemeTextView updateSign = (BlThemeTextView) c_2.q(R.id.iv_update_sign, root);
      if (updateSign == null) {
        break missingId;
      }

      id = R.id.tv_reading_record;
      BlThemeTextView readingRecord = (BlThemeTextView) c_2.q(R.id.tv_reading_record, root);
      if (readingRecord == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView titleName = (TextView) c_2.q(R.id.tv_title_name, root);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.tv_url;
      BlThemeTextView url = (BlThemeTextView) c_2.q(R.id.tv_url, root);
      if (url == null) {
        break missingId;
      }

      id = R.id.tv_url_name;
      BlThemeTextView urlName = (BlThemeTextView) c_2.q(R.id.tv_url_name, root);
      if (urlName == null) {
        break missingId;
      }

      // This line is reached only after all eight checks pass. The cast requires the layout's top
      // element to be a BlThemeLinearLayout.
      return new BlItemBookShelfListBinding((BlThemeLinearLayout) root, bookCover, selectIcon,
          updateSign, readingRecord, titleName, url, urlName);
    }
    // id holds the ID of the failed step, and getResourceName turns it into a readable name for
    // the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
