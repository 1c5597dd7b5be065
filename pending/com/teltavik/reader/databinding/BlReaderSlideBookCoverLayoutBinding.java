/*
 * Wraps the slide book cover layout, whose root is itself a BlReaderBookCoverLayout, so the
 * binding holds only that root and checks no child IDs. The three-argument inflate optionally
 * attaches the root to the parent, then casts it and builds the binding.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavik.reader.bl.R;
import com.teltavik.reader.main.mvvm.read.widget.BlReaderBookCoverLayout;

public final class BlReaderSlideBookCoverLayoutBinding implements ViewBinding {
  @NonNull
  public final BlReaderBookCoverLayout rootView;

  public BlReaderSlideBookCoverLayoutBinding(@NonNull BlReaderBookCoverLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderSlideBookCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderSlideBookCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_reader_slide_book_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A null root throws NullPointerException with message rootView instead of producing a binding
    // with a null root.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout's top element is not a
    // BlReaderBookCoverLayout.
    return new BlReaderSlideBookCoverLayoutBinding((BlReaderBookCoverLayout) root);
  }
}
