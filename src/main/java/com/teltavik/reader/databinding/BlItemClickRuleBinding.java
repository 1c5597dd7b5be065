/*
 * Wraps the views of the bl_item_click_rule layout so a rule item exposes its icon and rounded
 * container as typed fields under a LinearLayout root. The three-argument inflate inflates without
 * attaching and optionally adds the root to the parent. It then checks iv_rule and then
 * round_layout, and either builds the binding or throws naming the first ID whose check failed.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlRoundedLayout;

public final class BlItemClickRuleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ruleIcon;

  @NonNull
  public final BlRoundedLayout roundLayout;

  public BlItemClickRuleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ruleIcon, @NonNull BlRoundedLayout roundLayout) {
    this.rootView = rootView;
    this.ruleIcon = ruleIcon;
    this.roundLayout = roundLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemClickRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemClickRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.bl_item_click_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If the value for iv_rule is null, id stays at iv_rule and round_layout is never checked.
    // Only when the first check passes can round_layout be the ID reported.
    missingId: {
      id = R.id.iv_rule;
      AppCompatImageView ruleIcon = (AppCompatImageView) c_2.q(R.id.iv_rule, root);
      if (ruleIcon == null) {
        break missingId;
      }

      id = R.id.round_layout;
      BlRoundedLayout roundLayout = (BlRoundedLayout) c_2.q(R.id.round_layout, root);
      if (roundLayout == null) {
        break missingId;
      }

      // This line is reached only after both checks pass. The cast requires the layout's top
      // element to be a LinearLayout.
      return new BlItemClickRuleBinding((LinearLayout) root, ruleIcon, roundLayout);
    }
    // id names the check that failed, and getResourceName turns it into a readable name for the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
