/*
 * Inflates the banner ad layout and binds its root plus one required container. The single lookup
 * of firstAdLayout either yields the container or throws NullPointerException with that id's
 * resource name.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.main.ad.view.container.BlAdParentFrameLayout;
import com.teltavik.reader.main.ad.view.container.BlBannerAdContainer;

public final class BlMixBannerAdLayoutBinding implements ViewBinding {
  @NonNull
  public final BlAdParentFrameLayout rootView;

  /**
   * Found under the id firstAdLayout, which differs from the field name.
   */
  @NonNull
  public final BlBannerAdContainer firstAdContainer;

  public BlMixBannerAdLayoutBinding(@NonNull BlAdParentFrameLayout rootView,
      @NonNull BlBannerAdContainer firstAdContainer) {
    this.rootView = rootView;
    this.firstAdContainer = firstAdContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlMixBannerAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlMixBannerAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_mix_banner_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    // Cast before any lookup, so a root of another type fails with ClassCastException before the
    // id check runs.
    BlAdParentFrameLayout rootLayout = (BlAdParentFrameLayout) root;

    int id;

    // The labeled block holds a single lookup; breaking out leaves id set to firstAdLayout for the
    // error message.
    missingId: {
      id = R.id.firstAdLayout;
      BlBannerAdContainer firstAdContainer = (BlBannerAdContainer) c_2.q(id, root);
      if (firstAdContainer == null) {
        break missingId;
      }

      return new BlMixBannerAdLayoutBinding(rootLayout, firstAdContainer);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
