/*
 * Binds the bl_audiobook_ad_layout layout: a RelativeLayout root with an ad container, a VIP text,
 * and a close area made of a linear layout, a title and a countdown text view. inflate builds the
 * tree and may attach it. It then checks five ids in order and builds the binding only if all are
 * found; otherwise it throws, naming the first missing one.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.main.mvvm.widget.BlCountdownTextView;

/**
 * Every field is final and set once in the constructor, so a binding always points at the same
 * views. A new inflation gives a new binding.
 */
public final class BlAudiobookAdLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlCountdownTextView audiobookAdCloseCountdown;

  @NonNull
  public final TextView audiobookAdCloseTitle;

  @NonNull
  public final LinearLayout audiobookAdCloseView;

  @NonNull
  public final FrameLayout audiobookAdContainer;

  @NonNull
  public final TextView audiobookAdVip;

  public BlAudiobookAdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BlCountdownTextView audiobookAdCloseCountdown,
      @NonNull TextView audiobookAdCloseTitle, @NonNull LinearLayout audiobookAdCloseView,
      @NonNull FrameLayout audiobookAdContainer, @NonNull TextView audiobookAdVip) {
    this.rootView = rootView;
    this.audiobookAdCloseCountdown = audiobookAdCloseCountdown;
    this.audiobookAdCloseTitle = audiobookAdCloseTitle;
    this.audiobookAdCloseView = audiobookAdCloseView;
    this.audiobookAdContainer = audiobookAdContainer;
    this.audiobookAdVip = audiobookAdVip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlAudiobookAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlAudiobookAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching gives the root layout parameters based on parent. When
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.bl_audiobook_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // The countdown is checked first, so if both it and the container are missing, the message
      // names audiobook_ad_close_countdown. The snake_case ids for the countdown and title map to
      // camelCase fields.
      id = R.id.audiobook_ad_close_countdown;
      BlCountdownTextView audiobookAdCloseCountdown = (BlCountdownTextView) c_2.q(R.id.audiobook_ad_close_countdown, root);
      if (audiobookAdCloseCountdown == null) {
        break missingId;
      }

      id = R.id.audiobook_ad_close_title;
      TextView audiobookAdCloseTitle = (TextView) c_2.q(R.id.audiobook_ad_close_title, root);
      if (audiobookAdCloseTitle == null) {
        break missingId;
      }

      id = R.id.audiobookAdCloseView;
      LinearLayout audiobookAdCloseView = (LinearLayout) c_2.q(R.id.audiobookAdCloseView, root);
      if (audiobookAdCloseView == null) {
        break missingId;
      }

      id = R.id.audiobookAdContainer;
      FrameLayout audiobookAdContainer = (FrameLayout) c_2.q(R.id.audiobookAdContainer, root);
      if (audiobookAdContainer == null) {
        break missingId;
      }

      id = R.id.audiobookAdVip;
      TextView audiobookAdVip = (TextView) c_2.q(R.id.audiobookAdVip, root);
      if (audiobookAdVip == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose top element is another type fails
      // here with ClassCastException.
      return new BlAudiobookAdLayoutBinding((RelativeLayout) root, audiobookAdCloseCountdown,
          audiobookAdCloseTitle, audiobookAdCloseView, audiobookAdContainer, audiobookAdVip);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
