/*
 * Binds a layout whose root is a FrameLayout holding one required ViewStub; inflate either returns
 * a binding holding both or throws a NullPointerException that names the missing id.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

/**
 * A view binding for the {@code R.layout.bl_activity_app_open} layout XML file.
 *
 */
@SuppressWarnings("all")
public final class BlActivityAppOpenBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ViewStub genderGuide;

    /**
     * The ViewStub is stored as given and is not inflated here, so the views it stands for exist
     * only once a caller inflates it.
     */
    public BlActivityAppOpenBinding(@NonNull FrameLayout rootView, @NonNull ViewStub genderGuide) {
        this.rootView = rootView;
        this.genderGuide = genderGuide;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BlActivityAppOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlActivityAppOpenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bl_activity_app_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // With a single view the check is inverted: success returns from inside the block, and
        // only a null result falls through to the break and the throw.
        missingId: {
            id = R.id.genderGuide;
            ViewStub genderGuide = c_2.q(R.id.genderGuide, root);
            if (genderGuide != null) {
                return new BlActivityAppOpenBinding((FrameLayout) root, genderGuide);
            }
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
