/*
 * Binds a layout whose root is a RelativeLayout, keeping the root and a FrameLayout in final
 * fields. inflate requires two ids to yield non-null values in a fixed order and throws a
 * NullPointerException naming the first that does not.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

/**
 * A view binding for the {@code R.layout.bl_activity_app_open_restart} layout XML file.
 *
 */
@SuppressWarnings("all")
public final class BlActivityAppOpenRestartBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout splashContainer;

    public BlActivityAppOpenRestartBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout splashContainer) {
        this.rootView = rootView;
        this.splashContainer = splashContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BlActivityAppOpenRestartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlActivityAppOpenRestartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout root; attaching,
        // when asked for, is a separate addView that needs a non-null parent.
        View root = inflater.inflate(R.layout.bl_activity_app_open_restart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every listed view must be present; the first missing one is reported by id.
        int id;
        missingId: {
            // This id is checked first, so if both ids are absent the message names adTimeoutTimer
            // rather than splashContainer.
            id = R.id.adTimeoutTimer;
            TextView adTimeoutTimer = c_2.q(R.id.adTimeoutTimer, root);
            if (adTimeoutTimer == null) {
                break missingId;
            }

            id = R.id.splashContainer;
            FrameLayout splashContainer = c_2.q(R.id.splashContainer, root);
            if (splashContainer == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new BlActivityAppOpenRestartBinding((RelativeLayout) root, splashContainer);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
