/*
 * Wraps the slide book last-page layout, whose single top element is a BlReaderBookLastPageLayout,
 * so the binding stores just that root and does no child lookups. Inflation goes through the
 * three-argument inflate, which can attach the root to a parent before casting it.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavik.reader.bl.R;
import com.teltavik.reader.main.mvvm.read.widget.BlReaderBookLastPageLayout;

public final class BlReaderSlideBookLastPageLayoutBinding implements ViewBinding {
  @NonNull
  public final BlReaderBookLastPageLayout rootView;

  public BlReaderSlideBookLastPageLayoutBinding(@NonNull BlReaderBookLastPageLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderSlideBookLastPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderSlideBookLastPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachment is left to the addView call, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.bl_reader_slide_book_last_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Guard before the cast: a null root ends in NullPointerException with message rootView.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    return new BlReaderSlideBookLastPageLayoutBinding((BlReaderBookLastPageLayout) root);
  }
}
