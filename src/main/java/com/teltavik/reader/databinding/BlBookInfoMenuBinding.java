/*
 * Wraps the bl_book_info_menu layout in an object with typed, final references to its root and
 * four required children. inflate builds the view tree and passes it to bind, which checks each
 * child in a fixed order and then calls the constructor. Nothing is cached or shared between
 * instances, so each inflate or bind call yields a new binding tied to one view tree.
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

public final class BlBookInfoMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlThemeLinearLayout llContent;

  @NonNull
  public final BlThemeImageView menuIconBookImport;

  @NonNull
  public final BlThemeLinearLayout menuReport;

  @NonNull
  public final BlThemeTextView tvReport;

  /**
   * Stores the given views without checking them; bind is the path that ensures every argument is
   * non-null before this runs.
   */
  public BlBookInfoMenuBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeLinearLayout llContent, @NonNull BlThemeImageView menuIconBookImport,
      @NonNull BlThemeLinearLayout menuReport, @NonNull BlThemeTextView tvReport) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.menuIconBookImport = menuIconBookImport;
    this.menuReport = menuReport;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlBookInfoMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlBookInfoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, and attaching is
    // done by hand below; attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.bl_book_info_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlBookInfoMenuBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // Every failed check breaks to one shared error path, and id still holds the last ID tried;
    // for example, if menu_report is absent, id equals R.id.menu_report when the block is
    // left.
    missingId: {
      id = R.id.ll_content;
      BlThemeLinearLayout llContent = (BlThemeLinearLayout) c_2.q(R.id.ll_content, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.menu_icon_book_import;
      BlThemeImageView menuIconBookImport = (BlThemeImageView) c_2.q(R.id.menu_icon_book_import, rootView);
      if (menuIconBookImport == null) {
        break missingId;
      }

      id = R.id.menu_report;
      BlThemeLinearLayout menuReport = (BlThemeLinearLayout) c_2.q(R.id.menu_report, rootView);
      if (menuReport == null) {
        break missingId;
      }

      id = R.id.tv_report;
      BlThemeTextView tvReport = (BlThemeTextView) c_2.q(R.id.tv_report, rootView);
      if (tvReport == null) {
        break missingId;
      }

      // Reached only after all four checks pass; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new BlBookInfoMenuBinding((LinearLayout) rootView, llContent, menuIconBookImport,
          menuReport, tvReport);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the layout ID and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
