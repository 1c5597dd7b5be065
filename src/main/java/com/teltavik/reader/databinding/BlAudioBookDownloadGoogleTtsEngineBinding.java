/*
 * Binds the bl_audio_book_download_google_tts_engine layout, a RelativeLayout root that holds one
 * themed text view. inflate builds the view tree and hands it to bind. bind can also take a tree
 * inflated elsewhere, and it does the check for the required child, so both paths fail the same
 * way.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlAudioBookDownloadGoogleTtsEngineBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlThemeTextView downloadText;

  public BlAudioBookDownloadGoogleTtsEngineBinding(@NonNull RelativeLayout rootView,
      @NonNull BlThemeTextView downloadText) {
    this.rootView = rootView;
    this.downloadText = downloadText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlAudioBookDownloadGoogleTtsEngineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlAudioBookDownloadGoogleTtsEngineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so it gets its layout parameters from parent. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.bl_audio_book_download_google_tts_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlAudioBookDownloadGoogleTtsEngineBinding bind(@NonNull View rootView) {
    int id;
    // id is set before its lookup, so a break leaves id naming the child that came back null, here
    // tv_download. That child is stored as downloadText.
    missingId: {
      id = R.id.tv_download;
      BlThemeTextView downloadText = (BlThemeTextView) c_2.q(R.id.tv_download, rootView);
      if (downloadText == null) {
        break missingId;
      }

      // The view passed to bind must itself be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new BlAudioBookDownloadGoogleTtsEngineBinding((RelativeLayout) rootView, downloadText
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
