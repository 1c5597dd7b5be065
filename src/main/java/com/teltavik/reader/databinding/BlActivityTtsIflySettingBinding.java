/*
 * Builds the typed view holder for the bl_activity_tts_ifly_setting layout. A caller gets an
 * instance from either inflate overload; both inflate the layout and hand the root to bind. bind
 * checks each required child in a fixed order and only then calls the constructor. Any absent
 * child stops binding with a NullPointerException naming that child's resource, so a half-filled
 * binding is never returned. The fields are final and set once, so an instance always reflects the
 * view tree it was bound to.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;

public final class BlActivityTtsIflySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means the layout's root element must be a
   * BlThemeLinearLayout, or binding fails with ClassCastException.
   */
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeLinearLayout iflyGoToHomepage;

  @NonNull
  public final BlThemeLinearLayout iflyGoToMarket;

  @NonNull
  public final TextView iflyGoToMarketText;

  @NonNull
  public final BlThemeLinearLayout iflyGoToSet;

  @NonNull
  public final TextView iflyGoToSetText;

  @NonNull
  public final TextView iflyStep1;

  @NonNull
  public final BlThemeLinearLayout iflyVoiceSet;

  @NonNull
  public final BlThemeLinearLayout iflyVoiceSetInApp;

  /**
   * Stores the references without checking them; within this class only bind calls it, after every
   * required view has come back non-null.
   */
  public BlActivityTtsIflySettingBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeLinearLayout iflyGoToHomepage, @NonNull BlThemeLinearLayout iflyGoToMarket,
      @NonNull TextView iflyGoToMarketText, @NonNull BlThemeLinearLayout iflyGoToSet,
      @NonNull TextView iflyGoToSetText, @NonNull TextView iflyStep1,
      @NonNull BlThemeLinearLayout iflyVoiceSet,
      @NonNull BlThemeLinearLayout iflyVoiceSetInApp) {
    this.rootView = rootView;
    this.iflyGoToHomepage = iflyGoToHomepage;
    this.iflyGoToMarket = iflyGoToMarket;
    this.iflyGoToMarketText = iflyGoToMarketText;
    this.iflyGoToSet = iflyGoToSet;
    this.iflyGoToSetText = iflyGoToSetText;
    this.iflyStep1 = iflyStep1;
    this.iflyVoiceSet = iflyVoiceSet;
    this.iflyVoiceSetInApp = iflyVoiceSetInApp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityTtsIflySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityTtsIflySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.bl_activity_tts_ifly_setting, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static BlActivityTtsIflySettingBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    // id always holds the last id tried, so a break reports the first child found missing. For
    // example, if iflyGoToMarket is null, the loop over later ids never runs and the message names
    // iflyGoToMarket.
    missingId: {
      id = R.id.iflyGoToHomepage;
      BlThemeLinearLayout iflyGoToHomepage = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (iflyGoToHomepage == null) {
        break missingId;
      }

      id = R.id.iflyGoToMarket;
      BlThemeLinearLayout iflyGoToMarket = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (iflyGoToMarket == null) {
        break missingId;
      }

      id = R.id.iflyGoToMarketText;
      TextView iflyGoToMarketText = (TextView) c_2.q(id, rootView);
      if (iflyGoToMarketText == null) {
        break missingId;
      }

      id = R.id.iflyGoToSet;
      BlThemeLinearLayout iflyGoToSet = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (iflyGoToSet == null) {
        break missingId;
      }

      id = R.id.iflyGoToSetText;
      TextView iflyGoToSetText = (TextView) c_2.q(id, rootView);
      if (iflyGoToSetText == null) {
        break missingId;
      }

      id = R.id.iflyStep1;
      TextView iflyStep1 = (TextView) c_2.q(id, rootView);
      if (iflyStep1 == null) {
        break missingId;
      }

      // iflyStep2 and iflyStep3 must be present for binding to succeed, though the constructor
      // receives only iflyStep1 of the step texts.
      id = R.id.iflyStep2;
      TextView iflyStep2 = (TextView) c_2.q(id, rootView);
      if (iflyStep2 == null) {
        break missingId;
      }

      id = R.id.iflyStep3;
      TextView iflyStep3 = (TextView) c_2.q(id, rootView);
      if (iflyStep3 == null) {
        break missingId;
      }

      id = R.id.iflyVoiceSet;
      BlThemeLinearLayout iflyVoiceSet = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (iflyVoiceSet == null) {
        break missingId;
      }

      id = R.id.iflyVoiceSetInApp;
      BlThemeLinearLayout iflyVoiceSetInApp = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (iflyVoiceSetInApp == null) {
        break missingId;
      }

      return new BlActivityTtsIflySettingBinding((BlThemeLinearLayout) rootView, iflyGoToHomepage,
          iflyGoToMarket, iflyGoToMarketText, iflyGoToSet, iflyGoToSetText, iflyStep1, iflyVoiceSet,
          iflyVoiceSetInApp);
    }
    // Turns the numeric id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
