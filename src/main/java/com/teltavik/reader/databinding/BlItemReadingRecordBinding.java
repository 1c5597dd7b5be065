/*
 * Inflates R.layout.bl_item_reading_record and checks eleven ids before building a binding with
 * eight child fields plus the root. The short inflate forwards with no parent; the full one
 * inflates, optionally attaches, then looks up ids in a fixed order and stops at the first absent
 * one. The shadow layout, the chapter-title row and the author text must exist but are not stored,
 * so removing any of them from the layout breaks inflation even though no field refers to them.
 * Fields are renamed from ids, for example tv_sign becomes sign.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public final class BlItemReadingRecordBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView bookHistoryCover;

  /**
   * Holds the view under R.id.bp_item_select.
   */
  @NonNull
  public final AppCompatImageView bpItemSelect;

  @NonNull
  public final BlThemeTextView recordAddBookshelf;

  @NonNull
  public final BlThemeTextView bookName;

  @NonNull
  public final BlThemeTextView chapterTitle;

  @NonNull
  public final BlThemeTextView lastReadingTime;

  @NonNull
  public final BlThemeTextView sign;

  /**
   * The only plain TextView field, taken from R.id.tv_title_name; the other text fields are
   * BlThemeTextView.
   */
  @NonNull
  public final TextView titleName;

  /**
   * Six parameters share the BlThemeTextView type and are matched by position only, so reordering
   * arguments in the call below compiles but binds the wrong views.
   */
  public BlItemReadingRecordBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlBookCoverImageView bookHistoryCover, @NonNull AppCompatImageView bpItemSelect,
      @NonNull BlThemeTextView recordAddBookshelf, @NonNull BlThemeTextView bookName,
      @NonNull BlThemeTextView chapterTitle, @NonNull BlThemeTextView lastReadingTime,
      @NonNull BlThemeTextView sign, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.bookHistoryCover = bookHistoryCover;
    this.bpItemSelect = bpItemSelect;
    this.recordAddBookshelf = recordAddBookshelf;
    this.bookName = bookName;
    this.chapterTitle = chapterTitle;
    this.lastReadingTime = lastReadingTime;
    this.sign = sign;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemReadingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemReadingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params; false leaves attaching to
    // the next step.
    View root = inflater.inflate(R.layout.bl_item_reading_record, parent, false);
    // Attaching needs a non-null parent, and it happens before any check, so a later failure
    // leaves the root already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.book_history_cover;
      BlBookCoverImageView bookHistoryCover = (BlBookCoverImageView) c_2.q(R.id.book_history_cover, root);
      if (bookHistoryCover == null) {
        break missingId;
      }

      id = R.id.bp_item_select;
      AppCompatImageView bpItemSelect = (AppCompatImageView) c_2.q(R.id.bp_item_select, root);
      if (bpItemSelect == null) {
        break missingId;
      }

      // Must be present and of type BlBookCoverShadowLayout, but it is not stored in the binding.
      id = R.id.fl_book_shadow;
      BlBookCoverShadowLayout flBookShadow = (BlBookCoverShadowLayout) c_2.q(R.id.fl_book_shadow, root);
      if (flBookShadow == null) {
        break missingId;
      }

      id = R.id.record_add_bookshelf;
      BlThemeTextView recordAddBookshelf = (BlThemeTextView) c_2.q(R.id.record_add_bookshelf, root);
      if (recordAddBookshelf == null) {
        break missingId;
      }

      // Checked for presence only; the binding exposes no field for this row container.
      id = R.id.rl_chapter_title;
      RelativeLayout rlChapterTitle = (RelativeLayout) c_2.q(R.id.rl_chapter_title, root);
      if (rlChapterTitle == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      BlThemeTextView tvBookName = (BlThemeTextView) c_2.q(R.id.tv_book_name, root);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_chapter_title;
      BlThemeTextView tvChapterTitle = (BlThemeTextView) c_2.q(R.id.tv_chapter_title, root);
      if (tvChapterTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_reading_time;
      BlThemeTextView tvLastReadingTime = (BlThemeTextView) c_2.q(R.id.tv_last_reading_time, root);
      if (tvLastReadingTime == null) {
        break missingId;
      }

      // The author text must exist, yet the binding gives no access to it; callers must look it up
      // on the root.
      id = R.id.tv_record_author;
      BlThemeTextView tvRecordAuthor = (BlThemeTextView) c_2.q(R.id.tv_record_author, root);
      if (tvRecordAuthor == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      BlThemeTextView tvSign = (BlThemeTextView) c_2.q(R.id.tv_sign, root);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = (TextView) c_2.q(R.id.tv_title_name, root);
      if (tvTitleName == null) {
        break missingId;
      }

      // The root must be a BlThemeLinearLayout or this cast throws ClassCastException after every
      // lookup has already passed.
      return new BlItemReadingRecordBinding((BlThemeLinearLayout) root, bookHistoryCover,
          bpItemSelect, recordAddBookshelf, tvBookName, tvChapterTitle, tvLastReadingTime, tvSign,
          tvTitleName);
    }
    // If, say, tv_last_reading_time is absent, id still holds that value and the message names
    // package:id/tv_last_reading_time.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
