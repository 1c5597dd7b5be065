/*
 * Binds the reading-record screen: it inflates the layout, checks for five required children, and
 * exposes a back button, a title, a manage text, a toolbar and a FrameLayout container next to the
 * root. Inflation and the missing-view check happen together in inflate, so a returned instance
 * always has every field set.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlActivityReadingRecordBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeImageView backButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final BlThemeTextView manageText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BlThemeTextView titleText;

  /**
   * The two BlThemeTextView parameters, titleText and manageText, are far apart but share a type,
   * so swapping them compiles and mislabels the fields.
   */
  public BlActivityReadingRecordBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeImageView backButton, @NonNull BlThemeTextView titleText,
      @NonNull FrameLayout fragmentContainer, @NonNull Toolbar toolbar,
      @NonNull BlThemeTextView manageText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fragmentContainer = fragmentContainer;
    this.manageText = manageText;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityReadingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityReadingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching waits for the explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_activity_reading_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The checks run in this order, so when actionbar_back is absent it is reported even if other
    // IDs are missing too.
    missingId: {
      id = R.id.actionbar_back;
      BlThemeImageView backButton = (BlThemeImageView) c_2.q(id, root);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      BlThemeTextView titleText = (BlThemeTextView) c_2.q(id, root);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) c_2.q(id, root);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) c_2.q(id, root);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      BlThemeTextView manageText = (BlThemeTextView) c_2.q(id, root);
      if (manageText == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. A root of another class than
      // BlThemeLinearLayout makes this cast throw.
      return new BlActivityReadingRecordBinding((BlThemeLinearLayout) root, backButton,
          titleText, fragmentContainer, toolbar, manageText);
    }
    // id names the ID whose lookup returned null. The message carries its full package:id/entry
    // resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
