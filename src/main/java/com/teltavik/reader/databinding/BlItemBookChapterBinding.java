/*
 * Binds the bl_item_book_chapter layout. inflate creates the view tree, requires a position image
 * and two text views inside it, then builds an instance whose final fields point at them. It
 * matches the audio chapter binding except that the position view must be a BlThemeImageView. The
 * one-argument inflate delegates with no parent.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemBookChapterBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  /**
   * Typed BlThemeImageView, so the iv_chapter_position element in this layout must be that class
   * or a subclass for the cast in inflate to pass.
   */
  @NonNull
  public final BlThemeImageView chapterPositionImage;

  @NonNull
  public final BlThemeTextView chapterStatus;

  @NonNull
  public final BlThemeTextView chapterTitle;

  public BlItemBookChapterBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeImageView chapterPositionImage, @NonNull BlThemeTextView chapterStatus,
      @NonNull BlThemeTextView chapterTitle) {
    this.rootView = rootView;
    this.chapterPositionImage = chapterPositionImage;
    this.chapterStatus = chapterStatus;
    this.chapterTitle = chapterTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemBookChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemBookChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent still shapes the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.bl_item_book_chapter, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or a
      // NullPointerException is thrown.
      parent.addView(root);
    }
    // Looks up each required child view; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.iv_chapter_position;
      BlThemeImageView chapterPositionImage = (BlThemeImageView) c_2.q(id, root);
      if (chapterPositionImage == null) {
        break missingId;
      }

      id = R.id.tv_chapter_status;
      BlThemeTextView chapterStatus = (BlThemeTextView) c_2.q(id, root);
      if (chapterStatus == null) {
        break missingId;
      }

      id = R.id.tv_chapter_title;
      BlThemeTextView chapterTitle = (BlThemeTextView) c_2.q(id, root);
      if (chapterTitle == null) {
        break missingId;
      }

      return new BlItemBookChapterBinding((BlThemeLinearLayout) root, chapterPositionImage,
          chapterStatus, chapterTitle);
    }
    // Because the checks stop at the first null, a layout missing both tv_chapter_status and
    // tv_chapter_title reports only tv_chapter_status.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
