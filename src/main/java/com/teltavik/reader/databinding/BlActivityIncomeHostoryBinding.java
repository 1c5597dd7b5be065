/*
 * Inflates the income history layout and gathers its root, an image view, an indicator, a toolbar
 * layout and a ViewPager2 into one holder whose references never change. Callers go through one of
 * the two static inflate methods, and the constructor only stores what it is given. The longer
 * inflate resolves each view in a fixed order inside a labelled block. The first null result
 * leaves the block and raises a NullPointerException naming that resource. getRoot returns the
 * same root that was inflated, so a screen can install it as its content view.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;

public final class BlActivityIncomeHostoryBinding implements ViewBinding {
  public final BlThemeLinearLayout rootView;

  public final BlThemeImageView actionbarBack;

  public final BlMagicIndicator magicIndicator;

  public final RelativeLayout toolbar;

  public final ViewPager2 viewpager;

  public BlActivityIncomeHostoryBinding(BlThemeLinearLayout rootView,
      BlThemeImageView actionbarBack, BlMagicIndicator magicIndicator,
      RelativeLayout toolbar, ViewPager2 viewpager) {
    this.rootView = rootView;
    this.actionbarBack = actionbarBack;
    this.magicIndicator = magicIndicator;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root's own layout_ attributes get no parent to
   * produce layout params and the caller must place the view itself.
   */
  public static BlActivityIncomeHostoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlActivityIncomeHostoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; a non-null parent only supplies layout params,
    // and attaching is done by addView below. With attachToParent true the parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.bl_activity_income_hostory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Leaving this block by break always leads to the exception below, while returning from inside
    // it means every required view was found.
    missingId: {
      id = R.id.actionbar_back;
      BlThemeImageView actionbarBack = (BlThemeImageView) c_2.q(id, root);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      BlMagicIndicator magicIndicator = (BlMagicIndicator) c_2.q(id, root);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = (RelativeLayout) c_2.q(id, root);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) c_2.q(id, root);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a BlThemeLinearLayout; otherwise a
      // ClassCastException is thrown even though every lookup succeeded.
      return new BlActivityIncomeHostoryBinding((BlThemeLinearLayout) root, actionbarBack,
          magicIndicator, toolbar, viewpager);
    }
    // id still holds the lookup that failed; for example, if the toolbar lookup returned null, id
    // equals R.id.toolbar and its full resource name ends the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
