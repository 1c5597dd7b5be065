/*
 * Binds the VIP rights popup layout and exposes its button container and list as typed fields.
 * inflate builds the view tree without letting the inflater attach it, then passes it to bind.
 * bind demands three children in a fixed order and throws, naming the first one absent, before any
 * binding exists. getRoot returns the RelativeLayout root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.main.mvvm.payment.ui.BlThemeVipRelativeLayout;
import com.teltavik.reader.main.mvvm.payment.ui.BlThemeVipTextView;

public final class BlVipPopupwindowRightsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlThemeVipRelativeLayout vipRightsButton;

  @NonNull
  public final RecyclerView vipRightsRecyclerView;

  /**
   * Keeps the references exactly as passed; only bind checks that each was found.
   */
  public BlVipPopupwindowRightsBinding(@NonNull RelativeLayout rootView,
      @NonNull BlThemeVipRelativeLayout vipRightsButton,
      @NonNull RecyclerView vipRightsRecyclerView) {
    this.rootView = rootView;
    this.vipRightsButton = vipRightsButton;
    this.vipRightsRecyclerView = vipRightsRecyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlVipPopupwindowRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlVipPopupwindowRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_vip_popupwindow_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlVipPopupwindowRightsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A null result jumps past the return with id holding that child's resource. A missing
    // vipRightsRecyclerView therefore yields a message ending in id/vipRightsRecyclerView.
    missingId: {
      id = R.id.vipRightsButton;
      BlThemeVipRelativeLayout vipRightsButton = (BlThemeVipRelativeLayout) c_2.q(id, rootView);
      if (vipRightsButton == null) {
        break missingId;
      }

      id = R.id.vipRightsRecyclerView;
      RecyclerView vipRightsRecyclerView = (RecyclerView) c_2.q(id, rootView);
      if (vipRightsRecyclerView == null) {
        break missingId;
      }

      // A layout without vipRightsTitle fails binding here, even when both earlier views exist.
      id = R.id.vipRightsTitle;
      BlThemeVipTextView vipRightsTitle = (BlThemeVipTextView) c_2.q(id, rootView);
      if (vipRightsTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new BlVipPopupwindowRightsBinding((RelativeLayout) rootView, vipRightsButton,
          vipRightsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
