/*
 * Holds the views of the bl_activity_gender_guide layout in one object. inflate builds the tree,
 * attaches it only on request and hands it to bind. bind checks a fixed list of ids in order and
 * stops at the first null c_2.q result, throwing with that id's resource name; if every check
 * passes it builds the binding. Because bind accepts any View, it can also wrap a tree inflated
 * elsewhere, as long as that tree's root is a BlThemeRelativeLayout.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlActivityGenderGuideBinding implements ViewBinding {
  /**
   * This is the same object bind received and cast, and getRoot returns it.
   */
  @NonNull
  public final BlThemeRelativeLayout rootView;

  @NonNull
  public final BlThemeImageView actionbarBack;

  @NonNull
  public final BlThemeTextView enterHint;

  @NonNull
  public final AppCompatImageView genderFemaleMore;

  @NonNull
  public final BlThemeRelativeLayout genderGuideFemale;

  @NonNull
  public final BlThemeRelativeLayout genderGuideMale;

  @NonNull
  public final BlThemeTextView genderGuideSkip;

  @NonNull
  public final LinearLayout genderGuideTitleView;

  @NonNull
  public final AppCompatImageView genderMaleMore;

  @NonNull
  public final BlThemeTextView guideTitle;

  @NonNull
  public final Toolbar toolbar;

  public BlActivityGenderGuideBinding(@NonNull BlThemeRelativeLayout rootView,
      @NonNull BlThemeImageView actionbarBack, @NonNull BlThemeTextView enterHint,
      @NonNull AppCompatImageView genderFemaleMore,
      @NonNull BlThemeRelativeLayout genderGuideFemale,
      @NonNull BlThemeRelativeLayout genderGuideMale, @NonNull BlThemeTextView genderGuideSkip,
      @NonNull LinearLayout genderGuideTitleView, @NonNull AppCompatImageView genderMaleMore,
      @NonNull BlThemeTextView guideTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionbarBack = actionbarBack;
    this.enterHint = enterHint;
    this.genderFemaleMore = genderFemaleMore;
    this.genderGuideFemale = genderGuideFemale;
    this.genderGuideMale = genderGuideMale;
    this.genderGuideSkip = genderGuideSkip;
    this.genderGuideTitleView = genderGuideTitleView;
    this.genderMaleMore = genderMaleMore;
    this.guideTitle = guideTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityGenderGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true a null parent fails at addView. With false, parent still supplies
   * layout params to the inflater but does not receive the view.
   */
  @NonNull
  public static BlActivityGenderGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_activity_gender_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlActivityGenderGuideBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first. For example, if enter_hint is absent, actionbar_back has
    // already passed, the break leaves id equal to R.id.enter_hint, and the later ids are
    // never tried.
    int id;
    missingId: {
      id = R.id.actionbar_back;
      BlThemeImageView actionbarBack = (BlThemeImageView) c_2.q(id, rootView);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.enter_hint;
      BlThemeTextView enterHint = (BlThemeTextView) c_2.q(id, rootView);
      if (enterHint == null) {
        break missingId;
      }

      id = R.id.gender_female_more;
      AppCompatImageView genderFemaleMore = (AppCompatImageView) c_2.q(id, rootView);
      if (genderFemaleMore == null) {
        break missingId;
      }

      // gender_guide must be present for bind to succeed, but its view goes to no field and is not
      // passed to the constructor.
      id = R.id.gender_guide;
      LinearLayout genderGuide = (LinearLayout) c_2.q(id, rootView);
      if (genderGuide == null) {
        break missingId;
      }

      id = R.id.genderGuideFemale;
      BlThemeRelativeLayout genderGuideFemale = (BlThemeRelativeLayout) c_2.q(id, rootView);
      if (genderGuideFemale == null) {
        break missingId;
      }

      id = R.id.genderGuideMale;
      BlThemeRelativeLayout genderGuideMale = (BlThemeRelativeLayout) c_2.q(id, rootView);
      if (genderGuideMale == null) {
        break missingId;
      }

      id = R.id.gender_guide_skip;
      BlThemeTextView genderGuideSkip = (BlThemeTextView) c_2.q(id, rootView);
      if (genderGuideSkip == null) {
        break missingId;
      }

      // The field for this id is typed LinearLayout, so a theme layout subclass would still fit,
      // but an unrelated view type fails the cast.
      id = R.id.gender_guide_title_view;
      LinearLayout genderGuideTitleView = (LinearLayout) c_2.q(id, rootView);
      if (genderGuideTitleView == null) {
        break missingId;
      }

      id = R.id.gender_male_more;
      AppCompatImageView genderMaleMore = (AppCompatImageView) c_2.q(id, rootView);
      if (genderMaleMore == null) {
        break missingId;
      }

      // guide_desc is required in the same way as gender_guide, and it is likewise not kept.
      id = R.id.guide_desc;
      BlThemeTextView guideDesc = (BlThemeTextView) c_2.q(id, rootView);
      if (guideDesc == null) {
        break missingId;
      }

      id = R.id.guide_title;
      BlThemeTextView guideTitle = (BlThemeTextView) c_2.q(id, rootView);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) c_2.q(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a BlThemeRelativeLayout; any other type
      // throws ClassCastException rather than the missing-view error.
      return new BlActivityGenderGuideBinding((BlThemeRelativeLayout) rootView, actionbarBack,
          enterHint, genderFemaleMore, genderGuideFemale, genderGuideMale, genderGuideSkip,
          genderGuideTitleView, genderMaleMore, guideTitle, toolbar);
    }
    // Reached only through a break, so id is always the first id whose lookup returned null.
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
