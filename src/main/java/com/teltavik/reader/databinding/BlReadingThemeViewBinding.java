/*
 * Inflates the bl_reading_theme_view layout and wraps its BlReaderCircularContainerView root.
 * Building the binding also requires iv_theme_night to give a non-null result from c_2.q. If it
 * does not, a NullPointerException carries that id's resource name. The binding exposes only the
 * root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.main.mvvm.read.widget.BlReaderCircularContainerView;

public final class BlReadingThemeViewBinding implements ViewBinding {
  @NonNull
  public final BlReaderCircularContainerView rootView;

  public BlReadingThemeViewBinding(@NonNull BlReaderCircularContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReadingThemeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReadingThemeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_reading_theme_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root is cast before the id check, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      BlReaderCircularContainerView reader = (BlReaderCircularContainerView) root;

      id = R.id.iv_theme_night;
      ImageView ivThemeNight = (ImageView) c_2.q(id, root);
      if (ivThemeNight == null) {
        break missingId;
      }

      return new BlReadingThemeViewBinding(reader);
    }
    // Only iv_theme_night is assigned in the block, so it is the only id this message can name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
