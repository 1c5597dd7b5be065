/*
 * Binds the day/night reading menu, a CoordinatorLayout root holding a background view and a
 * BlReadingDayNightLayout. Unlike inflate-only bindings, the id checks live in bind. So inflate
 * builds a view and delegates, and bind can also wrap a view tree that was already inflated.
 * Either path yields a binding only when both children are present.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.main.mvvm.read.widget.BlReadingDayNightLayout;

public final class BlReaderMenuDayNightLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final View bottomSheetBg;

  @NonNull
  public final BlReadingDayNightLayout dayNightLayout;

  public BlReaderMenuDayNightLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomSheetBg, @NonNull BlReadingDayNightLayout dayNightLayout) {
    this.rootView = rootView;
    this.bottomSheetBg = bottomSheetBg;
    this.dayNightLayout = dayNightLayout;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderMenuDayNightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderMenuDayNightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_reader_menu_day_night_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegating keeps the id checks in one place, so inflated and already-existing views pass the
    // same validation.
    return bind(root);
  }

  @NonNull
  public static BlReaderMenuDayNightLayoutBinding bind(@NonNull View rootView) {
    // The cast comes before any id check, so a non-CoordinatorLayout root fails with
    // ClassCastException rather than the missing-id message.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
    int id;
    missingId: {
      id = R.id.bottom_sheet_bg;
      // bottom_sheet_bg needs no cast because the field is a plain View, so any view type under
      // that id is accepted.
      View bottomSheetBg = c_2.q(id, rootView);
      if (bottomSheetBg == null) {
        break missingId;
      }

      id = R.id.reading_day_night_layout;
      BlReadingDayNightLayout dayNightLayout = (BlReadingDayNightLayout) c_2.q(id, rootView);
      if (dayNightLayout == null) {
        break missingId;
      }

      return new BlReaderMenuDayNightLayoutBinding(coordinatorLayout, bottomSheetBg,
          dayNightLayout);
    }
    // id holds whichever of bottom_sheet_bg or reading_day_night_layout failed first, and
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
