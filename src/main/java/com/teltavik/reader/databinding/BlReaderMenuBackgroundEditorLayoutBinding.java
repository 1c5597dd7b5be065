/*
 * Inflates the background editor menu, whose root is itself a BlReadingBackgroundEditorLayout, and
 * wraps that root with no child lookups. The three-argument inflate is the only construction path
 * besides the public constructor. Its one rule is that root is non-null and of that custom type.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavik.reader.bl.R;
import com.teltavik.reader.main.mvvm.read.widget.BlReadingBackgroundEditorLayout;

public final class BlReaderMenuBackgroundEditorLayoutBinding implements ViewBinding {
  @NonNull
  public final BlReadingBackgroundEditorLayout rootView;

  public BlReaderMenuBackgroundEditorLayoutBinding(
      @NonNull BlReadingBackgroundEditorLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderMenuBackgroundEditorLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderMenuBackgroundEditorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No children are looked up, so any inner view must be reached through rootView itself.
    View root = inflater.inflate(R.layout.bl_reader_menu_background_editor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A null root fails with the message "rootView" rather than the missing-id message the other
    // bindings use.
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    // If the layout's top element is not a BlReadingBackgroundEditorLayout, this cast throws
    // ClassCastException.
    return new BlReaderMenuBackgroundEditorLayoutBinding((BlReadingBackgroundEditorLayout) root);
  }

  @NonNull
  public static BlReaderMenuBackgroundEditorLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BlReaderMenuBackgroundEditorLayoutBinding((BlReadingBackgroundEditorLayout) rootView);
  }
}
