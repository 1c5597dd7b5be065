/*
 * Binds the reading record item. inflate builds bl_item_book_mall_type_reading_record and checks
 * nine IDs in turn: the audio cover, the audio play icon, the book cover, the record row and five
 * text views. It throws a NullPointerException naming the first ID that is missing. Only the root,
 * cast to a theme linear layout, is stored in the returned binding.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemTalveTixTypeReadingRecordBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  /**
   * Takes only the root, and no child references are held.
   */
  public BlItemTalveTixTypeReadingRecordBinding(@NonNull BlThemeLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemTalveTixTypeReadingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemTalveTixTypeReadingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below and requires a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.bl_item_book_mall_type_reading_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the ID of each lookup in turn, so that after a break the code below can report which
    // one was missing.
    int id;
    missingId: {
      // Two cover views are required: iv_audio_book_cover first, then iv_book_cover after the play
      // icon. A layout missing both reports the audio cover.
      id = R.id.iv_audio_book_cover;
      BlBookCoverImageView ivAudioBookCover = (BlBookCoverImageView) c_2.q(id, root);
      if (ivAudioBookCover == null) {
        break missingId;
      }

      id = R.id.iv_audio_play;
      AppCompatImageView ivAudioPlay = (AppCompatImageView) c_2.q(id, root);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      BlBookCoverImageView ivBookCover = (BlBookCoverImageView) c_2.q(id, root);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.ll_reading_record;
      BlThemeLinearLayout llReadingRecord = (BlThemeLinearLayout) c_2.q(id, root);
      if (llReadingRecord == null) {
        break missingId;
      }

      id = R.id.record_reading;
      BlThemeTextView recordReading = (BlThemeTextView) c_2.q(id, root);
      if (recordReading == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      BlThemeTextView tvBookName = (BlThemeTextView) c_2.q(id, root);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BlThemeTextView tvContent = (BlThemeTextView) c_2.q(id, root);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_reading_record_tips;
      BlThemeTextView tvReadingRecordTips = (BlThemeTextView) c_2.q(id, root);
      if (tvReadingRecordTips == null) {
        break missingId;
      }

      id = R.id.tv_update_sign;
      BlThemeTextView tvUpdateSign = (BlThemeTextView) c_2.q(id, root);
      if (tvUpdateSign == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast then expects the layout
      // root to be a theme linear layout.
      return new BlItemTalveTixTypeReadingRecordBinding((BlThemeLinearLayout) root);
    }
    // Converts the failing ID into its resource name; for example, tv_update_sign if only that
    // text view is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
