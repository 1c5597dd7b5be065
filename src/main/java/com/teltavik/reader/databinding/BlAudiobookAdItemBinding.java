/*
 * Binds the bl_audiobook_ad_item layout, a LinearLayout root whose ad parts are checked one by one
 * after inflation. inflate may attach the root, then walks eleven ids in a fixed order inside a
 * labelled block. It either builds the binding from the views it keeps as fields or throws, naming
 * the first id whose lookup gave null. The kept views are the poster, icon, title, description,
 * call-to-action button, video and rating frames, promote text and options frame.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeButton;
import com.teltavik.reader.main.ui.BlFlowAdView;

/**
 * Instances hold only references to views owned by the inflated tree. Every field is final and set
 * once, and none is null when the binding is built by inflate.
 */
public final class BlAudiobookAdItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlThemeButton audiobookAdCtaButton;

  @NonNull
  public final TextView audiobookAdDesc;

  @NonNull
  public final ImageView audiobookAdIcon;

  @NonNull
  public final ImageView audiobookAdPoster;

  @NonNull
  public final TextView audiobookAdTitle;

  @NonNull
  public final FrameLayout audiobookAdVideo;

  @NonNull
  public final TextView audiobookAdsPromote;

  @NonNull
  public final FrameLayout audiobookAdsRatingView;

  @NonNull
  public final FrameLayout audiobookOptionsView;

  /**
   * Takes the root and nine children in the same order as the fields. inflate passes them only
   * after checking that each lookup returned non-null.
   */
  public BlAudiobookAdItemBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeButton audiobookAdCtaButton, @NonNull TextView audiobookAdDesc,
      @NonNull ImageView audiobookAdIcon, @NonNull ImageView audiobookAdPoster,
      @NonNull TextView audiobookAdTitle, @NonNull FrameLayout audiobookAdVideo,
      @NonNull TextView audiobookAdsPromote, @NonNull FrameLayout audiobookAdsRatingView,
      @NonNull FrameLayout audiobookOptionsView) {
    this.rootView = rootView;
    this.audiobookAdCtaButton = audiobookAdCtaButton;
    this.audiobookAdDesc = audiobookAdDesc;
    this.audiobookAdIcon = audiobookAdIcon;
    this.audiobookAdPoster = audiobookAdPoster;
    this.audiobookAdTitle = audiobookAdTitle;
    this.audiobookAdVideo = audiobookAdVideo;
    this.audiobookAdsPromote = audiobookAdsPromote;
    this.audiobookAdsRatingView = audiobookAdsRatingView;
    this.audiobookOptionsView = audiobookOptionsView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlAudiobookAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlAudiobookAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the root get its layout parameters from parent. When
    // attachToParent is true and parent is null, addView throws before any id is checked.
    View root = inflater.inflate(R.layout.bl_audiobook_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id is overwritten before each lookup, so when a lookup gives null and the block is left, id
    // still names that child. For example, if audiobookAdTitle is absent, the first four lookups
    // succeed and the message names audiobookAdTitle.
    int id;
    missingId: {
      id = R.id.audiobookAdCtaButton;
      BlThemeButton audiobookAdCtaButton = (BlThemeButton) c_2.q(R.id.audiobookAdCtaButton, root);
      if (audiobookAdCtaButton == null) {
        break missingId;
      }

      id = R.id.audiobookAdDesc;
      TextView audiobookAdDesc = (TextView) c_2.q(R.id.audiobookAdDesc, root);
      if (audiobookAdDesc == null) {
        break missingId;
      }

      id = R.id.audiobookAdIcon;
      ImageView audiobookAdIcon = (ImageView) c_2.q(R.id.audiobookAdIcon, root);
      if (audiobookAdIcon == null) {
        break missingId;
      }

      id = R.id.audiobookAdPoster;
      ImageView audiobookAdPoster = (ImageView) c_2.q(R.id.audiobookAdPoster, root);
      if (audiobookAdPoster == null) {
        break missingId;
      }

      id = R.id.audiobookAdTitle;
      TextView audiobookAdTitle = (TextView) c_2.q(R.id.audiobookAdTitle, root);
      if (audiobookAdTitle == null) {
        break missingId;
      }

      id = R.id.audiobookAdVideo;
      FrameLayout audiobookAdVideo = (FrameLayout) c_2.q(R.id.audiobookAdVideo, root);
      if (audiobookAdVideo == null) {
        break missingId;
      }

      id = R.id.audiobookAdsPromote;
      TextView audiobookAdsPromote = (TextView) c_2.q(R.id.audiobookAdsPromote, root);
      if (audiobookAdsPromote == null) {
        break missingId;
      }

      id = R.id.audiobookAdsRatingView;
      FrameLayout audiobookAdsRatingView = (FrameLayout) c_2.q(R.id.audiobookAdsRatingView, root);
      if (audiobookAdsRatingView == null) {
        break missingId;
      }

      id = R.id.audiobookOptionsView;
      FrameLayout audiobookOptionsView = (FrameLayout) c_2.q(R.id.audiobookOptionsView, root);
      if (audiobookOptionsView == null) {
        break missingId;
      }

      // mis_click_view and tvAdsExtraView must also be present and of these types for inflation to
      // succeed.
      id = R.id.mis_click_view;
      BlFlowAdView misClickView = (BlFlowAdView) c_2.q(R.id.mis_click_view, root);
      if (misClickView == null) {
        break missingId;
      }

      id = R.id.tvAdsExtraView;
      LinearLayout tvAdsExtraView = (LinearLayout) c_2.q(R.id.tvAdsExtraView, root);
      if (tvAdsExtraView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be of that type or a
      // ClassCastException is thrown.
      return new BlAudiobookAdItemBinding((LinearLayout) root, audiobookAdCtaButton,
          audiobookAdDesc, audiobookAdIcon, audiobookAdPoster, audiobookAdTitle, audiobookAdVideo,
          audiobookAdsPromote, audiobookAdsRatingView, audiobookOptionsView);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. The
    // thrown type is NullPointerException, so callers that catch by type must catch that.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
