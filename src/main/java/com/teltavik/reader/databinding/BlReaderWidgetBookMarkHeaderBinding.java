/*
 * Builds a holder for the bookmark header layout that keeps only its ConstraintLayout root.
 * inflate still requires four children: an arrow image, a bookmark image, a LinearLayout and a
 * tips text. It checks them in order and stops at the first null, raising a NullPointerException
 * that names that id.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlReaderWidgetBookMarkHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the root is stored; the four children checked in inflate must be fetched from getRoot()
   * by anyone who needs them.
   */
  public BlReaderWidgetBookMarkHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderWidgetBookMarkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderWidgetBookMarkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater; when a parent is given, it only shapes the layout
    // parameters until the addView step.
    View rootView = inflater.inflate(R.layout.bl_reader_widget_book_mark_header, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // These checks make the listed ids part of the layout's contract: removing any one of them
      // makes inflate throw, even though none of them is kept.
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = c_2.q(R.id.iv_arrow, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_book_mark;
      AppCompatImageView ivBookMark = c_2.q(R.id.iv_book_mark, rootView);
      if (ivBookMark == null) {
        break missingId;
      }

      id = R.id.ll_mark;
      LinearLayout llMark = c_2.q(R.id.ll_mark, rootView);
      if (llMark == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      BlThemeTextView tvTips = c_2.q(R.id.tv_tips, rootView);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and is reached only after all four children
      // pass.
      return new BlReaderWidgetBookMarkHeaderBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
