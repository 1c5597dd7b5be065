/*
 * Inflates R.layout.bl_item_reading_book_chapter and binds its four child views to fields, failing
 * fast if any of them is absent. The short inflate delegates with no parent and no attach. The
 * full form inflates, optionally attaches, then checks each id in order and builds the binding
 * only when all four lookups succeed. Every view it looks up is exposed, so the fields and the ids
 * match one to one.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemReadingBookChapterBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  /**
   * Filled from R.id.iv_chapter_position; the field name differs from the id.
   */
  @NonNull
  public final AppCompatImageView chapterPositionIcon;

  @NonNull
  public final BlThemeImageView topLine;

  /**
   * chapterStatus and chapterTitle have the same type and are passed by position, so swapping them
   * in the constructor call would still compile but bind the wrong views.
   */
  @NonNull
  public final BlThemeTextView chapterStatus;

  @NonNull
  public final BlThemeTextView chapterTitle;

  public BlItemReadingBookChapterBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull AppCompatImageView chapterPositionIcon, @NonNull BlThemeImageView topLine,
      @NonNull BlThemeTextView chapterStatus, @NonNull BlThemeTextView chapterTitle) {
    this.rootView = rootView;
    this.chapterPositionIcon = chapterPositionIcon;
    this.topLine = topLine;
    this.chapterStatus = chapterStatus;
    this.chapterTitle = chapterTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemReadingBookChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params; attachToParent false keeps the null parent from
    // being used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemReadingBookChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to size the root; false defers attaching so addView below
    // is the single point where the root joins the parent.
    View root = inflater.inflate(R.layout.bl_item_reading_book_chapter, parent, false);
    // Passing true with a null parent makes addView fail, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are set before each lookup, so after a break the variable holds the failed one: a
      // missing top_line reports top_line and leaves the two text views unchecked.
      id = R.id.iv_chapter_position;
      AppCompatImageView ivChapterPosition = (AppCompatImageView) c_2.q(R.id.iv_chapter_position, root);
      if (ivChapterPosition == null) {
        break missingId;
      }

      id = R.id.top_line;
      BlThemeImageView topLine = (BlThemeImageView) c_2.q(R.id.top_line, root);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_chapter_status;
      BlThemeTextView tvChapterStatus = (BlThemeTextView) c_2.q(R.id.tv_chapter_status, root);
      if (tvChapterStatus == null) {
        break missingId;
      }

      id = R.id.tv_chapter_title;
      BlThemeTextView tvChapterTitle = (BlThemeTextView) c_2.q(R.id.tv_chapter_title, root);
      if (tvChapterTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a BlThemeLinearLayout; otherwise this
      // throws ClassCastException.
      return new BlItemReadingBookChapterBinding((BlThemeLinearLayout) root, ivChapterPosition,
          topLine, tvChapterStatus, tvChapterTitle);
    }
    // The resolved name, such as package:id/tv_chapter_title, goes into the NullPointerException
    // message so the missing view can be found in the layout.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
