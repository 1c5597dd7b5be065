/*
 * Inflates the period recharge layout and exposes a close area, an info container, a loading tip,
 * and the text, line and container views for next money, next time, nickname and service. inflate
 * resolves fifteen ids in a fixed order inside a labelled block. The first null result raises a
 * NullPointerException naming that id, so a returned binding always has every stored field
 * non-null. getRoot returns the inflated BlThemeLinearLayout.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlActivityPeriodRechargeBinding implements ViewBinding {
  public final BlThemeLinearLayout rootView;

  public final BlThemeLinearLayout closeView;

  public final LinearLayout infoView;

  public final BlLoadingTip loadingTip;

  /**
   * nextMoney, nextMoneyLine and nextMoneyView form one group, and nextTime, nextTimeLine and
   * nextTimeView form a matching group, so code that updates one row has all three references for
   * it.
   */
  public final BlThemeTextView nextMoney;

  public final BlThemeImageView nextMoneyLine;

  public final LinearLayout nextMoneyView;

  public final BlThemeTextView nextTime;

  public final BlThemeImageView nextTimeLine;

  public final LinearLayout nextTimeView;

  public final BlThemeTextView nickname;

  public final BlThemeTextView service;

  /**
   * Stores the twelve references unchecked; the non-null guarantee comes from inflate alone.
   */
  public BlActivityPeriodRechargeBinding(BlThemeLinearLayout rootView,
      BlThemeLinearLayout closeView, LinearLayout infoView,
      BlLoadingTip loadingTip, BlThemeTextView nextMoney,
      BlThemeImageView nextMoneyLine, LinearLayout nextMoneyView,
      BlThemeTextView nextTime, BlThemeImageView nextTimeLine,
      LinearLayout nextTimeView, BlThemeTextView nickname,
      BlThemeTextView service) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.infoView = infoView;
    this.loadingTip = loadingTip;
    this.nextMoney = nextMoney;
    this.nextMoneyLine = nextMoneyLine;
    this.nextMoneyView = nextMoneyView;
    this.nextTime = nextTime;
    this.nextTimeLine = nextTimeLine;
    this.nextTimeView = nextTimeView;
    this.nickname = nickname;
    this.service = service;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so layout params from a parent are not applied and the caller
   * places the root.
   */
  public static BlActivityPeriodRechargeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlActivityPeriodRechargeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the optional parent only contributes layout params, and
    // addView below attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_activity_period_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The fifteen checks stop at the first null. For example, if periodRechargeNextTime and
    // periodRechargeService both returned null, only periodRechargeNextTime is reported, because
    // it is checked first.
    missingId: {
      id = R.id.periodRechargeCloseView;
      BlThemeLinearLayout closeView = (BlThemeLinearLayout) c_2.q(id, root);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.periodRechargeInfoView;
      LinearLayout infoView = (LinearLayout) c_2.q(id, root);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.periodRechargeLoadingTip;
      BlLoadingTip loadingTip = (BlLoadingTip) c_2.q(id, root);
      if (loadingTip == null) {
        break missingId;
      }

      // The three next-money ids are checked text, then line, then container, and each one must
      // succeed before the next-time group is reached.
      id = R.id.periodRechargeNextMoney;
      BlThemeTextView nextMoney = (BlThemeTextView) c_2.q(id, root);
      if (nextMoney == null) {
        break missingId;
      }

      id = R.id.periodRechargeNextMoneyLine;
      BlThemeImageView nextMoneyLine = (BlThemeImageView) c_2.q(id, root);
      if (nextMoneyLine == null) {
        break missingId;
      }

      id = R.id.periodRechargeNextMoneyView;
      LinearLayout nextMoneyView = (LinearLayout) c_2.q(id, root);
      if (nextMoneyView == null) {
        break missingId;
      }

      id = R.id.periodRechargeNextTime;
      BlThemeTextView nextTime = (BlThemeTextView) c_2.q(id, root);
      if (nextTime == null) {
        break missingId;
      }

      id = R.id.periodRechargeNextTimeLine;
      BlThemeImageView nextTimeLine = (BlThemeImageView) c_2.q(id, root);
      if (nextTimeLine == null) {
        break missingId;
      }

      id = R.id.periodRechargeNextTimeView;
      LinearLayout nextTimeView = (LinearLayout) c_2.q(id, root);
      if (nextTimeView == null) {
        break missingId;
      }

      id = R.id.periodRechargeNickname;
      BlThemeTextView nickname = (BlThemeTextView) c_2.q(id, root);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.periodRechargeNicknameView;
      LinearLayout nicknameView = (LinearLayout) c_2.q(id, root);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.periodRechargeService;
      BlThemeTextView service = (BlThemeTextView) c_2.q(id, root);
      if (service == null) {
        break missingId;
      }

      id = R.id.periodRechargeServiceStatusView;
      LinearLayout serviceStatusView = (LinearLayout) c_2.q(id, root);
      if (serviceStatusView == null) {
        break missingId;
      }

      id = R.id.periodRechargeServiceView;
      LinearLayout serviceView = (LinearLayout) c_2.q(id, root);
      if (serviceView == null) {
        break missingId;
      }

      // The outermost element of the layout must be a BlThemeLinearLayout for this cast, and the
      // arguments must keep the constructor's parameter order, since several have the same type.
      return new BlActivityPeriodRechargeBinding((BlThemeLinearLayout) root, closeView, infoView,
          loadingTip, nextMoney, nextMoneyLine, nextMoneyView, nextTime, nextTimeLine, nextTimeView,
          nickname, service);
    }
    // id holds the failed lookup; for example, a null result for R.id.periodRechargeNickname
    // ends the message with that resource's full name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
