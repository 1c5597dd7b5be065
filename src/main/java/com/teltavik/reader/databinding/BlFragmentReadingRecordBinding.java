/*
 * Wraps the layout R.layout.bl_fragment_reading_record, exposing its BlThemeRelativeLayout root,
 * rvLoadedTip and the rvRecord list. inflate inflates the layout without letting the inflater
 * attach it and adds it to parent by hand when asked. It then checks rv_loadedTip and rv_record in
 * that order, and the first null result triggers a NullPointerException carrying that view's
 * resource name.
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
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;

public final class BlFragmentReadingRecordBinding implements ViewBinding {
  @NonNull
  public final BlThemeRelativeLayout rootView;

  @NonNull
  public final BlLoadingTip rvLoadedTip;

  @NonNull
  public final RecyclerView rvRecord;

  public BlFragmentReadingRecordBinding(@NonNull BlThemeRelativeLayout rootView,
      @NonNull BlLoadingTip rvLoadedTip, @NonNull RecyclerView rvRecord) {
    this.rootView = rootView;
    this.rvLoadedTip = rvLoadedTip;
    this.rvRecord = rvRecord;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentReadingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentReadingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root equal to the inflated layout; with true the inflater would return
    // parent, and the cast to BlThemeRelativeLayout further down would apply to parent instead.
    View root = inflater.inflate(R.layout.bl_fragment_reading_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.rv_loadedTip;
      BlLoadingTip rvLoadedTip = (BlLoadingTip) c_2.q(id, root);
      if (rvLoadedTip == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = (RecyclerView) c_2.q(id, root);
      if (rvRecord == null) {
        break missingId;
      }

      // root is cast to the theme subclass rather than a plain RelativeLayout, so the layout's
      // root element must be BlThemeRelativeLayout or a subclass of it.
      return new BlFragmentReadingRecordBinding((BlThemeRelativeLayout) root, rvLoadedTip,
          rvRecord);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
