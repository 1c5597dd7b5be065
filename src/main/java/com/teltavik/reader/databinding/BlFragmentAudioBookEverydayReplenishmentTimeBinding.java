/*
 * Gives typed access to the root and five child views of the layout inflated here or passed to
 * bind. inflate builds the tree and always routes it through bind, which requires eight IDs to
 * resolve, in the order shown, before the constructor runs. A failure at any step throws at once,
 * so a returned object has all five child fields set.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlFragmentAudioBookEverydayReplenishmentTimeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlThemeImageView closeImage;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final BlThemeTextView showAdText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final BlThemeTextView tipsText;

  /**
   * No checks happen here; the argument order must match the fields, since showAdText and tipsText
   * share a type and a swap at a call site would still compile.
   */
  public BlFragmentAudioBookEverydayReplenishmentTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull BlThemeImageView closeImage, @NonNull AppCompatImageView backgroundImage,
      @NonNull BlThemeTextView showAdText, @NonNull TextView timeText,
      @NonNull BlThemeTextView tipsText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.backgroundImage = backgroundImage;
    this.showAdText = showAdText;
    this.timeText = timeText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentAudioBookEverydayReplenishmentTimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentAudioBookEverydayReplenishmentTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attachToParent true calls addView, which needs
    // a non-null parent and runs before bind, so a later failure leaves the root in parent.
    View root = inflater.inflate(R.layout.bl_fragment_audio_book_everyday_replenishment_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentAudioBookEverydayReplenishmentTimeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_close;
      // Each id assignment must precede its lookup and check, because the throw after the block
      // reads whatever id holds when a null result from c_2.q breaks out.
      BlThemeImageView closeImage = (BlThemeImageView) c_2.q(R.id.iv_close, rootView);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      AppCompatImageView backgroundImage = (AppCompatImageView) c_2.q(R.id.ll_bg, rootView);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      BlThemeLinearLayout llContent = (BlThemeLinearLayout) c_2.q(R.id.ll_content, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_show_ad;
      BlThemeTextView showAdText = (BlThemeTextView) c_2.q(R.id.tv_show_ad, rootView);
      if (showAdText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = (TextView) c_2.q(R.id.tv_time, rootView);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      BlThemeTextView tipsText = (BlThemeTextView) c_2.q(R.id.tv_tips, rootView);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = (TextView) c_2.q(R.id.tv_unit, rootView);
      if (tvUnit == null) {
        break missingId;
      }

      // Every break falls through to the throw below, so this return runs only with all eight
      // lookups non-null.
      return new BlFragmentAudioBookEverydayReplenishmentTimeBinding((RelativeLayout) rootView,
          closeImage, backgroundImage, showAdText, timeText, tipsText);
    }
    // If tv_unit is the only missing view, the seven earlier checks pass, id ends as
    // R.id.tv_unit, and getResourceName turns it into the name in the message; an ID absent
    // from the resources would make getResourceName throw first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
