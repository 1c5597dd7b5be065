/*
 * Binds the bl_reading_network_offline layout, a themed relative-layout root holding a close image
 * and an offline text view. inflate creates the layout and passes it to bind. bind checks the two
 * children in order and throws naming the first one missing.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;

public final class BlReadingNetworkOfflineBinding implements ViewBinding {
    public final AppCompatImageView nativeCloseIcon;
    public final TextView networkOfflineText;
    public final BlThemeRelativeLayout root;

    public BlReadingNetworkOfflineBinding(BlThemeRelativeLayout blThemeRelativeLayout, AppCompatImageView appCompatImageView, TextView textView) {
        this.root = blThemeRelativeLayout;
        this.nativeCloseIcon = appCompatImageView;
        this.networkOfflineText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    public static BlReadingNetworkOfflineBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated unattached and only added to viewGroup when z is true, in which case
     * viewGroup must not be null.
     */
    public static BlReadingNetworkOfflineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_reading_network_offline, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The close image is checked before the text, so when both are missing, the error names
     * iv_native_close_icon.
     */
    public static BlReadingNetworkOfflineBinding bind(View view) {
        int i = R.id.iv_native_close_icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) c_2.q(R.id.iv_native_close_icon, view);
        if (appCompatImageView != null) {
            i = R.id.tv_network_offline;
            TextView textView = (TextView) c_2.q(R.id.tv_network_offline, view);
            if (textView != null) {
                // The root is cast to BlThemeRelativeLayout, so a layout whose root is another
                // type fails here with ClassCastException after both children pass.
                return new BlReadingNetworkOfflineBinding((BlThemeRelativeLayout) view, appCompatImageView, textView);
            }
        }
        // i still holds the ID of the check that failed, and the message appends its full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
