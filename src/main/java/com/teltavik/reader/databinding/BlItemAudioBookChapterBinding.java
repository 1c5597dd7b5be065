/*
 * Inflates the bl_item_audio_book_chapter layout and keeps final references to its
 * BlThemeLinearLayout root and three child views. inflate is the entry point: it inflates the
 * layout, checks every required child, then passes them to the constructor. A returned binding
 * therefore always holds all of its views, and a missing one ends in a NullPointerException naming
 * that resource.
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

public final class BlItemAudioBookChapterBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final AppCompatImageView chapterPositionIcon;

  @NonNull
  public final BlThemeTextView chapterStatus;

  @NonNull
  public final BlThemeTextView chapterTitle;

  public BlItemAudioBookChapterBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull AppCompatImageView chapterPositionIcon, @NonNull BlThemeTextView chapterStatus,
      @NonNull BlThemeTextView chapterTitle) {
    this.rootView = rootView;
    this.chapterPositionIcon = chapterPositionIcon;
    this.chapterStatus = chapterStatus;
    this.chapterTitle = chapterTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemAudioBookChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the row gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemAudioBookChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted; a given parent only supplies layout
    // parameters, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.bl_item_audio_book_chapter, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Looks up each required child view; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.iv_chapter_position;
      AppCompatImageView chapterPositionIcon = (AppCompatImageView) c_2.q(id, root);
      if (chapterPositionIcon == null) {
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

      // If the layout's top element is not a BlThemeLinearLayout, this cast throws
      // ClassCastException instead of the missing-view error.
      return new BlItemAudioBookChapterBinding((BlThemeLinearLayout) root, chapterPositionIcon,
          chapterStatus, chapterTitle);
    }
    // Converts the numeric id kept from the failed step into its resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
