/*
 * Wraps the views of the bl_item_commission_record layout so a record row exposes its number, time
 * and title text views as typed fields under a LinearLayout root. The three-argument inflate
 * inflates without attaching and optionally adds the root to the parent. It then checks tv_num,
 * tv_time and tv_title in that order, and either builds the binding or throws naming the first ID
 * whose check failed.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemCommissionRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlThemeTextView num;

  @NonNull
  public final BlThemeTextView time;

  @NonNull
  public final BlThemeTextView title;

  /**
   * num, time and title all share the BlThemeTextView type. Any positional swap among them would
   * compile and bind the wrong text to the wrong view.
   */
  public BlItemCommissionRecordBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeTextView num, @NonNull BlThemeTextView time,
      @NonNull BlThemeTextView title) {
    this.rootView = rootView;
    this.num = num;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemCommissionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemCommissionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.bl_item_commission_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The checks stop at the first null. For example, a null for tv_time leaves id at tv_time, and
    // tv_title is never checked.
    missingId: {
      id = R.id.tv_num;
      BlThemeTextView num = (BlThemeTextView) c_2.q(R.id.tv_num, root);
      if (num == null) {
        break missingId;
      }

      id = R.id.tv_time;
      BlThemeTextView time = (BlThemeTextView) c_2.q(R.id.tv_time, root);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BlThemeTextView title = (BlThemeTextView) c_2.q(R.id.tv_title, root);
      if (title == null) {
        break missingId;
      }

      // This line is reached only after all three checks pass. The cast requires the layout's top
      // element to be a LinearLayout.
      return new BlItemCommissionRecordBinding((LinearLayout) root, num, time, title);
    }
    // id names the check that failed, and getResourceName turns it into a readable name for the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
