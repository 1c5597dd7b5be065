/*
 * Binds the view tree of R.layout.bl_dialog_vip_expired to ten final fields: a RecyclerView, a
 * close image, a RelativeLayout container, a header image with a plain header View, a nickname
 * text, and two button layouts each paired with its own text view. inflate produces the tree and
 * always routes the root through bind, which tries twelve ids in order. Either all twelve yield
 * views and the binding is built, or the first absent id is reported in a NullPointerException.
 * Callers then read the fields; nothing here changes them after construction.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;

public final class BlDialogVipExpiredBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts whatever root it receives to LinearLayout before storing it
   * here.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView benefitRecyclerView;

  @NonNull
  public final BlThemeImageView closeButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView header;

  @NonNull
  public final View headerBg;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final BlThemeLinearLayout renewalButton;

  @NonNull
  public final TextView renewalButtonText;

  @NonNull
  public final BlThemeLinearLayout videoButton;

  @NonNull
  public final TextView videoButtonText;

  /**
   * Takes every view already resolved and assigns it directly, with no null or type checks of its
   * own, which is why instances normally come from bind rather than from this constructor.
   */
  public BlDialogVipExpiredBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView benefitRecyclerView, @NonNull BlThemeImageView closeButton,
      @NonNull RelativeLayout container, @NonNull AppCompatImageView header,
      @NonNull View headerBg, @NonNull TextView nickname, @NonNull BlThemeLinearLayout renewalButton,
      @NonNull TextView renewalButtonText, @NonNull BlThemeLinearLayout videoButton,
      @NonNull TextView videoButtonText) {
    this.rootView = rootView;
    this.benefitRecyclerView = benefitRecyclerView;
    this.closeButton = closeButton;
    this.container = container;
    this.header = header;
    this.headerBg = headerBg;
    this.nickname = nickname;
    this.renewalButton = renewalButton;
    this.renewalButtonText = renewalButtonText;
    this.videoButton = videoButton;
    this.videoButtonText = videoButtonText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogVipExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the returned root carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogVipExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can build layout params for the root; attaching
    // stays false so the value returned is the layout's root, which bind expects.
    View root = inflater.inflate(R.layout.bl_dialog_vip_expired, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlDialogVipExpiredBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Twelve ids are tried top to bottom; the first null leaves this block early, and only a full
    // pass reaches the return statement.
    missingId: {
      id = R.id.vipExpireBenefitRecyclerView;
      RecyclerView benefitRecyclerView = (RecyclerView) c_2.q(R.id.vipExpireBenefitRecyclerView, rootView);
      if (benefitRecyclerView == null) {
        break missingId;
      }

      id = R.id.vipExpireClose;
      BlThemeImageView closeButton = (BlThemeImageView) c_2.q(R.id.vipExpireClose, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.vipExpireContainer;
      RelativeLayout container = (RelativeLayout) c_2.q(R.id.vipExpireContainer, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.vipExpireDesc;
      TextView desc = (TextView) c_2.q(R.id.vipExpireDesc, rootView);
      if (desc == null) {
        break missingId;
      }

      id = R.id.vipExpireHeader;
      AppCompatImageView header = (AppCompatImageView) c_2.q(R.id.vipExpireHeader, rootView);
      if (header == null) {
        break missingId;
      }

      id = R.id.vipExpireHeaderBg;
      // Unlike the other lookups this result is not cast, because headerBg is typed only as View
      // and any view class at this id satisfies it.
      View headerBg = c_2.q(R.id.vipExpireHeaderBg, rootView);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.vipExpireNickname;
      TextView nickname = (TextView) c_2.q(R.id.vipExpireNickname, rootView);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.vipExpireRenewalButton;
      BlThemeLinearLayout renewalButton = (BlThemeLinearLayout) c_2.q(R.id.vipExpireRenewalButton, rootView);
      if (renewalButton == null) {
        break missingId;
      }

      id = R.id.vipExpireRenewalButtonText;
      TextView renewalButtonText = (TextView) c_2.q(R.id.vipExpireRenewalButtonText, rootView);
      if (renewalButtonText == null) {
        break missingId;
      }

      id = R.id.vipExpireTitle;
      TextView title = (TextView) c_2.q(R.id.vipExpireTitle, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.vipExpireVideoButton;
      BlThemeLinearLayout videoButton = (BlThemeLinearLayout) c_2.q(R.id.vipExpireVideoButton, rootView);
      if (videoButton == null) {
        break missingId;
      }

      id = R.id.vipExpireVideoButtonText;
      TextView videoButtonText = (TextView) c_2.q(R.id.vipExpireVideoButtonText, rootView);
      if (videoButtonText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; none of the id checks covers the root's own class,
      // so a different root type fails with ClassCastException at this point.
      return new BlDialogVipExpiredBinding((LinearLayout) rootView, benefitRecyclerView,
          closeButton, container, header, headerBg, nickname, renewalButton, renewalButtonText,
          videoButton, videoButtonText);
    }
    // Example: with vipExpireHeader absent, the four earlier lookups succeed, id is left at
    // R.id.vipExpireHeader when the break happens, and the message ends with that id's resource
    // name; the seven lookups after it are never made.
    String missingId = rootView.getResources().getResourceName(id);
    // Raising NullPointerException keeps the rule that a returned binding never holds a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
