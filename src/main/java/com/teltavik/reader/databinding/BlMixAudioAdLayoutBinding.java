/*
 * Inflates the audio ad layout and wraps its root, which must be a BlAdParentFrameLayout. No child
 * views are looked up, so no missing-id error can occur.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavik.reader.bl.R;
import com.teltavik.reader.main.ad.view.container.BlAdParentFrameLayout;

public final class BlMixAudioAdLayoutBinding implements ViewBinding {
  @NonNull
  public final BlAdParentFrameLayout rootView;

  public BlMixAudioAdLayoutBinding(@NonNull BlAdParentFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlMixAudioAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlMixAudioAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_mix_audio_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A null root throws NullPointerException with the message rootView; this check runs after the
    // optional addView.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root has another type.
    return new BlMixAudioAdLayoutBinding((BlAdParentFrameLayout) root);
  }
}
