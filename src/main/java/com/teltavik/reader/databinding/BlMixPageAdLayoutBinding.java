/*
 * Binds the page ad layout, exposing its block, top and bottom containers, the two joint frames
 * and the close button as typed fields. inflate does all eight lookups in a fixed order and builds
 * the binding only if each one succeeds. Otherwise it throws NullPointerException naming the first
 * absent id. Every looked-up view is kept, so the fields match the lookups one to one.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.main.ad.view.container.BlPageAdContainer;

public final class BlMixPageAdLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adBlockContainer;

  /**
   * adBlockVideoView and adBlockVipView share the type BlThemeLinearLayout and are told apart only
   * by their ids.
   */
  @NonNull
  public final BlThemeLinearLayout adBlockVideoView;

  @NonNull
  public final BlThemeLinearLayout adBlockVipView;

  /**
   * The bottom container is a BlPageAdContainer, while the top one is a plain ConstraintLayout, so
   * the two casts differ.
   */
  @NonNull
  public final BlPageAdContainer adContainerBottom;

  @NonNull
  public final ConstraintLayout adContainerTop;

  @NonNull
  public final FrameLayout adsContainerJointLeft;

  @NonNull
  public final FrameLayout adsContainerJointRight;

  @NonNull
  public final BlThemeImageView closePageAdButton;

  /**
   * Assigns nine references as given without checks; code that builds the binding directly must
   * supply non-null views itself.
   */
  public BlMixPageAdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adBlockContainer, @NonNull BlThemeLinearLayout adBlockVideoView,
      @NonNull BlThemeLinearLayout adBlockVipView, @NonNull BlPageAdContainer adContainerBottom,
      @NonNull ConstraintLayout adContainerTop, @NonNull FrameLayout adsContainerJointLeft,
      @NonNull FrameLayout adsContainerJointRight, @NonNull BlThemeImageView closePageAdButton) {
    this.rootView = rootView;
    this.adBlockContainer = adBlockContainer;
    this.adBlockVideoView = adBlockVideoView;
    this.adBlockVipView = adBlockVipView;
    this.adContainerBottom = adContainerBottom;
    this.adContainerTop = adContainerTop;
    this.adsContainerJointLeft = adsContainerJointLeft;
    this.adsContainerJointRight = adsContainerJointRight;
    this.closePageAdButton = closePageAdButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlMixPageAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlMixPageAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; attaching happens below, so the same root is used
    // whether or not a parent is given.
    View root = inflater.inflate(R.layout.bl_mix_page_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each break leaves id at the failing lookup. For example, with adContainerTop missing, the
    // first four lookups pass, the block exits at the fifth, and the two joint frames and the
    // close button are never looked up.
    missingId: {
      id = R.id.adBlockContainer;
      LinearLayout adBlockContainer = (LinearLayout) c_2.q(id, root);
      if (adBlockContainer == null) {
        break missingId;
      }

      id = R.id.adBlockVideoView;
      BlThemeLinearLayout adBlockVideoView = (BlThemeLinearLayout) c_2.q(id, root);
      if (adBlockVideoView == null) {
        break missingId;
      }

      id = R.id.adBlockVipView;
      BlThemeLinearLayout adBlockVipView = (BlThemeLinearLayout) c_2.q(id, root);
      if (adBlockVipView == null) {
        break missingId;
      }

      id = R.id.adContainerBottom;
      BlPageAdContainer adContainerBottom = (BlPageAdContainer) c_2.q(id, root);
      if (adContainerBottom == null) {
        break missingId;
      }

      id = R.id.adContainerTop;
      ConstraintLayout adContainerTop = (ConstraintLayout) c_2.q(id, root);
      if (adContainerTop == null) {
        break missingId;
      }

      id = R.id.adsContainerJointLeft;
      FrameLayout adsContainerJointLeft = (FrameLayout) c_2.q(id, root);
      if (adsContainerJointLeft == null) {
        break missingId;
      }

      id = R.id.adsContainerJointRight;
      FrameLayout adsContainerJointRight = (FrameLayout) c_2.q(id, root);
      if (adsContainerJointRight == null) {
        break missingId;
      }

      id = R.id.closePageAdButton;
      BlThemeImageView closePageAdButton = (BlThemeImageView) c_2.q(id, root);
      if (closePageAdButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast runs only once all eight children are found.
      return new BlMixPageAdLayoutBinding((RelativeLayout) root, adBlockContainer,
          adBlockVideoView, adBlockVipView, adContainerBottom, adContainerTop,
          adsContainerJointLeft, adsContainerJointRight, closePageAdButton);
    }
    // getResourceName converts the saved id into its resource name, so the message identifies the
    // view rather than giving a raw number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
