/*
 * Inflates bl_card_view_layout, whose root is a BlThemeLinearLayout, and exposes that single view
 * as both rootView and container.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;

public final class BlCardViewLayoutBinding implements ViewBinding {
    /**
     * This is the same instance as rootView; the layout has no child views to look up.
     */
    public final BlThemeLinearLayout container;
    public final BlThemeLinearLayout rootView;

    public BlCardViewLayoutBinding(BlThemeLinearLayout blThemeLinearLayout, BlThemeLinearLayout blThemeLinearLayout2) {
        this.rootView = blThemeLinearLayout;
        this.container = blThemeLinearLayout2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static BlCardViewLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BlCardViewLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_card_view_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Nothing is checked before this point. A root of another type throws ClassCastException
        // on the cast, while a null root throws NullPointerException with the message rootView.
        if (inflate != null) {
            BlThemeLinearLayout blThemeLinearLayout = (BlThemeLinearLayout) inflate;
            return new BlCardViewLayoutBinding(blThemeLinearLayout, blThemeLinearLayout);
        }
        throw new NullPointerException("rootView");
    }
}
