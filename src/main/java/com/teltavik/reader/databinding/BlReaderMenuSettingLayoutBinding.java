/*
 * Binds the reading settings menu: a CoordinatorLayout root holding one BlReadingSettingLayout.
 * inflate produces the view and passes it to bind. bind casts the root and needs c_2.q to give a
 * non-null result for reading_setting_layout. Otherwise it throws with that id's resource name, so
 * any returned binding has both fields set.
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
import com.teltavik.reader.main.mvvm.read.widget.BlReadingSettingLayout;

public final class BlReaderMenuSettingLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BlReadingSettingLayout settingLayout;

  public BlReaderMenuSettingLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BlReadingSettingLayout settingLayout) {
    this.rootView = rootView;
    this.settingLayout = settingLayout;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderMenuSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderMenuSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_reader_menu_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation is left to bind so that views from other sources get the same checks.
    return bind(root);
  }

  @NonNull
  public static BlReaderMenuSettingLayoutBinding bind(@NonNull View rootView) {
    // The cast runs first, so a wrong root type fails before the setting layout is looked for.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
    int id;
    missingId: {
      // With only one required child, a missing-view failure can only ever name
      // reading_setting_layout.
      id = R.id.reading_setting_layout;
      BlReadingSettingLayout settingLayout = (BlReadingSettingLayout) c_2.q(id, rootView);
      if (settingLayout == null) {
        break missingId;
      }

      return new BlReaderMenuSettingLayoutBinding(coordinatorLayout, settingLayout);
    }
    // The labeled block gives this single check the same throw path as the multi-child bindings,
    // so the exception text matches theirs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
