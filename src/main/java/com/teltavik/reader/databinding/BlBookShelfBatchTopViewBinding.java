/*
 * Wraps the bl_book_shelf_batch_top_view layout in a binding with a ConstraintLayout root and four
 * required children. inflate creates the tree and forwards it to bind. bind checks the children in
 * order, casts the root partway through, and constructs the binding once all are found. Each
 * binding is a separate, immutable holder for one view tree.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.ui.BlAlphaThemeImageView;

public final class BlBookShelfBatchTopViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlThemeTextView bpDone;

  @NonNull
  public final BlThemeTextView bpTitle;

  /**
   * Typed as BlAlphaThemeImageView and filled from the iv_background ID.
   */
  @NonNull
  public final BlAlphaThemeImageView backgroundImage;

  @NonNull
  public final RelativeLayout topViewLayout;

  /**
   * Stores the references as passed; bind ensures that none is null.
   */
  public BlBookShelfBatchTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlThemeTextView bpDone, @NonNull BlThemeTextView bpTitle,
      @NonNull BlAlphaThemeImageView backgroundImage, @NonNull RelativeLayout topViewLayout) {
    this.rootView = rootView;
    this.bpDone = bpDone;
    this.bpTitle = bpTitle;
    this.backgroundImage = backgroundImage;
    this.topViewLayout = topViewLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlBookShelfBatchTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlBookShelfBatchTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the root is attached by hand below;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bl_book_shelf_batch_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlBookShelfBatchTopViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // A null lookup breaks out with id holding the ID just tried, so the error path reports
    // exactly that ID.
    missingId: {
      id = R.id.bp_done;
      BlThemeTextView bpDone = (BlThemeTextView) c_2.q(R.id.bp_done, rootView);
      if (bpDone == null) {
        break missingId;
      }

      id = R.id.bp_title;
      BlThemeTextView bpTitle = (BlThemeTextView) c_2.q(R.id.bp_title, rootView);
      if (bpTitle == null) {
        break missingId;
      }

      // The root is cast after bp_done and bp_title are checked but before the other two IDs. If
      // the root is not a ConstraintLayout, ClassCastException is thrown and iv_background and
      // rl_top_view are never checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_background;
      BlAlphaThemeImageView backgroundImage = (BlAlphaThemeImageView) c_2.q(R.id.iv_background, rootView);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.rl_top_view;
      RelativeLayout topViewLayout = (RelativeLayout) c_2.q(R.id.rl_top_view, rootView);
      if (topViewLayout == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new BlBookShelfBatchTopViewBinding(rootLayout, bpDone, bpTitle, backgroundImage,
          topViewLayout);
    }
    // Builds the message from the package:type/entry name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
