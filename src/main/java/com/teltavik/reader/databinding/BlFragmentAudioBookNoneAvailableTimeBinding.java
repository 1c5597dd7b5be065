/*
 * Binds the root and four child views of one layout into final fields for callers that need them
 * repeatedly. inflate creates the tree and passes it to bind; bind checks seven IDs one after
 * another and constructs the object only when none is null. There are no setters, so the
 * references stay as bound for the object's life.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlFragmentAudioBookNoneAvailableTimeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlThemeImageView closeImage;

  @NonNull
  public final RelativeLayout showAdLayout;

  @NonNull
  public final BlThemeTextView activateVipText;

  @NonNull
  public final BlThemeTextView showAdText;

  /**
   * Takes the references unchecked; activateVipText and showAdText share a type here, so swapping
   * them at a call site would still compile.
   */
  public BlFragmentAudioBookNoneAvailableTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull BlThemeImageView closeImage, @NonNull RelativeLayout showAdLayout,
      @NonNull BlThemeTextView activateVipText, @NonNull BlThemeTextView showAdText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.showAdLayout = showAdLayout;
    this.activateVipText = activateVipText;
    this.showAdText = showAdText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentAudioBookNoneAvailableTimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentAudioBookNoneAvailableTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached, if at all, only by the addView
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_fragment_audio_book_none_available_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentAudioBookNoneAvailableTimeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_close;
      // The cast applies to the c_2.q result, so a view with this ID but another class throws
      // ClassCastException rather than the missing-view error; null means the ID is treated as
      // missing.
      BlThemeImageView closeImage = (BlThemeImageView) c_2.q(R.id.iv_close, rootView);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      BlThemeLinearLayout llContent = (BlThemeLinearLayout) c_2.q(R.id.ll_content, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_show_ad;
      RelativeLayout showAdLayout = (RelativeLayout) c_2.q(R.id.rl_show_ad, rootView);
      if (showAdLayout == null) {
        break missingId;
      }

      id = R.id.tv_activate_vip;
      BlThemeTextView activateVipText = (BlThemeTextView) c_2.q(R.id.tv_activate_vip, rootView);
      if (activateVipText == null) {
        break missingId;
      }

      id = R.id.tv_des;
      BlThemeTextView tvDes = (BlThemeTextView) c_2.q(R.id.tv_des, rootView);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_show_ad;
      BlThemeTextView showAdText = (BlThemeTextView) c_2.q(R.id.tv_show_ad, rootView);
      if (showAdText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Needs rootView to be a RelativeLayout; all seven checks have passed by this point.
      return new BlFragmentAudioBookNoneAvailableTimeBinding((RelativeLayout) rootView, closeImage,
          showAdLayout, activateVipText, showAdText);
    }
    // Worked case: with rl_show_ad absent, the first two checks pass, id becomes
    // R.id.rl_show_ad, and the NullPointerException message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
