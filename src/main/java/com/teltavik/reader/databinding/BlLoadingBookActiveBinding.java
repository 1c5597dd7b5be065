/*
 * Holds the views of one inflated bl_loading_book_active layout: a LinearLayout root and six
 * children, five of them BlThemeTextView and one a LinearLayout title container. inflate builds
 * the view tree and hands it to bind, which tests the six child IDs in order and calls the
 * constructor only once every one produced a non-null view; otherwise it throws a
 * NullPointerException naming the first missing ID.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlLoadingBookActiveBinding implements ViewBinding {
  /**
   * bind casts the supplied root to LinearLayout only after the child checks, so a wrongly typed
   * root surfaces as ClassCastException rather than a missing-ID error.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlThemeTextView tvActiveReadingBookName;

  @NonNull
  public final BlThemeTextView tvActiveReadingContent;

  @NonNull
  public final BlThemeTextView tvActiveReadingPurchaseVideo;

  @NonNull
  public final BlThemeTextView tvActiveReadingTitle;

  @NonNull
  public final LinearLayout tvActiveReadingTitleView;

  @NonNull
  public final BlThemeTextView tvActiveReadingVip;

  /**
   * Parameter order must match the call in bind; several adjacent parameters share the
   * BlThemeTextView type, so a swap would still compile.
   */
  public BlLoadingBookActiveBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeTextView tvActiveReadingBookName, @NonNull BlThemeTextView tvActiveReadingContent,
      @NonNull BlThemeTextView tvActiveReadingPurchaseVideo,
      @NonNull BlThemeTextView tvActiveReadingTitle,
      @NonNull LinearLayout tvActiveReadingTitleView,
      @NonNull BlThemeTextView tvActiveReadingVip) {
    this.rootView = rootView;
    this.tvActiveReadingBookName = tvActiveReadingBookName;
    this.tvActiveReadingContent = tvActiveReadingContent;
    this.tvActiveReadingPurchaseVideo = tvActiveReadingPurchaseVideo;
    this.tvActiveReadingTitle = tvActiveReadingTitle;
    this.tvActiveReadingTitleView = tvActiveReadingTitleView;
    this.tvActiveReadingVip = tvActiveReadingVip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLoadingBookActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLoadingBookActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root itself because attachToRoot is false; parent, when
    // given, only provides LayoutParams until the addView below.
    View root = inflater.inflate(R.layout.bl_loading_book_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLoadingBookActiveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed check jump straight to the error path with id still naming
    // that child.
    missingId: {
      id = R.id.tv_active_reading_book_name;
      BlThemeTextView tvActiveReadingBookName = (BlThemeTextView) c_2.q(id, rootView);
      if (tvActiveReadingBookName == null) {
        break missingId;
      }

      id = R.id.tv_active_reading_content;
      BlThemeTextView tvActiveReadingContent = (BlThemeTextView) c_2.q(id, rootView);
      if (tvActiveReadingContent == null) {
        break missingId;
      }

      id = R.id.tv_active_reading_purchase_video;
      BlThemeTextView tvActiveReadingPurchaseVideo = (BlThemeTextView) c_2.q(id, rootView);
      if (tvActiveReadingPurchaseVideo == null) {
        break missingId;
      }

      id = R.id.tv_active_reading_title;
      BlThemeTextView tvActiveReadingTitle = (BlThemeTextView) c_2.q(id, rootView);
      if (tvActiveReadingTitle == null) {
        break missingId;
      }

      // This ID is cast to LinearLayout, so a view of another class with this ID throws
      // ClassCastException instead of reaching the null check.
      id = R.id.tv_active_reading_title_view;
      LinearLayout tvActiveReadingTitleView = (LinearLayout) c_2.q(id, rootView);
      if (tvActiveReadingTitleView == null) {
        break missingId;
      }

      id = R.id.tv_active_reading_vip;
      BlThemeTextView tvActiveReadingVip = (BlThemeTextView) c_2.q(id, rootView);
      if (tvActiveReadingVip == null) {
        break missingId;
      }

      return new BlLoadingBookActiveBinding((LinearLayout) rootView, tvActiveReadingBookName,
          tvActiveReadingContent, tvActiveReadingPurchaseVideo, tvActiveReadingTitle,
          tvActiveReadingTitleView, tvActiveReadingVip);
    }
    // Runs only after a break; the label and this local share the name missingId, which Java
    // permits because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
