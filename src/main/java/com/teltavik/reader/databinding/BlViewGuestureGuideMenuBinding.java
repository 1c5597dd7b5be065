/*
 * Binds the gesture guide menu layout, by inflating it then calling bind, or by calling bind on an
 * existing view. bind casts the root to ConstraintLayout, checks three child ids through c_2.q,
 * and keeps the hand and pulse images with the root; the first null result throws with that id's
 * name.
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

public final class BlViewGuestureGuideMenuBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivHand;
    @NonNull
    public final AppCompatImageView ivPulse;

    public BlViewGuestureGuideMenuBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivHand, @NonNull AppCompatImageView ivPulse) {
        this.rootView = rootView;
        this.ivHand = ivHand;
        this.ivPulse = ivPulse;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BlViewGuestureGuideMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller adds getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlViewGuestureGuideMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bl_view_guesture_guide_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation and lookup are split so bind can also wrap a view built elsewhere.
        return bind(root);
    }

    @NonNull
    public static BlViewGuestureGuideMenuBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another type fails with a
        // ClassCastException before any id is checked.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id = R.id.iv_hand;
        AppCompatImageView ivHand = (AppCompatImageView) c_2.q(id, rootView);
        if (ivHand != null) {
            id = R.id.iv_pulse;
            AppCompatImageView ivPulse = (AppCompatImageView) c_2.q(id, rootView);
            if (ivPulse != null) {
                // The tip text is required to exist but is not kept in the binding.
                id = R.id.tv_tip;
                TextView tvTip = (TextView) c_2.q(id, rootView);
                if (tvTip != null) {
                    return new BlViewGuestureGuideMenuBinding(root, ivHand, ivPulse);
                }
            }
        }
        // id names the first child whose lookup returned null, for example iv_pulse when only the
        // hand image is present.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
