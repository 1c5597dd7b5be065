/*
 * Inflates the bl_remoteview_book_item_small layout and wraps its LinearLayout root. Before
 * returning, it requires remoteview_chapter, remoteview_content, remoteview_cover and
 * remoteview_title to give non-null results from c_2.q, checked in that order. The first one that
 * fails aborts with a NullPointerException naming it, and only the root is exposed.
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

public final class BlRemoteviewBookItemSmallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BlRemoteviewBookItemSmallBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlRemoteviewBookItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlRemoteviewBookItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, addView does the attaching, so a null
    // parent is not allowed in that case.
    View root = inflater.inflate(R.layout.bl_remoteview_book_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checks run in the listed order. If remoteview_chapter resolves but remoteview_content
      // gives null, id holds remoteview_content when the break jumps past the return, and the
      // cover and title ids are never tried.
      id = R.id.remoteview_chapter;
      TextView remoteviewChapter = (TextView) c_2.q(id, root);
      if (remoteviewChapter == null) {
        break missingId;
      }

      id = R.id.remoteview_content;
      TextView remoteviewContent = (TextView) c_2.q(id, root);
      if (remoteviewContent == null) {
        break missingId;
      }

      id = R.id.remoteview_cover;
      ImageView remoteviewCover = (ImageView) c_2.q(id, root);
      if (remoteviewCover == null) {
        break missingId;
      }

      // The LinearLayout cast happens mid-sequence, so a wrong root type fails with
      // ClassCastException only after the first three ids resolve.
      LinearLayout layout = (LinearLayout) root;

      id = R.id.remoteview_title;
      TextView remoteviewTitle = (TextView) c_2.q(id, root);
      if (remoteviewTitle == null) {
        break missingId;
      }

      return new BlRemoteviewBookItemSmallBinding(layout);
    }
    // The message is the fixed prefix followed by the resource name of the id that failed.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
