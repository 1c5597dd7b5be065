/*
 * Inflates the tab-strip layout and binds only its BlThemeLinearLayout root. inflate optionally
 * attaches the view, then requires magic_indicator to be found under the root before it returns.
 * If that id is not found, it throws a NullPointerException that names it.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;

public final class BlCommonXttabBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  public BlCommonXttabBinding(@NonNull BlThemeLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlCommonXttabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlCommonXttabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent gives only layout params; attachment, when requested, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_common_xttab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast runs before the id check, so a root of another type fails with ClassCastException
    // before magic_indicator is looked at.
    BlThemeLinearLayout layout = (BlThemeLinearLayout) root;
    // Look up the required child view; a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.magic_indicator;
      BlMagicIndicator magicIndicator = (BlMagicIndicator) c_2.q(id, root);
      if (magicIndicator == null) {
        break missingId;
      }

      return new BlCommonXttabBinding(layout);
    }
    // Only magic_indicator is checked, so it is always the id named in this message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
