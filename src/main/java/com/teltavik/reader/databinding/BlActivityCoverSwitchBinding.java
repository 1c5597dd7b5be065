/*
 * Inflates bl_activity_cover_switch and binds its book-name field, clear button, cover grid and
 * search text under a BlThemeLinearLayout root. The three-argument inflate runs the lookups in a
 * fixed order and builds the binding only when each one yields a view. The first null result
 * throws a NullPointerException naming that id. getRoot returns the root for display.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeEditText;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlActivityCoverSwitchBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout root;

  @NonNull
  public final BlThemeImageView btnClearSearchText;

  @NonNull
  public final BlThemeEditText etBookName;

  @NonNull
  public final GridView gvCoverList;

  @NonNull
  public final BlThemeTextView tvSearchCover;

  /**
   * Only assigns the five references. Parameter order is root, clear button, edit text, grid, then
   * search text, and inflate's call must match it.
   */
  public BlActivityCoverSwitchBinding(@NonNull BlThemeLinearLayout root,
      @NonNull BlThemeImageView btnClearSearchText, @NonNull BlThemeEditText etBookName,
      @NonNull GridView gvCoverList, @NonNull BlThemeTextView tvSearchCover) {
    this.root = root;
    this.btnClearSearchText = btnClearSearchText;
    this.etBookName = etBookName;
    this.gvCoverList = gvCoverList;
    this.tvSearchCover = tvSearchCover;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BlActivityCoverSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityCoverSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.bl_activity_cover_switch, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Lookups run in this fixed order, so when several views are absent only the earliest one is
    // reported.
    missingId: {
      id = R.id.btn_clear_search_text;
      BlThemeImageView btnClearSearchText = (BlThemeImageView) c_2.q(id, rootView);
      if (btnClearSearchText == null) {
        break missingId;
      }

      id = R.id.et_book_name;
      BlThemeEditText etBookName = (BlThemeEditText) c_2.q(id, rootView);
      if (etBookName == null) {
        break missingId;
      }

      id = R.id.gv_cover_list;
      // GridView is the platform widget, unlike the themed views around it, so the layout must
      // declare that class (or a subclass) under gv_cover_list.
      GridView gvCoverList = (GridView) c_2.q(id, rootView);
      if (gvCoverList == null) {
        break missingId;
      }

      // This id must resolve before tv_search_cover is looked up, so its absence stops inflate
      // even if every other view exists.
      id = R.id.search_view;
      BlThemeLinearLayout searchView = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_search_cover;
      BlThemeTextView tvSearchCover = (BlThemeTextView) c_2.q(id, rootView);
      if (tvSearchCover == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, and rootView must be a BlThemeLinearLayout
      // for the cast.
      return new BlActivityCoverSwitchBinding((BlThemeLinearLayout) rootView, btnClearSearchText,
          etBookName, gvCoverList, tvSearchCover);
    }
    // id holds whichever lookup failed last, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
