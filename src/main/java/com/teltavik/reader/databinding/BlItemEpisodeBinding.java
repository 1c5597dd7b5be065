/*
 * Inflates the episode list item layout and wraps its BlThemeConstraintLayout root in a binding.
 * The one-argument inflate delegates to the three-argument one. That one inflates detached,
 * attaches by hand if asked, and checks that ivPlaying and tvNum are present before it builds the
 * binding. Only the root is kept.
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

public final class BlItemEpisodeBinding implements ViewBinding {
  @NonNull
  public final BlThemeConstraintLayout rootView;

  public BlItemEpisodeBinding(@NonNull BlThemeConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned value is the layout's own top
    // view rather than the parent.
    View root = inflater.inflate(R.layout.bl_item_episode, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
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

      return new BlItemEpisodeBinding((BlThemeConstraintLayout) root);
    }
    // id names the lookup that failed. For example, it stays R.id.tvNum when ivPlaying was found
    // but tvNum was not.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
