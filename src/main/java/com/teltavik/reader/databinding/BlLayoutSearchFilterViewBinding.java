/*
 * Maps R.layout.bl_layout_search_filter_view to three RecyclerView fields and two text views under
 * a BlDropDownMenuLayout root. Inflation goes through inflate, which always ends in bind. bind
 * checks five ids through c_2.q in order and throws on the first null result, naming that id. An
 * instance exists only once every check has passed, so all of its fields stay non-null for its
 * lifetime.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.widget.BlDropDownMenuLayout;

public final class BlLayoutSearchFilterViewBinding implements ViewBinding {
  /**
   * The rootView from bind, cast to BlDropDownMenuLayout; getRoot returns it as a plain View.
   */
  @NonNull
  public final BlDropDownMenuLayout root;

  @NonNull
  public final RecyclerView recyclerviewChannel;

  @NonNull
  public final RecyclerView recyclerviewStatus;

  @NonNull
  public final RecyclerView recyclerviewWordNumber;

  @NonNull
  public final BlThemeTextView tvConfirm;

  @NonNull
  public final BlThemeTextView tvReset;

  /**
   * Assigns each reference unchanged; the values come from bind after its null checks.
   */
  public BlLayoutSearchFilterViewBinding(@NonNull BlDropDownMenuLayout root,
      @NonNull RecyclerView recyclerviewChannel, @NonNull RecyclerView recyclerviewStatus,
      @NonNull RecyclerView recyclerviewWordNumber, @NonNull BlThemeTextView tvConfirm,
      @NonNull BlThemeTextView tvReset) {
    this.root = root;
    this.recyclerviewChannel = recyclerviewChannel;
    this.recyclerviewStatus = recyclerviewStatus;
    this.recyclerviewWordNumber = recyclerviewWordNumber;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BlLayoutSearchFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutSearchFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root, which bind then casts.
    View root = inflater.inflate(R.layout.bl_layout_search_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutSearchFilterViewBinding bind(@NonNull View rootView) {
    int id;
    // The five checks run in order. For example, if R.id.recyclerview_status yields null, the
    // block is left after the second lookup with id still holding that value, and tv_confirm and
    // tv_reset are never looked up.
    missingId: {
      id = R.id.recyclerview_channel;
      RecyclerView recyclerviewChannel = (RecyclerView) c_2.q(id, rootView);
      if (recyclerviewChannel == null) {
        break missingId;
      }

      id = R.id.recyclerview_status;
      RecyclerView recyclerviewStatus = (RecyclerView) c_2.q(id, rootView);
      if (recyclerviewStatus == null) {
        break missingId;
      }

      id = R.id.recyclerview_word_number;
      RecyclerView recyclerviewWordNumber = (RecyclerView) c_2.q(id, rootView);
      if (recyclerviewWordNumber == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BlThemeTextView tvConfirm = (BlThemeTextView) c_2.q(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      BlThemeTextView tvReset = (BlThemeTextView) c_2.q(id, rootView);
      if (tvReset == null) {
        break missingId;
      }

      // A root of any other class makes this cast throw ClassCastException, even after all lookups
      // have succeeded.
      return new BlLayoutSearchFilterViewBinding((BlDropDownMenuLayout) rootView,
          recyclerviewChannel, recyclerviewStatus, recyclerviewWordNumber, tvConfirm, tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the unresolved id by name, so a layout edit that drops one of these five views fails
    // at bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
