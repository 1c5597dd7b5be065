/*
 * Binds the common toolbar layout and exposes its themed root, two action text views, back icon,
 * view stub, divider, title and top view as final fields. inflate only inflates and optionally
 * attaches, then hands the root to bind. bind can also be called on a view that was inflated
 * elsewhere. bind checks a fixed list of ids in order and builds the binding only when every c_2.q
 * result is non-null. The first null result ends the walk and becomes a NullPointerException that
 * names that id.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeView;

public final class BlCommonToolbarBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeTextView actionButton;

  @NonNull
  public final BlThemeTextView actionCustomButton;

  @NonNull
  public final BlThemeImageView actionbarBack;

  /**
   * Held as the ViewStub itself; this binding never inflates it, so whatever it stands for appears
   * only once a caller inflates the stub.
   */
  @NonNull
  public final ViewStub actionbarContainer;

  @NonNull
  public final BlThemeImageView actionbarDivider;

  /**
   * bind fills this with the root view itself, so it and rootView always refer to the same object.
   */
  @NonNull
  public final BlThemeLinearLayout actionbarLayout;

  @NonNull
  public final BlThemeTextView titleView;

  @NonNull
  public final BlThemeView topView;

  public BlCommonToolbarBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeTextView actionButton, @NonNull BlThemeTextView actionCustomButton,
      @NonNull BlThemeImageView actionbarBack, @NonNull ViewStub actionbarContainer,
      @NonNull BlThemeImageView actionbarDivider, @NonNull BlThemeLinearLayout actionbarLayout,
      @NonNull BlThemeTextView titleView, @NonNull BlThemeView topView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionCustomButton = actionCustomButton;
    this.actionbarBack = actionbarBack;
    this.actionbarContainer = actionbarContainer;
    this.actionbarDivider = actionbarDivider;
    this.actionbarLayout = actionbarLayout;
    this.titleView = titleView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlCommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only provides layout params; a true
    // attachToParent requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.bl_common_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a BlThemeLinearLayout, because it is cast to that
   * type partway through. The order of the id checks decides which id is reported when several are
   * missing.
   */
  @NonNull
  public static BlCommonToolbarBinding bind(@NonNull View rootView) {
    // Look up the required child views; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.actionbar_action;
      BlThemeTextView actionButton = (BlThemeTextView) c_2.q(id, rootView);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionbar_action_custom;
      BlThemeTextView actionCustomButton = (BlThemeTextView) c_2.q(id, rootView);
      if (actionCustomButton == null) {
        break missingId;
      }

      id = R.id.actionbar_action_icon;
      BlThemeImageView actionIcon = (BlThemeImageView) c_2.q(id, rootView);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.actionbar_back;
      BlThemeImageView actionbarBack = (BlThemeImageView) c_2.q(id, rootView);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.actionbar_container;
      ViewStub actionbarContainer = (ViewStub) c_2.q(id, rootView);
      if (actionbarContainer == null) {
        break missingId;
      }

      id = R.id.actionbar_divider;
      BlThemeImageView actionbarDivider = (BlThemeImageView) c_2.q(id, rootView);
      if (actionbarDivider == null) {
        break missingId;
      }

      // The root is cast here instead of being found by id, so a root of any other type fails with
      // ClassCastException rather than with the missing-view message.
      BlThemeLinearLayout actionbarLayout = (BlThemeLinearLayout) rootView;

      id = R.id.actionbar_title;
      BlThemeTextView titleView = (BlThemeTextView) c_2.q(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.actionbar_top_view;
      BlThemeView topView = (BlThemeView) c_2.q(id, rootView);
      if (topView == null) {
        break missingId;
      }

      id = R.id.actionbar_view;
      RelativeLayout actionbarView = (RelativeLayout) c_2.q(id, rootView);
      if (actionbarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) c_2.q(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as actionbarLayout.
      return new BlCommonToolbarBinding(actionbarLayout, actionButton, actionCustomButton,
          actionbarBack, actionbarContainer, actionbarDivider, actionbarLayout, titleView, topView);
    }
    // id holds the last id tried. For example, if every view through actionbar_divider is found
    // but actionbar_title is not, the exception names actionbar_title, and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
