/*
 * Inflates the bottom-navigation item layout directly into a parent that the caller supplies and
 * binds that parent. The parent is required, and the icon, large label and small label ids are
 * checked in order under it. The first id not found is reported through a NullPointerException.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlDesignBottomNavigationItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public BlDesignBottomNavigationItemBinding(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDesignBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is used both as the attach target and as the view searched by id, so a null parent is
    // rejected at once with a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Two-argument inflate with a non-null root attaches the inflated views to parent, so each
    // call adds another copy of the item layout to it.
    inflater.inflate(R.layout.bl_design_bottom_navigation_item, parent);
    // Look up the required child views; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) c_2.q(id, parent);
      if (icon == null) {
        break missingId;
      }

      id = R.id.largeLabel;
      TextView largeLabel = (TextView) c_2.q(id, parent);
      if (largeLabel == null) {
        break missingId;
      }

      id = R.id.smallLabel;
      TextView smallLabel = (TextView) c_2.q(id, parent);
      if (smallLabel == null) {
        break missingId;
      }

      // The binding wraps parent rather than the inflated item, so getRoot returns the caller's
      // ViewGroup.
      return new BlDesignBottomNavigationItemBinding(parent);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
