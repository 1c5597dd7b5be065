/*
 * Inflates the bl_tts_float_view layout and wraps its RelativeLayout root. It requires
 * tts_float_close, tts_float_cover and tts_float_operation to give non-null results from c_2.q,
 * checked in that order. The first null result throws a NullPointerException with that id's
 * resource name, and only the root is exposed.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;

public final class BlTtsFloatViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public BlTtsFloatViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlTtsFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlTtsFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the explicit addView, so passing attachToParent as true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.bl_tts_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Order decides the error: if tts_float_close resolves but tts_float_cover gives null, id is
      // left at tts_float_cover, and tts_float_operation is not checked.
      id = R.id.tts_float_close;
      BlThemeImageView ttsFloatClose = (BlThemeImageView) c_2.q(id, root);
      if (ttsFloatClose == null) {
        break missingId;
      }

      id = R.id.tts_float_cover;
      AppCompatImageView ttsFloatCover = (AppCompatImageView) c_2.q(id, root);
      if (ttsFloatCover == null) {
        break missingId;
      }

      id = R.id.tts_float_operation;
      BlThemeImageView ttsFloatOperation = (BlThemeImageView) c_2.q(id, root);
      if (ttsFloatOperation == null) {
        break missingId;
      }

      // Reached only when all three ids resolved; a root that is not a RelativeLayout then fails
      // with ClassCastException.
      return new BlTtsFloatViewBinding((RelativeLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
