/*
 * Inflates the user level label layout and confirms that the icon and label children exist,
 * checking icon first. Only the root ConstraintLayout is kept, so the icon and text are reached
 * through getRoot.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlUserLevelLabelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public BlUserLevelLabelBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BlUserLevelLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlUserLevelLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bl_user_level_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Checked first, so if both children are absent this id is the one reported.
        int id = R.id.icon;
        AppCompatImageView icon = (AppCompatImageView) c_2.q(id, root);
        if (icon != null) {
            id = R.id.label;
            TextView label = (TextView) c_2.q(id, root);
            if (label != null) {
                // The children are checked but not stored, so the binding carries only the root.
                return new BlUserLevelLabelBinding((ConstraintLayout) root);
            }
        }
        // Reached only when a lookup returned null; id holds that child's id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
