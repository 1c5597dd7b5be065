/*
 * Inflates the bl_remoteview_book_tts_item layout and wraps its LinearLayout root. It requires
 * seven ids, tts_close through tts_pre_chapter, each to give a non-null result from c_2.q before
 * the binding is built. A failure at any step throws a NullPointerException naming that id, so a
 * returned binding means the whole set resolved. Only the root is exposed to callers.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlRemoteviewBookTtsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BlRemoteviewBookTtsItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlRemoteviewBookTtsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlRemoteviewBookTtsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView runs only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.bl_remoteview_book_tts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Order matters for the error: with tts_close and tts_cover present but tts_desc missing,
      // the break leaves id at tts_desc, and tts_name onward is not checked.
      id = R.id.tts_close;
      ImageView ttsClose = (ImageView) c_2.q(id, root);
      if (ttsClose == null) {
        break missingId;
      }

      id = R.id.tts_cover;
      ImageView ttsCover = (ImageView) c_2.q(id, root);
      if (ttsCover == null) {
        break missingId;
      }

      id = R.id.tts_desc;
      TextView ttsDesc = (TextView) c_2.q(id, root);
      if (ttsDesc == null) {
        break missingId;
      }

      id = R.id.tts_name;
      TextView ttsName = (TextView) c_2.q(id, root);
      if (ttsName == null) {
        break missingId;
      }

      id = R.id.tts_next_chapter;
      ImageView ttsNextChapter = (ImageView) c_2.q(id, root);
      if (ttsNextChapter == null) {
        break missingId;
      }

      id = R.id.tts_play;
      ImageView ttsPlay = (ImageView) c_2.q(id, root);
      if (ttsPlay == null) {
        break missingId;
      }

      id = R.id.tts_pre_chapter;
      ImageView ttsPreChapter = (ImageView) c_2.q(id, root);
      if (ttsPreChapter == null) {
        break missingId;
      }

      // The root is cast only after all seven checks pass, so a non-LinearLayout root fails with
      // ClassCastException rather than the missing-view message.
      return new BlRemoteviewBookTtsItemBinding((LinearLayout) root);
    }
    // getResourceName converts the stored int id into its resource name for the message and throws
    // Resources.NotFoundException if none exists.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
