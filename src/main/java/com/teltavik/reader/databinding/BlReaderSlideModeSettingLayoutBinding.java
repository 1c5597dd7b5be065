/*
 * Wraps the slide mode settings sheet and exposes its close icon, two RecyclerViews for click
 * rules and slide modes, and exit text. The three-argument inflate optionally attaches the root,
 * then checks five child IDs in order. It builds the binding only if all are found; otherwise it
 * throws with the name of the first missing ID. The title view is required by those checks but not
 * kept in a field.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlReaderSlideModeSettingLayoutBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeImageView ivClose;

  @NonNull
  public final RecyclerView rvClickRules;

  @NonNull
  public final RecyclerView rvSlideMode;

  @NonNull
  public final BlThemeTextView tvExit;

  /**
   * Called from inflate only after every lookup succeeded, so all arguments are non-null there;
   * the root must be the BlThemeLinearLayout at the top of the layout.
   */
  public BlReaderSlideModeSettingLayoutBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeImageView ivClose, @NonNull RecyclerView rvClickRules,
      @NonNull RecyclerView rvSlideMode, @NonNull BlThemeTextView tvExit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvClickRules = rvClickRules;
    this.rvSlideMode = rvSlideMode;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderSlideModeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderSlideModeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root parent-generated layout params; the
    // addView below attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_reader_slide_mode_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is checked in layout order; the first missing ID is reported.
    int id;
    // Breaking out of this block skips construction and leaves id holding the ID whose check
    // failed.
    missingId: {
      id = R.id.iv_close;
      BlThemeImageView ivClose = (BlThemeImageView) c_2.q(id, root);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_click_rules;
      RecyclerView rvClickRules = (RecyclerView) c_2.q(id, root);
      if (rvClickRules == null) {
        break missingId;
      }

      id = R.id.rv_slide_mode;
      RecyclerView rvSlideMode = (RecyclerView) c_2.q(id, root);
      if (rvSlideMode == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      BlThemeTextView tvExit = (BlThemeTextView) c_2.q(id, root);
      if (tvExit == null) {
        break missingId;
      }

      // The title must exist or inflate throws, even though the binding does not store it.
      id = R.id.tv_title;
      BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(id, root);
      if (tvTitle == null) {
        break missingId;
      }

      return new BlReaderSlideModeSettingLayoutBinding((BlThemeLinearLayout) root, ivClose,
          rvClickRules, rvSlideMode, tvExit);
    }
    // The numeric id is turned into its package:type/entry name for the message, e.g. a missing
    // rv_slide_mode yields one ending in id/rv_slide_mode.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
