/*
 * Does the same job as the portrait episode binding, but for the landscape episode item layout. It
 * inflates without attaching, optionally adds the view to the parent, and requires ivPlaying and
 * tvNum inside the layout. The binding holds only the BlThemeConstraintLayout root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeConstraintLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemEpisodeLandscapeBinding implements ViewBinding {
  @NonNull
  public final BlThemeConstraintLayout rootView;

  public BlItemEpisodeLandscapeBinding(@NonNull BlThemeConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemEpisodeLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemEpisodeLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated top view itself, which the cast
    // below relies on.
    View root = inflater.inflate(R.layout.bl_item_episode_landscape, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ivPlaying;
      AppCompatImageView ivPlaying = (AppCompatImageView) c_2.q(R.id.ivPlaying, root);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.tvNum;
      BlThemeTextView tvNum = (BlThemeTextView) c_2.q(R.id.tvNum, root);
      if (tvNum == null) {
        break missingId;
      }

      // A ClassCastException results if the layout's top element is not a BlThemeConstraintLayout.
      return new BlItemEpisodeLandscapeBinding((BlThemeConstraintLayout) root);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
