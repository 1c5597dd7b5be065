/*
 * Inflates the reader end-drag layout and wraps its RelativeLayout root in a binding that exposes
 * only that root. Both inflate overloads end in the three-argument one. That method inflates
 * detached and adds the result to parent when asked. It then needs c_2.q to give a non-null result
 * for broken_line and for tv_tips before it builds the binding, and otherwise throws naming the
 * first id that failed.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.ui.reader.BlReaderBrokenLineView;

public final class BlReaderEndDragViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public BlReaderEndDragViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderEndDragViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderEndDragViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size layout params from parent,
    // while the attach itself is done by hand just below.
    View root = inflater.inflate(R.layout.bl_reader_end_drag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Any failed check breaks out of this block to the throw, with id still holding the failing
    // id; if broken_line passes but tv_tips fails, the message names tv_tips.
    missingId: {
      id = R.id.broken_line;
      BlReaderBrokenLineView brokenLine = (BlReaderBrokenLineView) c_2.q(id, root);
      if (brokenLine == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      BlThemeTextView tvTips = (BlThemeTextView) c_2.q(id, root);
      if (tvTips == null) {
        break missingId;
      }

      return new BlReaderEndDragViewBinding((RelativeLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
