/*
 * Inflates the bl_dialog_teenage_guide layout and checks that its button, close, open and view
 * children all exist before returning a binding. The binding keeps only the RelativeLayout root.
 * Each child is passed through c_2.q and cast to its expected widget type, and the first null
 * result ends inflation with an exception naming that id.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlDialogTeenageGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public BlDialogTeenageGuideBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogTeenageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogTeenageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so the value returned is the layout's own
    // root.
    View root = inflater.inflate(R.layout.bl_dialog_teenage_guide, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Results are held only in locals and not passed on. The block's effect is to require all four
    // children, and their casts, before the constructor runs.
    missingId: {
      id = R.id.teenage_button;
      BlThemeTextView teenageButton = (BlThemeTextView) c_2.q(id, root);
      if (teenageButton == null) {
        break missingId;
      }

      id = R.id.teenage_close;
      BlThemeImageView teenageClose = (BlThemeImageView) c_2.q(id, root);
      if (teenageClose == null) {
        break missingId;
      }

      id = R.id.teenage_open;
      LinearLayout teenageOpen = (LinearLayout) c_2.q(id, root);
      if (teenageOpen == null) {
        break missingId;
      }

      id = R.id.teenage_view;
      BlThemeLinearLayout teenageView = (BlThemeLinearLayout) c_2.q(id, root);
      if (teenageView == null) {
        break missingId;
      }

      // The RelativeLayout cast means the layout's top element must be a RelativeLayout.
      return new BlDialogTeenageGuideBinding((RelativeLayout) root);
    }
    // id holds the failing id, for example R.id.teenage_open if that result was null, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
