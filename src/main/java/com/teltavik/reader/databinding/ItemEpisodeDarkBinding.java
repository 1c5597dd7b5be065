/*
 * Binds the item_episode_dark layout, a ConstraintLayout root, keeping only the root as a field.
 * inflate still requires the ivPlaying and tvNum ids to resolve through c_2.q before it returns,
 * and throws with the resource name of the first one that comes back null.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class ItemEpisodeDarkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemEpisodeDarkBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true a non-null parent is required, since addView is called on it before
   * any check runs.
   */
  @NonNull
  public static ItemEpisodeDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_episode_dark, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Both checks must pass to reach the return; if ivPlaying fails, tvNum is never checked and
    // the exception reports the ivPlaying resource name.
    missingId: {
      id = R.id.ivPlaying;
      AppCompatImageView ivPlaying = (AppCompatImageView) c_2.q(id, rootView);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.tvNum;
      BlThemeTextView tvNum = (BlThemeTextView) c_2.q(id, rootView);
      if (tvNum == null) {
        break missingId;
      }

      // A layout root of any type other than ConstraintLayout fails this cast with
      // ClassCastException.
      return new ItemEpisodeDarkBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
