/*
 * Inflates bl_common_dialog_custom_layout and binds its RelativeLayout root together with the
 * FrameLayout found under custom_content. That child is required and is the only one stored.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlCommonDialogCustomLayoutBinding implements ViewBinding {
    /**
     * This field is always set when inflate returns, since a missing custom_content throws before
     * construction.
     */
    public final FrameLayout customContent;
    public final RelativeLayout rootView;

    public BlCommonDialogCustomLayoutBinding(RelativeLayout relativeLayout, FrameLayout frameLayout) {
        this.rootView = relativeLayout;
        this.customContent = frameLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static BlCommonDialogCustomLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent supplies layout parameters only. Attaching happens through addView when z is
     * true, so a null viewGroup with z true fails there.
     */
    public static BlCommonDialogCustomLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_common_dialog_custom_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The check follows the addView, so a view that fails here may already sit in viewGroup.
        // The root is cast to RelativeLayout only once the FrameLayout is found.
        FrameLayout frameLayout = (FrameLayout) c_2.q(R.id.custom_content, inflate);
        if (frameLayout != null) {
            return new BlCommonDialogCustomLayoutBinding((RelativeLayout) inflate, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.custom_content)));
    }
}
