/*
 * Wraps the bl_book_mall_reading_record_dialog layout in typed, final references to its root and
 * seven required children. inflate creates the tree and forwards it to bind. bind checks the
 * children in a fixed order and builds the binding only when all are present; otherwise it throws.
 * Each call makes a new, independent binding, and no state is shared.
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
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

/**
 * Field names differ from their IDs in places, for example audioPlayIcon is bound from
 * iv_audio_play and contentText from tv_content.
 */
public final class BlTalveTixReadingRecordDialogBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final AppCompatImageView audioPlayIcon;

  @NonNull
  public final BlBookCoverImageView bookCover;

  @NonNull
  public final BlThemeTextView recordReading;

  @NonNull
  public final BlThemeImageView recordReadingClose;

  @NonNull
  public final BlThemeTextView bookName;

  @NonNull
  public final BlThemeTextView contentText;

  @NonNull
  public final BlThemeTextView updateSign;

  /**
   * Assigns the references as given with no checks; bind makes sure that none is null.
   */
  public BlTalveTixReadingRecordDialogBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull AppCompatImageView audioPlayIcon, @NonNull BlBookCoverImageView bookCover,
      @NonNull BlThemeTextView recordReading, @NonNull BlThemeImageView recordReadingClose,
      @NonNull BlThemeTextView bookName, @NonNull BlThemeTextView contentText,
      @NonNull BlThemeTextView updateSign) {
    this.rootView = rootView;
    this.audioPlayIcon = audioPlayIcon;
    this.bookCover = bookCover;
    this.recordReading = recordReading;
    this.recordReadingClose = recordReadingClose;
    this.bookName = bookName;
    this.contentText = contentText;
    this.updateSign = updateSign;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlTalveTixReadingRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlTalveTixReadingRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // params and the explicit addView below does the attaching; a true flag with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.bl_book_mall_reading_record_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the new root is checked by the same bind logic as an
    // existing view.
    return bind(root);
  }

  @NonNull
  public static BlTalveTixReadingRecordDialogBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // A failed check breaks out with id set to the ID just tried; for example, if tv_content is
    // absent, the five checks before it pass and id ends as R.id.tv_content.
    missingId: {
      id = R.id.iv_audio_play;
      AppCompatImageView audioPlayIcon = (AppCompatImageView) c_2.q(R.id.iv_audio_play, rootView);
      if (audioPlayIcon == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      BlBookCoverImageView bookCover = (BlBookCoverImageView) c_2.q(R.id.iv_book_cover, rootView);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.record_reading;
      BlThemeTextView recordReading = (BlThemeTextView) c_2.q(R.id.record_reading, rootView);
      if (recordReading == null) {
        break missingId;
      }

      id = R.id.record_reading_close;
      BlThemeImageView recordReadingClose = (BlThemeImageView) c_2.q(R.id.record_reading_close, rootView);
      if (recordReadingClose == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      BlThemeTextView bookName = (BlThemeTextView) c_2.q(R.id.tv_book_name, rootView);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BlThemeTextView contentText = (BlThemeTextView) c_2.q(R.id.tv_content, rootView);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_update_sign;
      BlThemeTextView updateSign = (BlThemeTextView) c_2.q(R.id.tv_update_sign, rootView);
      if (updateSign == null) {
        break missingId;
      }

      // Runs only if all seven checks passed; casting the root throws ClassCastException when it
      // is not a BlThemeLinearLayout.
      return new BlTalveTixReadingRecordDialogBinding((BlThemeLinearLayout) rootView, audioPlayIcon,
          bookCover, recordReading, recordReadingClose, bookName, contentText, updateSign);
    }
    // Converts the ID into its package:type/entry resource name so the message identifies the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
