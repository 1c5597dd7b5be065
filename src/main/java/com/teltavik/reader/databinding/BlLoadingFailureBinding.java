/*
 * Binds one inflated bl_loading_failure layout, exposing its LinearLayout root and seven children
 * as final fields. The inflate overloads create the tree and delegate to bind, which tests the
 * seven IDs in a fixed sequence and builds the binding only if all are present. When one is
 * absent, later IDs are not examined and the thrown NullPointerException names the first failing
 * one.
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

public final class BlLoadingFailureBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlThemeTextView tvChapterFeedback;

  @NonNull
  public final BlThemeTextView tvErrorMsg;

  @NonNull
  public final BlThemeTextView tvFailBookName;

  @NonNull
  public final LinearLayout tvFailTitleView;

  @NonNull
  public final BlThemeTextView tvFailingReadingTitle;

  @NonNull
  public final BlThemeTextView tvFeedback;

  @NonNull
  public final BlThemeTextView tvRefresh;

  /**
   * Stores each view unchecked; the null checks live in bind.
   */
  public BlLoadingFailureBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeTextView tvChapterFeedback, @NonNull BlThemeTextView tvErrorMsg,
      @NonNull BlThemeTextView tvFailBookName, @NonNull LinearLayout tvFailTitleView,
      @NonNull BlThemeTextView tvFailingReadingTitle, @NonNull BlThemeTextView tvFeedback,
      @NonNull BlThemeTextView tvRefresh) {
    this.rootView = rootView;
    this.tvChapterFeedback = tvChapterFeedback;
    this.tvErrorMsg = tvErrorMsg;
    this.tvFailBookName = tvFailBookName;
    this.tvFailTitleView = tvFailTitleView;
    this.tvFailingReadingTitle = tvFailingReadingTitle;
    this.tvFeedback = tvFeedback;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLoadingFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLoadingFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated layout itself, not parent.
    View root = inflater.inflate(R.layout.bl_loading_failure, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the view is added before bind runs,
      // so it stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLoadingFailureBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_chapter_feedback;
      BlThemeTextView tvChapterFeedback = (BlThemeTextView) c_2.q(id, rootView);
      if (tvChapterFeedback == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      BlThemeTextView tvErrorMsg = (BlThemeTextView) c_2.q(id, rootView);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_fail_book_name;
      BlThemeTextView tvFailBookName = (BlThemeTextView) c_2.q(id, rootView);
      if (tvFailBookName == null) {
        break missingId;
      }

      // Cast to LinearLayout despite the tv prefix; a differently typed view under this ID throws
      // ClassCastException.
      id = R.id.tv_fail_title_view;
      LinearLayout tvFailTitleView = (LinearLayout) c_2.q(id, rootView);
      if (tvFailTitleView == null) {
        break missingId;
      }

      id = R.id.tv_failing_reading_title;
      BlThemeTextView tvFailingReadingTitle = (BlThemeTextView) c_2.q(id, rootView);
      if (tvFailingReadingTitle == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      BlThemeTextView tvFeedback = (BlThemeTextView) c_2.q(id, rootView);
      if (tvFeedback == null) {
        break missingId;
      }

      // tv_refresh is the last check, so it is reported only when all six earlier IDs were found.
      id = R.id.tv_refresh;
      BlThemeTextView tvRefresh = (BlThemeTextView) c_2.q(id, rootView);
      if (tvRefresh == null) {
        break missingId;
      }

      return new BlLoadingFailureBinding((LinearLayout) rootView, tvChapterFeedback, tvErrorMsg,
          tvFailBookName, tvFailTitleView, tvFailingReadingTitle, tvFeedback, tvRefresh);
    }
    // id here always equals the ID tested just before the break, e.g. R.id.tv_error_msg when only
    // that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
