/*
 * Binds the bl_reading_read_menu layout, whose root is the app's BlReadMenu view. inflate creates
 * the layout and wraps the root directly, with no child lookups and no bind method.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.teltavik.reader.bl.R;
import com.teltavik.reader.main.mvvm.read.widget.BlReadMenu;

public final class BlReadingReadMenuBinding implements ViewBinding {
    public final BlReadMenu rootView;

    public BlReadingReadMenuBinding(BlReadMenu blReadMenu) {
        this.rootView = blReadMenu;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static BlReadingReadMenuBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is always inflated unattached and is added to viewGroup only when z is true, so
     * viewGroup may be null only when z is false.
     */
    public static BlReadingReadMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_reading_read_menu, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        // The root element of the layout must be a BlReadMenu or a subclass, or this cast throws
        // ClassCastException.
        return new BlReadingReadMenuBinding((BlReadMenu) inflate);
    }
}
