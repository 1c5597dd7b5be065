/*
 * Inflates R.layout.bl_item_reading_type_face, whose root is a RelativeLayout, and binds seven
 * child views after checking eight ids. The short inflate forwards with no parent and no attach;
 * the full one inflates, optionally attaches, then checks each id in order and throws on the first
 * missing one. The typeface-name row is required but kept in no field. Several fields drop their
 * id prefixes, for example iv_vip becomes vipIcon.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlRoundedLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar;

/**
 * Unlike the other bindings here, the root is a RelativeLayout, so getRoot returns a
 * RelativeLayout.
 */
public final class BlItemReadingTypeFaceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView typefacePreview;

  @NonNull
  public final AppCompatImageView useChecked;

  @NonNull
  public final AppCompatImageView vipIcon;

  /**
   * Taken from R.id.rbs_progress_bar.
   */
  @NonNull
  public final BlThemeProgressBar progressBar;

  /**
   * Taken from R.id.round_layout; the local variable is named roundLayer but holds the same view.
   */
  @NonNull
  public final BlRoundedLayout roundLayout;

  @NonNull
  public final TextView typefaceName;

  @NonNull
  public final TextView typefaceStatus;

  /**
   * Three AppCompatImageView and two TextView parameters are matched by position, so the argument
   * order in the call below must follow this list.
   */
  public BlItemReadingTypeFaceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView typefacePreview, @NonNull AppCompatImageView useChecked,
      @NonNull AppCompatImageView vipIcon, @NonNull BlThemeProgressBar progressBar,
      @NonNull BlRoundedLayout roundLayout, @NonNull TextView typefaceName,
      @NonNull TextView typefaceStatus) {
    this.rootView = rootView;
    this.typefacePreview = typefacePreview;
    this.useChecked = useChecked;
    this.vipIcon = vipIcon;
    this.progressBar = progressBar;
    this.roundLayout = roundLayout;
    this.typefaceName = typefaceName;
    this.typefaceStatus = typefaceStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemReadingTypeFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attach; the null parent is never touched on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemReadingTypeFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; false defers attaching so it can be done once below.
    View root = inflater.inflate(R.layout.bl_item_reading_type_face, parent, false);
    // True with a null parent fails at addView; the root is attached before the checks, so it
    // stays attached if one fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_typeface_preview;
      AppCompatImageView ivTypefacePreview = (AppCompatImageView) c_2.q(R.id.iv_typeface_preview, root);
      if (ivTypefacePreview == null) {
        break missingId;
      }

      id = R.id.iv_use_checked;
      AppCompatImageView ivUseChecked = (AppCompatImageView) c_2.q(R.id.iv_use_checked, root);
      if (ivUseChecked == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      AppCompatImageView ivVip = (AppCompatImageView) c_2.q(R.id.iv_vip, root);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.rbs_progress_bar;
      BlThemeProgressBar rbsProgressBar = (BlThemeProgressBar) c_2.q(R.id.rbs_progress_bar, root);
      if (rbsProgressBar == null) {
        break missingId;
      }

      // The row must exist for inflation to succeed, though no field keeps it.
      id = R.id.rl_typeface_name;
      RelativeLayout rlTypefaceName = (RelativeLayout) c_2.q(R.id.rl_typeface_name, root);
      if (rlTypefaceName == null) {
        break missingId;
      }

      id = R.id.round_layout;
      BlRoundedLayout roundLayer = (BlRoundedLayout) c_2.q(R.id.round_layout, root);
      if (roundLayer == null) {
        break missingId;
      }

      id = R.id.tv_typeface_name;
      TextView tvTypefaceName = (TextView) c_2.q(R.id.tv_typeface_name, root);
      if (tvTypefaceName == null) {
        break missingId;
      }

      id = R.id.tv_typeface_status;
      TextView tvTypefaceStatus = (TextView) c_2.q(R.id.tv_typeface_status, root);
      if (tvTypefaceStatus == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root element is not a
      // RelativeLayout.
      return new BlItemReadingTypeFaceBinding((RelativeLayout) root, ivTypefacePreview, ivUseChecked,
          ivVip, rbsProgressBar, roundLayer, tvTypefaceName, tvTypefaceStatus);
    }
    // For a missing iv_use_checked the message names package:id/iv_use_checked, and the lookups
    // after it never run.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
