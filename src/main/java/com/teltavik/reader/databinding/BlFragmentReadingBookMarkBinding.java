/*
 * Wraps the layout R.layout.bl_fragment_reading_book_mark, keeping its RelativeLayout root,
 * llEmpty and rvMarks as final fields. inflate inflates the layout, optionally attaches it to
 * parent, then checks ll_empty and rv_marks in that order. If either is null, a
 * NullPointerException naming that ID is thrown; otherwise both are passed with the root to the
 * constructor.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlFragmentReadingBookMarkBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvMarks;

  public BlFragmentReadingBookMarkBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvMarks) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.rvMarks = rvMarks;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentReadingBookMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentReadingBookMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_fragment_reading_book_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    // If ll_empty is missing, rv_marks is never checked and the error names ll_empty, since id is
    // left at the first failing value.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) c_2.q(id, root);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_marks;
      RecyclerView rvMarks = (RecyclerView) c_2.q(id, root);
      if (rvMarks == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level element to be a RelativeLayout.
      return new BlFragmentReadingBookMarkBinding((RelativeLayout) root, llEmpty, rvMarks);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
