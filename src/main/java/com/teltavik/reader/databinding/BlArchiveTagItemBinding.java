/*
 * Wraps the single themed text view that is the whole bl_archive_tag_item layout, so the root and
 * the only bound view are one object, reached through rootView or getRoot.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlArchiveTagItemBinding implements ViewBinding {
  @NonNull
  public final BlThemeTextView rootView;

  public BlArchiveTagItemBinding(@NonNull BlThemeTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlArchiveTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlArchiveTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent without attaching lets the root take its layout parameters from parent, and
    // the flag below decides attachment. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bl_archive_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's top element must be a BlThemeTextView, or this cast throws ClassCastException.
    return new BlArchiveTagItemBinding((BlThemeTextView) root);
  }
}
