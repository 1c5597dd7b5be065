/*
 * Wraps the bl_bookrack_batch_top_view layout in typed references to a ConstraintLayout root and
 * four required children. It follows the same steps as the shelf top-view binding, but here the
 * background view is a plain AppCompatImageView. inflate creates the tree and passes it to bind.
 * bind checks each child, casts the root, and then builds the immutable binding or throws for the
 * first absent ID.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlBookrackBatchTopViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlThemeTextView bpDone;

  @NonNull
  public final BlThemeTextView bpTitle;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * Filled from the rl_top_view ID, which must resolve to a RelativeLayout or the cast in bind
   * throws.
   */
  @NonNull
  public final RelativeLayout topViewLayout;

  /**
   * Keeps the references exactly as given; the non-null checks happen in bind.
   */
  public BlBookrackBatchTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlThemeTextView bpDone, @NonNull BlThemeTextView bpTitle,
      @NonNull AppCompatImageView backgroundImage, @NonNull RelativeLayout topViewLayout) {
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
  public static BlBookrackBatchTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlBookrackBatchTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the attaching is done by the explicit addView
    // call, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.bl_bookrack_batch_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlBookrackBatchTopViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // On any null result, control leaves the block with id set to the ID that failed; for example,
    // if iv_background is absent, bp_done and bp_title passed and id equals
    // R.id.iv_background.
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

      // The root is cast in the middle of the checks, so a root that is not a ConstraintLayout
      // throws ClassCastException before iv_background and rl_top_view are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_background;
      // Cast to AppCompatImageView; a view with this ID of another type causes ClassCastException.
      AppCompatImageView backgroundImage = (AppCompatImageView) c_2.q(R.id.iv_background, rootView);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.rl_top_view;
      RelativeLayout topViewLayout = (RelativeLayout) c_2.q(R.id.rl_top_view, rootView);
      if (topViewLayout == null) {
        break missingId;
      }

      return new BlBookrackBatchTopViewBinding(rootLayout, bpDone, bpTitle, backgroundImage,
          topViewLayout);
    }
    // Resolves the ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
