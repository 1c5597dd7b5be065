/*
 * Binds the bl_reading_fake_layout hierarchy, whose LinearLayout root contains one nested copy of
 * the reading content layout under ll_reading_content. bind finds that nested root and delegates
 * to BlReadingContentLayoutBinding.bind. Every id that binding requires must therefore also exist
 * inside this layout.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlReadingFakeLayoutBinding implements ViewBinding {
    public final BlReadingContentLayoutBinding contentLayout;
    public final LinearLayout rootView;
    /**
     * When built by bind, rootView and wrapperLayout receive the same LinearLayout, so both fields
     * refer to one object.
     */
    public final LinearLayout wrapperLayout;

    public BlReadingFakeLayoutBinding(LinearLayout linearLayout, BlReadingContentLayoutBinding blReadingContentLayoutBinding, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.contentLayout = blReadingContentLayoutBinding;
        this.wrapperLayout = linearLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static BlReadingFakeLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BlReadingFakeLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.bl_reading_fake_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BlReadingFakeLayoutBinding bind(View view) {
        // Only one id is checked here, so no tracking variable is kept and the exception below
        // repeats the same id.
        View contentRoot = c_2.q(R.id.ll_reading_content, view);
        if (contentRoot != null) {
            // A missing view inside the nested layout throws from this call with the inner id's
            // name, such as rtvPage, rather than ll_reading_content.
            BlReadingContentLayoutBinding contentBinding = BlReadingContentLayoutBinding.bind(contentRoot);
            LinearLayout linearLayout = (LinearLayout) view;
            return new BlReadingFakeLayoutBinding(linearLayout, contentBinding, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ll_reading_content)));
    }
}
