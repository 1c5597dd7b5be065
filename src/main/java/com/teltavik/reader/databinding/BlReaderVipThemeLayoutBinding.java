/*
 * Builds a typed holder for the theme panel layout, which has separate day and night lists inside
 * a nested scroll view. inflate creates the layout and then checks, in a fixed order, that c_2.q
 * returns non-null for five child ids. The first null is reported as a NullPointerException that
 * uses the id recorded just before the break. The title is checked but not kept.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlReaderVipThemeLayoutBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeImageView closeImage;

  @NonNull
  public final RecyclerView dayThemeList;

  @NonNull
  public final RecyclerView nightThemeList;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The constructor parameters are ordered root, close, scroll, day, night, which differs from the
   * field order. Callers must pass the scroll view second, not last.
   */
  public BlReaderVipThemeLayoutBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeImageView closeImage, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView dayThemeList, @NonNull RecyclerView nightThemeList) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.scrollView = scrollView;
    this.dayThemeList = dayThemeList;
    this.nightThemeList = nightThemeList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderVipThemeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderVipThemeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment happens during inflation, so a non-null parent only provides layout parameters
    // until the explicit addView below.
    View rootView = inflater.inflate(R.layout.bl_reader_vip_theme_layout, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(rootView);
    }
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.iv_close;
      BlThemeImageView closeImage = c_2.q(R.id.iv_close, rootView);
      if (closeImage == null) {
        break missingId;
      }

      // The scroll view is checked before both lists, so a layout missing all three reports
      // nested_scrollview.
      id = R.id.nested_scrollview;
      NestedScrollView scrollView = c_2.q(R.id.nested_scrollview, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rv_day_theme;
      RecyclerView dayThemeList = c_2.q(R.id.rv_day_theme, rootView);
      if (dayThemeList == null) {
        break missingId;
      }

      id = R.id.rv_night_theme;
      RecyclerView nightThemeList = c_2.q(R.id.rv_night_theme, rootView);
      if (nightThemeList == null) {
        break missingId;
      }

      // The title must exist even though it is not stored. If it is absent, inflate throws after
      // the other four views have been found.
      id = R.id.tv_title;
      BlThemeTextView tvTitle = c_2.q(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to BlThemeLinearLayout only after every child passes, so a missing child
      // is reported before a root of the wrong type.
      return new BlReaderVipThemeLayoutBinding((BlThemeLinearLayout) rootView, closeImage,
          scrollView, dayThemeList, nightThemeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
