/*
 * Binds the item_range_dark layout, whose whole tree is a single BlThemeTextView root, so there
 * are no child ids to resolve and the binding holds only that view.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class ItemRangeDarkBinding implements ViewBinding {
  @NonNull
  public final BlThemeTextView rootView;

  public ItemRangeDarkBinding(@NonNull BlThemeTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRangeDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Follows the same inflate-then-optionally-attach steps, with parent required to be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static ItemRangeDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_range_dark, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The only check is on the root itself, so a failure reports the literal text rootView rather
    // than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root of any type other than BlThemeTextView fails this cast with
    // ClassCastException.
    return new ItemRangeDarkBinding((BlThemeTextView) rootView);
  }
}
