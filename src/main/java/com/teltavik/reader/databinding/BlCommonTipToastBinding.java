/*
 * Inflates the tip-toast layout and wraps its LinearLayout root and the FrameLayout found under
 * tvContainer in a binding object. The one-argument inflate passes no parent and no attach request
 * to the three-argument one. That method inflates, attaches if asked, then checks each required id
 * in order, so callers get either a complete binding or an exception that names the first id not
 * found.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlCommonTipToastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  public BlCommonTipToastBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlCommonTipToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlCommonTipToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params;
    // attaching happens on the next line, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_common_tip_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up the required child views; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.tvContainer;
      FrameLayout container = (FrameLayout) c_2.q(id, root);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = (TextView) c_2.q(id, root);
      if (tvMessage == null) {
        break missingId;
      }

      return new BlCommonTipToastBinding((LinearLayout) root, container);
    }
    // id still holds the id whose check broke out of the block, so if tvContainer is found and
    // tvMessage is not, the message names tvMessage.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
