/*
 * Builds the typed view holder for the bl_activity_tts_optimize layout. Both inflate overloads
 * inflate the layout and pass the root to bind. bind checks nine children in order and builds the
 * binding from seven of them plus the root. The first child that is absent ends binding with a
 * NullPointerException carrying that child's resource name.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlActivityTtsOptimizeBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's root element to be a BlThemeLinearLayout; any other
   * root type throws ClassCastException.
   */
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeTextView bdReading;

  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final BlThemeLinearLayout downloadGoogleTtsEngine;

  @NonNull
  public final BlThemeTextView downloadStatus;

  @NonNull
  public final BlThemeImageView ivGoogleTtsMore;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final LinearLayout ttsOptimizeView;

  /**
   * Holds the seven exposed children; tvGuidePicture and tvGuideTitle are checked in bind but are
   * not arguments here.
   */
  public BlActivityTtsOptimizeBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeTextView bdReading, @NonNull ConstraintLayout clGuide,
      @NonNull BlThemeLinearLayout downloadGoogleTtsEngine,
      @NonNull BlThemeTextView downloadStatus, @NonNull BlThemeImageView ivGoogleTtsMore,
      @NonNull AppCompatImageView ivVip, @NonNull LinearLayout ttsOptimizeView) {
    this.rootView = rootView;
    this.bdReading = bdReading;
    this.clGuide = clGuide;
    this.downloadGoogleTtsEngine = downloadGoogleTtsEngine;
    this.downloadStatus = downloadStatus;
    this.ivGoogleTtsMore = ivGoogleTtsMore;
    this.ivVip = ivVip;
    this.ttsOptimizeView = ttsOptimizeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityTtsOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityTtsOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root even when a parent is
    // given; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.bl_activity_tts_optimize, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static BlActivityTtsOptimizeBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    // The ids are checked in this order, and id keeps the one in progress. For example, with
    // bd_reading present and cl_guide absent, the exception names cl_guide and none of the later
    // lookups run.
    missingId: {
      id = R.id.bd_reading;
      BlThemeTextView bdReading = (BlThemeTextView) c_2.q(id, rootView);
      if (bdReading == null) {
        break missingId;
      }

      id = R.id.cl_guide;
      ConstraintLayout clGuide = (ConstraintLayout) c_2.q(id, rootView);
      if (clGuide == null) {
        break missingId;
      }

      id = R.id.download_google_tts_engine;
      BlThemeLinearLayout downloadGoogleTtsEngine = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (downloadGoogleTtsEngine == null) {
        break missingId;
      }

      id = R.id.download_status;
      BlThemeTextView downloadStatus = (BlThemeTextView) c_2.q(id, rootView);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.iv_google_tts_more;
      BlThemeImageView ivGoogleTtsMore = (BlThemeImageView) c_2.q(id, rootView);
      if (ivGoogleTtsMore == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      AppCompatImageView ivVip = (AppCompatImageView) c_2.q(id, rootView);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tts_optimize_view;
      LinearLayout ttsOptimizeView = (LinearLayout) c_2.q(id, rootView);
      if (ttsOptimizeView == null) {
        break missingId;
      }

      // The guide picture and title must exist for bind to succeed, even though the returned
      // binding holds no field for them.
      id = R.id.tv_guide_picture;
      AppCompatImageView tvGuidePicture = (AppCompatImageView) c_2.q(id, rootView);
      if (tvGuidePicture == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      BlThemeTextView tvGuideTitle = (BlThemeTextView) c_2.q(id, rootView);
      if (tvGuideTitle == null) {
        break missingId;
      }

      return new BlActivityTtsOptimizeBinding((BlThemeLinearLayout) rootView, bdReading, clGuide,
          downloadGoogleTtsEngine, downloadStatus, ivGoogleTtsMore, ivVip, ttsOptimizeView);
    }
    // Reached only by a break, so id is exactly the child that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
