/*
 * Wraps the bl_book_shelf_batch_bottom_view layout in a binding that exposes its LinearLayout root
 * and nine required children. inflate creates the view tree and hands it to bind. bind checks
 * eleven child IDs in a fixed order and builds the binding only when every one resolves. If any is
 * absent, it throws a NullPointerException that names the first ID not found. Every call produces
 * a separate binding, and no state is shared between them.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

/**
 * Its fields pair a container view with the text or icon inside it, for example bpDeleteView with
 * bpDelete and bpSelectAllView with bpSelectAll and bpSelectAllIcon.
 */
public final class BlBookShelfBatchBottomViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlThemeLinearLayout batchDetailView;

  @NonNull
  public final BlThemeLinearLayout bpCategoryView;

  @NonNull
  public final BlThemeTextView bpDelete;

  @NonNull
  public final BlThemeLinearLayout bpDeleteView;

  @NonNull
  public final BlThemeTextView bpFlagTop;

  @NonNull
  public final BlThemeLinearLayout bpFlagTopView;

  @NonNull
  public final BlThemeImageView bpSelectAllIcon;

  @NonNull
  public final BlThemeTextView bpSelectAll;

  @NonNull
  public final BlThemeLinearLayout bpSelectAllView;

  /**
   * Takes the nine children in the same order as the fields and stores them unchecked; the
   * non-null guarantee comes from bind.
   */
  public BlBookShelfBatchBottomViewBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeLinearLayout batchDetailView,
      @NonNull BlThemeLinearLayout bpCategoryView, @NonNull BlThemeTextView bpDelete,
      @NonNull BlThemeLinearLayout bpDeleteView, @NonNull BlThemeTextView bpFlagTop,
      @NonNull BlThemeLinearLayout bpFlagTopView, @NonNull BlThemeImageView bpSelectAllIcon,
      @NonNull BlThemeTextView bpSelectAll, @NonNull BlThemeLinearLayout bpSelectAllView) {
    this.rootView = rootView;
    this.batchDetailView = batchDetailView;
    this.bpCategoryView = bpCategoryView;
    this.bpDelete = bpDelete;
    this.bpDeleteView = bpDeleteView;
    this.bpFlagTop = bpFlagTop;
    this.bpFlagTopView = bpFlagTopView;
    this.bpSelectAllIcon = bpSelectAllIcon;
    this.bpSelectAll = bpSelectAll;
    this.bpSelectAllView = bpSelectAllView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlBookShelfBatchBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlBookShelfBatchBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only as the source of layout params here, and attaching happens explicitly
    // afterwards; passing true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.bl_book_shelf_batch_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so the same checks hold for freshly inflated and existing
    // views.
    return bind(root);
  }

  @NonNull
  public static BlBookShelfBatchBottomViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // Each null result breaks out of this block, and id keeps the last ID set; for example, if
    // bp_delete_view is the first absent ID, the five checks before it pass and id equals
    // R.id.bp_delete_view.
    missingId: {
      id = R.id.batch_detail;
      BlThemeTextView batchDetail = (BlThemeTextView) c_2.q(R.id.batch_detail, rootView);
      if (batchDetail == null) {
        break missingId;
      }

      id = R.id.batch_detail_view;
      BlThemeLinearLayout batchDetailView = (BlThemeLinearLayout) c_2.q(R.id.batch_detail_view, rootView);
      if (batchDetailView == null) {
        break missingId;
      }

      id = R.id.bp_category;
      BlThemeTextView bpCategory = (BlThemeTextView) c_2.q(R.id.bp_category, rootView);
      if (bpCategory == null) {
        break missingId;
      }

      id = R.id.bp_category_view;
      BlThemeLinearLayout bpCategoryView = (BlThemeLinearLayout) c_2.q(R.id.bp_category_view, rootView);
      if (bpCategoryView == null) {
        break missingId;
      }

      // Each cast throws ClassCastException if a found view has another type, for example if
      // bp_delete is not a BlThemeTextView.
      id = R.id.bp_delete;
      BlThemeTextView bpDelete = (BlThemeTextView) c_2.q(R.id.bp_delete, rootView);
      if (bpDelete == null) {
        break missingId;
      }

      id = R.id.bp_delete_view;
      BlThemeLinearLayout bpDeleteView = (BlThemeLinearLayout) c_2.q(R.id.bp_delete_view, rootView);
      if (bpDeleteView == null) {
        break missingId;
      }

      id = R.id.bp_flag_top;
      BlThemeTextView bpFlagTop = (BlThemeTextView) c_2.q(R.id.bp_flag_top, rootView);
      if (bpFlagTop == null) {
        break missingId;
      }

      id = R.id.bp_flag_top_view;
      BlThemeLinearLayout bpFlagTopView = (BlThemeLinearLayout) c_2.q(R.id.bp_flag_top_view, rootView);
      if (bpFlagTopView == null) {
        break missingId;
      }

      // The icon ID is bp_iv_select_all, while the field it fills is named bpSelectAllIcon.
      id = R.id.bp_iv_select_all;
      BlThemeImageView bpSelectAllIcon = (BlThemeImageView) c_2.q(R.id.bp_iv_select_all, rootView);
      if (bpSelectAllIcon == null) {
        break missingId;
      }

      id = R.id.bp_select_all;
      BlThemeTextView bpSelectAll = (BlThemeTextView) c_2.q(R.id.bp_select_all, rootView);
      if (bpSelectAll == null) {
        break missingId;
      }

      id = R.id.bp_select_all_view;
      BlThemeLinearLayout bpSelectAllView = (BlThemeLinearLayout) c_2.q(R.id.bp_select_all_view, rootView);
      if (bpSelectAllView == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass; the root cast throws ClassCastException unless
      // the root is a LinearLayout.
      return new BlBookShelfBatchBottomViewBinding((LinearLayout) rootView, batchDetailView,
          bpCategoryView, bpDelete, bpDeleteView, bpFlagTop, bpFlagTopView, bpSelectAllIcon,
          bpSelectAll, bpSelectAllView);
    }
    // getResourceName gives the package:type/entry form of the ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
