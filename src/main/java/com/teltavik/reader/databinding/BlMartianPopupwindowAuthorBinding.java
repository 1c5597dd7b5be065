/*
 * Binds one inflated bl_martian_popupwindow_author layout with a RelativeLayout root. bind
 * requires seven child IDs, bonus_bg, bonus_close, bonus_grab, bonus_hint, bonus_num, bonus_title
 * and bonus_unit, in that order, but keeps only four of them in fields. The c_2.q result for
 * bonus_countdown is stored without a check and may be null. The first required ID that comes back
 * null ends bind with a NullPointerException naming it.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.main.mvvm.widget.BlCountdownTextView;

public final class BlMartianPopupwindowAuthorBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout after all required checks pass.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView bonusClose;

  /**
   * May be null, since bind stores whatever c_2.q returns for bonus_countdown; callers must test
   * it before use.
   */
  @Nullable
  public final BlCountdownTextView bonusCountdown;

  @NonNull
  public final TextView bonusGrab;

  @NonNull
  public final TextView bonusNum;

  @NonNull
  public final TextView bonusUnit;

  public BlMartianPopupwindowAuthorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView bonusClose, @Nullable BlCountdownTextView bonusCountdown,
      @NonNull TextView bonusGrab, @NonNull TextView bonusNum, @NonNull TextView bonusUnit) {
    this.rootView = rootView;
    this.bonusClose = bonusClose;
    this.bonusCountdown = bonusCountdown;
    this.bonusGrab = bonusGrab;
    this.bonusNum = bonusNum;
    this.bonusUnit = bonusUnit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlMartianPopupwindowAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlMartianPopupwindowAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout itself; attaching, if asked, is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_martian_popupwindow_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlMartianPopupwindowAuthorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // bonus_bg must be present for bind to succeed even though no field keeps it.
      id = R.id.bonus_bg;
      AppCompatImageView bonusBg = (AppCompatImageView) c_2.q(id, rootView);
      if (bonusBg == null) {
        break missingId;
      }

      id = R.id.bonus_close;
      AppCompatImageView bonusClose = (AppCompatImageView) c_2.q(id, rootView);
      if (bonusClose == null) {
        break missingId;
      }

      // The countdown view is optional and may be absent from the layout.
      BlCountdownTextView bonusCountdown = (BlCountdownTextView) c_2.q(R.id.bonus_countdown, rootView);

      // The optional step above never writes id, so a missing bonus_countdown cannot trigger the
      // error path; id moves on from bonus_close to bonus_grab here.
      id = R.id.bonus_grab;
      TextView bonusGrab = (TextView) c_2.q(id, rootView);
      if (bonusGrab == null) {
        break missingId;
      }

      // bonus_hint and bonus_title are required in the same way as bonus_bg and likewise left out
      // of the constructor.
      id = R.id.bonus_hint;
      TextView bonusHint = (TextView) c_2.q(id, rootView);
      if (bonusHint == null) {
        break missingId;
      }

      id = R.id.bonus_num;
      TextView bonusNum = (TextView) c_2.q(id, rootView);
      if (bonusNum == null) {
        break missingId;
      }

      id = R.id.bonus_title;
      TextView bonusTitle = (TextView) c_2.q(id, rootView);
      if (bonusTitle == null) {
        break missingId;
      }

      id = R.id.bonus_unit;
      TextView bonusUnit = (TextView) c_2.q(id, rootView);
      if (bonusUnit == null) {
        break missingId;
      }

      return new BlMartianPopupwindowAuthorBinding((RelativeLayout) rootView, bonusClose,
          bonusCountdown, bonusGrab, bonusNum, bonusUnit);
    }
    // Names the first absent required ID; bonus_countdown never appears here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
