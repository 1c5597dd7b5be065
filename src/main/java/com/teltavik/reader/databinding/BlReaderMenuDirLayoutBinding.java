/*
 * Binds the reader's directory menu: a CoordinatorLayout root with a background view and a
 * BlReadingDirectoryLayout. inflate only produces the view and hands it to bind. bind casts the
 * root, then needs both children to be present before building the binding, and throws naming the
 * first one that is absent.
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
import com.teltavik.reader.main.mvvm.read.widget.BlReadingDirectoryLayout;

public final class BlReaderMenuDirLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final View bottomSheetBg;

  @NonNull
  public final BlReadingDirectoryLayout directoryLayout;

  public BlReaderMenuDirLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomSheetBg, @NonNull BlReadingDirectoryLayout directoryLayout) {
    this.rootView = rootView;
    this.bottomSheetBg = bottomSheetBg;
    this.directoryLayout = directoryLayout;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderMenuDirLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderMenuDirLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_reader_menu_dir_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Callers that already hold this layout's view can call bind directly and skip inflation.
    return bind(root);
  }

  @NonNull
  public static BlReaderMenuDirLayoutBinding bind(@NonNull View rootView) {
    // The root must be a CoordinatorLayout; a different root type throws ClassCastException before
    // either child is checked.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
    int id;
    missingId: {
      id = R.id.bottom_sheet_bg;
      View bottomSheetBg = c_2.q(id, rootView);
      if (bottomSheetBg == null) {
        break missingId;
      }

      // Checked only after bottom_sheet_bg passes, so if both are absent, the exception names
      // bottom_sheet_bg.
      id = R.id.reading_dir_layout;
      BlReadingDirectoryLayout directoryLayout = (BlReadingDirectoryLayout) c_2.q(id, rootView);
      if (directoryLayout == null) {
        break missingId;
      }

      return new BlReaderMenuDirLayoutBinding(coordinatorLayout, bottomSheetBg,
          directoryLayout);
    }
    // Turns the failing numeric id into its resource name so the exception points at the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
