/*
 * Inflates the mission section title layout and exposes its title text and icon text. Lookups run
 * inside inflate in the order mission_title, mission_title_icon, mission_title_view. The first
 * absent one ends the checks and is reported by resource name in a NullPointerException.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlMissionSectionTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlThemeTextView missionTitle;

  @NonNull
  public final TextView missionTitleIcon;

  public BlMissionSectionTitleBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeTextView missionTitle, @NonNull TextView missionTitleIcon) {
    this.rootView = rootView;
    this.missionTitle = missionTitle;
    this.missionTitleIcon = missionTitleIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlMissionSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlMissionSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_mission_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mission_title;
      BlThemeTextView missionTitle = (BlThemeTextView) c_2.q(id, root);
      if (missionTitle == null) {
        break missingId;
      }

      id = R.id.mission_title_icon;
      TextView missionTitleIcon = (TextView) c_2.q(id, root);
      if (missionTitleIcon == null) {
        break missingId;
      }

      // mission_title_view must exist for the binding to be built, yet it is not stored; only its
      // presence is checked.
      id = R.id.mission_title_view;
      LinearLayout missionTitleView = (LinearLayout) c_2.q(id, root);
      if (missionTitleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; getRoot returns that same view.
      return new BlMissionSectionTitleBinding((LinearLayout) root, missionTitle,
          missionTitleIcon);
    }
    // For example, if mission_title is present but mission_title_icon is absent, id still holds
    // the icon id here, and mission_title_view is never checked.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
