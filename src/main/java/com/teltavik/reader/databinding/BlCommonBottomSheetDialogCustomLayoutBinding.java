/*
 * Inflates bl_common_bottom_sheet_dialog_custom_layout, a RelativeLayout root with one required
 * FrameLayout under custom_content, which the binding exposes as customContent. There is no
 * separate bind(View); inflate does the check and the root cast itself.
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

public final class BlCommonBottomSheetDialogCustomLayoutBinding implements ViewBinding {
    /**
     * This field is never null when built by inflate, because inflate throws rather than pass a
     * missing view.
     */
    public final FrameLayout customContent;
    public final RelativeLayout rootView;

    public BlCommonBottomSheetDialogCustomLayoutBinding(RelativeLayout relativeLayout, FrameLayout frameLayout) {
        this.rootView = relativeLayout;
        this.customContent = frameLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static BlCommonBottomSheetDialogCustomLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The check runs on the freshly inflated view after the optional addView. So when z is true, a
     * failure still leaves the view attached to viewGroup.
     */
    public static BlCommonBottomSheetDialogCustomLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_common_bottom_sheet_dialog_custom_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // A null result means custom_content is absent or not found, and it ends in a
        // NullPointerException naming that resource. The RelativeLayout cast runs only after this
        // check.
        FrameLayout frameLayout = (FrameLayout) c_2.q(R.id.custom_content, inflate);
        if (frameLayout != null) {
            return new BlCommonBottomSheetDialogCustomLayoutBinding((RelativeLayout) inflate, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.custom_content)));
    }
}
