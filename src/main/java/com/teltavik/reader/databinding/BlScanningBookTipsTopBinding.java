/*
 * Inflates the bl_scanning_book_tips_top layout, or binds an already inflated root, and exposes
 * the scanning_tips_close layout and the tv_go_authorize text view as fields. inflate delegates to
 * bind, which checks record_sync_float_view, the root type, scanning_tips_close and
 * tv_go_authorize in that order. Any id that gives null from c_2.q aborts with a
 * NullPointerException naming it. Fields are set once in the constructor.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlScanningBookTipsTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlThemeRelativeLayout closeLayout;

  @NonNull
  public final BlThemeTextView authorizeText;

  public BlScanningBookTipsTopBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeRelativeLayout closeLayout, @NonNull BlThemeTextView authorizeText) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.authorizeText = authorizeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlScanningBookTipsTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlScanningBookTipsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is only done by the explicit addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.bl_scanning_book_tips_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means a freshly inflated root and an externally supplied root go
    // through the same checks.
    return bind(root);
  }

  /**
   * The view passed in must be the root of this layout, since bind casts it to LinearLayout and
   * checks the ids against it.
   */
  @NonNull
  public static BlScanningBookTipsTopBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.record_sync_float_view;
      BlThemeLinearLayout recordSyncFloatView = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (recordSyncFloatView == null) {
        break missingId;
      }

      // This cast sits between the first and second id checks, so a wrong root type throws
      // ClassCastException only if record_sync_float_view resolved.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.scanning_tips_close;
      BlThemeRelativeLayout closeLayout = (BlThemeRelativeLayout) c_2.q(id, rootView);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.tv_go_authorize;
      BlThemeTextView authorizeText = (BlThemeTextView) c_2.q(id, rootView);
      if (authorizeText == null) {
        break missingId;
      }

      // Stores closeLayout and authorizeText, which are already known to be non-null because every
      // check above passed.
      return new BlScanningBookTipsTopBinding(layout, closeLayout, authorizeText);
    }
    // If scanning_tips_close gave null, for example, id still holds that value, and the message
    // names it instead of tv_go_authorize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
