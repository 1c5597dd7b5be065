/*
 * Gives typed access to the views of R.layout.bl_dialog_vip_success, including a
 * BlCountdownTextView and a ConstraintLayout, through nine final fields plus the root. Both
 * inflate overloads feed the inflated root into bind, the one place that checks the views exist.
 * bind resolves each id in turn, stores nothing until all nine are found, and otherwise throws
 * with the missing id's resource name. Every id bind checks ends up in a field, in the same order
 * as the constructor parameters.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.main.mvvm.widget.BlCountdownTextView;

public final class BlDialogVipSuccessBinding implements ViewBinding {
  /**
   * Set from the root passed to bind after it is cast to LinearLayout; getRoot returns this
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout openVipView;

  @NonNull
  public final BlThemeLinearLayout openVipButton;

  @NonNull
  public final BlThemeLinearLayout successButton;

  @NonNull
  public final TextView successButtonText;

  @NonNull
  public final BlThemeImageView closeButton;

  @NonNull
  public final BlCountdownTextView countdown;

  @NonNull
  public final TextView expireTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout windowBg;

  /**
   * Assigns the ten references without validating them; bind calls this only after all nine
   * lookups returned non-null views.
   */
  public BlDialogVipSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout openVipView, @NonNull BlThemeLinearLayout openVipButton,
      @NonNull BlThemeLinearLayout successButton, @NonNull TextView successButtonText,
      @NonNull BlThemeImageView closeButton, @NonNull BlCountdownTextView countdown,
      @NonNull TextView expireTime, @NonNull TextView title, @NonNull ConstraintLayout windowBg) {
    this.rootView = rootView;
    this.openVipView = openVipView;
    this.openVipButton = openVipButton;
    this.successButton = successButton;
    this.successButtonText = successButtonText;
    this.closeButton = closeButton;
    this.countdown = countdown;
    this.expireTime = expireTime;
    this.title = title;
    this.windowBg = windowBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogVipSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, leaving the new root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogVipSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false while still passing parent gives the root layout params from
    // parent, and the call returns the root itself, not parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.bl_dialog_vip_success, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException before
    // bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlDialogVipSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Nine lookups run in order; any null jumps past the return to the throw, so a binding is
    // built only when every view is present.
    missingId: {
      id = R.id.openVipView;
      LinearLayout openVipView = (LinearLayout) c_2.q(R.id.openVipView, rootView);
      if (openVipView == null) {
        break missingId;
      }

      id = R.id.vipOpenButtonText;
      BlThemeLinearLayout openVipButton = (BlThemeLinearLayout) c_2.q(R.id.vipOpenButtonText, rootView);
      if (openVipButton == null) {
        break missingId;
      }

      id = R.id.vipSuccessButton;
      BlThemeLinearLayout successButton = (BlThemeLinearLayout) c_2.q(R.id.vipSuccessButton, rootView);
      if (successButton == null) {
        break missingId;
      }

      id = R.id.vipSuccessButtonText;
      TextView successButtonText = (TextView) c_2.q(R.id.vipSuccessButtonText, rootView);
      if (successButtonText == null) {
        break missingId;
      }

      id = R.id.vipSuccessClose;
      BlThemeImageView closeButton = (BlThemeImageView) c_2.q(R.id.vipSuccessClose, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.vipSuccessCountdown;
      // The cast to BlCountdownTextView runs before the null check, so a view of another class at
      // this id throws ClassCastException instead of taking the missing-view branch.
      BlCountdownTextView countdown = (BlCountdownTextView) c_2.q(R.id.vipSuccessCountdown, rootView);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.vipSuccessExpireTime;
      TextView expireTime = (TextView) c_2.q(R.id.vipSuccessExpireTime, rootView);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.vipSuccessTitle;
      TextView title = (TextView) c_2.q(R.id.vipSuccessTitle, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.vipWindowBg;
      ConstraintLayout windowBg = (ConstraintLayout) c_2.q(R.id.vipWindowBg, rootView);
      if (windowBg == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameter list exactly; since several
      // parameters share a type, swapping two of them would still compile.
      return new BlDialogVipSuccessBinding((LinearLayout) rootView, openVipView, openVipButton,
          successButton, successButtonText, closeButton, countdown, expireTime, title, windowBg);
    }
    // Example: if vipSuccessCountdown is absent, the five views before it are found, id stays
    // R.id.vipSuccessCountdown, and the message names that id; expireTime, title and windowBg are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
