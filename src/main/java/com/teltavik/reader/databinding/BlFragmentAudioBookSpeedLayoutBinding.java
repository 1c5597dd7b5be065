/*
 * Inflates one layout and checks twelve child IDs before wrapping the root, but keeps only the
 * root as a field. The checks live inside the three-argument inflate, and this class offers no
 * method that wraps an already inflated view. A successful inflate shows all twelve IDs were
 * present when it ran.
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
import com.teltavik.reader.main.mvvm.widget.BlThemeDotSeekBar;

public final class BlFragmentAudioBookSpeedLayoutBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  /**
   * Keeps only the root; the constructor does no checks, so the twelve-ID guarantee applies only
   * to objects made by inflate.
   */
  public BlFragmentAudioBookSpeedLayoutBinding(@NonNull BlThemeLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentAudioBookSpeedLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentAudioBookSpeedLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params; attachToParent
    // true then needs a non-null parent, and the root is attached before the checks, so it stays
    // in parent if one fails.
    View root = inflater.inflate(R.layout.bl_fragment_audio_book_speed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.seekBar;
      // Each lookup runs against root, the freshly inflated view; id is set just before so a break
      // leaves it naming this step.
      BlThemeDotSeekBar seekBar = (BlThemeDotSeekBar) c_2.q(R.id.seekBar, root);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.timing_window_close;
      BlThemeImageView timingWindowClose = (BlThemeImageView) c_2.q(R.id.timing_window_close, root);
      if (timingWindowClose == null) {
        break missingId;
      }

      id = R.id.tv_05;
      BlThemeTextView tv05 = (BlThemeTextView) c_2.q(R.id.tv_05, root);
      if (tv05 == null) {
        break missingId;
      }

      id = R.id.tv_10;
      BlThemeTextView tv10 = (BlThemeTextView) c_2.q(R.id.tv_10, root);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv_15;
      BlThemeTextView tv15 = (BlThemeTextView) c_2.q(R.id.tv_15, root);
      if (tv15 == null) {
        break missingId;
      }

      id = R.id.tv_20;
      BlThemeTextView tv20 = (BlThemeTextView) c_2.q(R.id.tv_20, root);
      if (tv20 == null) {
        break missingId;
      }

      id = R.id.tv_25;
      BlThemeTextView tv25 = (BlThemeTextView) c_2.q(R.id.tv_25, root);
      if (tv25 == null) {
        break missingId;
      }

      id = R.id.tv_30;
      BlThemeTextView tv30 = (BlThemeTextView) c_2.q(R.id.tv_30, root);
      if (tv30 == null) {
        break missingId;
      }

      id = R.id.tv_35;
      BlThemeTextView tv35 = (BlThemeTextView) c_2.q(R.id.tv_35, root);
      if (tv35 == null) {
        break missingId;
      }

      id = R.id.tv_close;
      BlThemeTextView tvClose = (BlThemeTextView) c_2.q(R.id.tv_close, root);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      BlThemeTextView tvReset = (BlThemeTextView) c_2.q(R.id.tv_reset, root);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_speed_title;
      BlThemeTextView tvSpeedTitle = (BlThemeTextView) c_2.q(R.id.tv_speed_title, root);
      if (tvSpeedTitle == null) {
        break missingId;
      }

      // root must be a BlThemeLinearLayout or this cast throws ClassCastException; reached only
      // after all twelve checks pass.
      return new BlFragmentAudioBookSpeedLayoutBinding((BlThemeLinearLayout) root);
    }
    // For instance, if tv_reset alone is missing, the first ten lookups pass, id is
    // R.id.tv_reset, and the message ends with its resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
