/*
 * Inflates one layout, requires three child IDs to be present, and keeps only the root as a typed
 * field; the checks sit inside inflate and there is no separate bind.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlFragmentAudioBookTimerLayoutBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  public BlFragmentAudioBookTimerLayoutBinding(@NonNull BlThemeLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentAudioBookTimerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentAudioBookTimerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; addView runs before the checks, so a
    // failed check leaves the root attached.
    View root = inflater.inflate(R.layout.bl_fragment_audio_book_timer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.timing_listview;
      // Order decides the report: if both timing_listview and tv_close are missing, id is still
      // R.id.timing_listview when the first break exits, so only that one is named.
      ListView timingListview = (ListView) c_2.q(R.id.timing_listview, root);
      if (timingListview == null) {
        break missingId;
      }

      id = R.id.timing_window_close;
      BlThemeImageView timingWindowClose = (BlThemeImageView) c_2.q(R.id.timing_window_close, root);
      if (timingWindowClose == null) {
        break missingId;
      }

      id = R.id.tv_close;
      BlThemeTextView tvClose = (BlThemeTextView) c_2.q(R.id.tv_close, root);
      if (tvClose == null) {
        break missingId;
      }

      // Runs only when all three lookups are non-null; root must be a BlThemeLinearLayout for the
      // cast.
      return new BlFragmentAudioBookTimerLayoutBinding((BlThemeLinearLayout) root);
    }
    // getResourceName turns the stored int back into the resource's full name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
