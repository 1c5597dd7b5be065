/*
 * Inflates the progress-dialog layout and binds only its RelativeLayout root. inflate attaches if
 * asked, then requires the progress, progress_number and progress_percent ids under the root, in
 * that order. When all are found, it returns a binding around the root; otherwise it throws a
 * NullPointerException that names the first id not found.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar;

public final class BlDialogAlertProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public BlDialogAlertProgressBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogAlertProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogAlertProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to addView below, so parent supplies layout params only and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_dialog_alert_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up the required child views; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.progress;
      BlThemeProgressBar progress = (BlThemeProgressBar) c_2.q(id, root);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_number;
      TextView progressNumber = (TextView) c_2.q(id, root);
      if (progressNumber == null) {
        break missingId;
      }

      id = R.id.progress_percent;
      TextView progressPercent = (TextView) c_2.q(id, root);
      if (progressPercent == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three ids pass their checks.
      return new BlDialogAlertProgressBinding((RelativeLayout) root);
    }
    // id is the id last tried. For example, with progress and progress_number present but
    // progress_percent absent, the message names progress_percent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
