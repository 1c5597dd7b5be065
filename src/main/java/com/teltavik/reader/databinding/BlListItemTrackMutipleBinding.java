/*
 * Wraps one inflated bl_list_item_track_mutiple layout, keeping its root BlThemeLinearLayout and
 * six children in final fields so callers can reach them directly. Both inflate overloads produce
 * the root view and pass it to bind, which checks every required child ID in a fixed order before
 * calling the constructor. The first ID whose c_2.q result is null stops the checks and is
 * reported in a NullPointerException, so a binding obtained through bind never holds a null view.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlListItemTrackMutipleBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind casts the given root to BlThemeLinearLayout, so a root of any
   * other class fails with ClassCastException once all child checks pass.
   */
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeTextView bsAlreadyIn;

  @NonNull
  public final AppCompatImageView cbTrackMultiple;

  @NonNull
  public final BlThemeTextView textviewBookDate;

  @NonNull
  public final BlThemeTextView textviewBookName;

  @NonNull
  public final BlThemeTextView textviewBookSize;

  @NonNull
  public final BlThemeImageView tvType;

  /**
   * Assigns the views without any checks; only bind verifies that each one is non-null before
   * calling this.
   */
  public BlListItemTrackMutipleBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeTextView bsAlreadyIn, @NonNull AppCompatImageView cbTrackMultiple,
      @NonNull BlThemeTextView textviewBookDate, @NonNull BlThemeTextView textviewBookName,
      @NonNull BlThemeTextView textviewBookSize, @NonNull BlThemeImageView tvType) {
    this.rootView = rootView;
    this.bsAlreadyIn = bsAlreadyIn;
    this.cbTrackMultiple = cbTrackMultiple;
    this.textviewBookDate = textviewBookDate;
    this.textviewBookName = textviewBookName;
    this.textviewBookSize = textviewBookSize;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlListItemTrackMutipleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlListItemTrackMutipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root instead of the
    // parent; a non-null parent still supplies LayoutParams, and attaching is left to addView
    // below.
    View root = inflater.inflate(R.layout.bl_list_item_track_mutiple, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlListItemTrackMutipleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each test, so after a break it still holds the failing ID; for example, if
    // cb_track_multiple is absent, the later checks are skipped and the message names
    // cb_track_multiple even when textview_book_date is missing too.
    missingId: {
      id = R.id.bs_already_in;
      BlThemeTextView bsAlreadyIn = (BlThemeTextView) c_2.q(id, rootView);
      if (bsAlreadyIn == null) {
        break missingId;
      }

      id = R.id.cb_track_multiple;
      AppCompatImageView cbTrackMultiple = (AppCompatImageView) c_2.q(id, rootView);
      if (cbTrackMultiple == null) {
        break missingId;
      }

      id = R.id.textview_book_date;
      BlThemeTextView textviewBookDate = (BlThemeTextView) c_2.q(id, rootView);
      if (textviewBookDate == null) {
        break missingId;
      }

      id = R.id.textview_book_name;
      BlThemeTextView textviewBookName = (BlThemeTextView) c_2.q(id, rootView);
      if (textviewBookName == null) {
        break missingId;
      }

      id = R.id.textview_book_size;
      BlThemeTextView textviewBookSize = (BlThemeTextView) c_2.q(id, rootView);
      if (textviewBookSize == null) {
        break missingId;
      }

      // track_info must be present for bind to succeed even though it is not passed to the
      // constructor.
      id = R.id.track_info;
      LinearLayout trackInfo = (LinearLayout) c_2.q(id, rootView);
      if (trackInfo == null) {
        break missingId;
      }

      id = R.id.tv_type;
      BlThemeImageView tvType = (BlThemeImageView) c_2.q(id, rootView);
      if (tvType == null) {
        break missingId;
      }

      return new BlListItemTrackMutipleBinding((BlThemeLinearLayout) rootView, bsAlreadyIn,
          cbTrackMultiple, textviewBookDate, textviewBookName, textviewBookSize, tvType);
    }
    // getResourceName returns the package:type/entry form, so the message ends with id/ and the
    // entry name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
