/*
 * Binds the bl_reading_left_slide_guide layout, whose only referenced view is its LinearLayout
 * root. There is no bind method and no child is looked up, so inflate builds the binding straight
 * from the inflated view.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.teltavik.reader.bl.R;

public final class BlReadingLeftSlideGuideBinding implements ViewBinding {
    public final LinearLayout rootView;

    public BlReadingLeftSlideGuideBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static BlReadingLeftSlideGuideBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BlReadingLeftSlideGuideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // This is always inflated unattached; passing z true adds it to viewGroup, which then must
        // not be null.
        View inflate = layoutInflater.inflate(R.layout.bl_reading_left_slide_guide, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // A null inflation result is rejected with the message "rootView" before the cast. A root
        // that is not a LinearLayout fails at the cast instead.
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        return new BlReadingLeftSlideGuideBinding((LinearLayout) inflate);
    }
}
