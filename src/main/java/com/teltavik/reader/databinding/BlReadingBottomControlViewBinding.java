/*
 * Holds typed references to the views of the bl_reading_bottom_control_view layout, so callers can
 * reach them without repeated lookups. Both inflate overloads build the hierarchy and end in bind,
 * and callers with an already inflated root can call bind directly. bind checks fourteen ids in a
 * fixed order and creates the object only when every one of them passes. Nine child views plus the
 * root are kept as final fields that never change after construction. Five further ids only have
 * to be present.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeConstraintLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeView;

/**
 * Each instance describes exactly one inflated hierarchy, so every new inflation needs a new
 * binding.
 */
public final class BlReadingBottomControlViewBinding implements ViewBinding {
    /**
     * bind casts the view it receives to RelativeLayout only after every id check has passed, so a
     * root of another type fails with ClassCastException rather than the missing-view exception.
     */
    public final RelativeLayout rootView;
    public final BlThemeLinearLayout backPageLayout;
    public final AppCompatImageView coverImageView;
    public final LinearLayout playBottomStatusLayout;
    public final BlThemeConstraintLayout playControlLayout;
    public final BlThemeConstraintLayout playCurrentPageLayout;
    public final BlThemeImageView playPauseImageView;
    public final BlThemeProgressBar playProgressBar;
    public final BlThemeLinearLayout readCurrentPageLayout;
    public final BlThemeImageView settingImageView;

    /**
     * Only stores its arguments and checks none of them for null, so building one directly skips
     * the guarantees that bind provides.
     */
    public BlReadingBottomControlViewBinding(RelativeLayout relativeLayout, BlThemeLinearLayout blThemeLinearLayout, AppCompatImageView appCompatImageView, LinearLayout linearLayout, BlThemeConstraintLayout blThemeConstraintLayout, BlThemeConstraintLayout blThemeConstraintLayout2, BlThemeImageView blThemeImageView, BlThemeProgressBar blThemeProgressBar, BlThemeLinearLayout blThemeLinearLayout2, BlThemeImageView blThemeImageView2) {
        this.rootView = relativeLayout;
        this.backPageLayout = blThemeLinearLayout;
        this.coverImageView = appCompatImageView;
        this.playBottomStatusLayout = linearLayout;
        this.playControlLayout = blThemeConstraintLayout;
        this.playCurrentPageLayout = blThemeConstraintLayout2;
        this.playPauseImageView = blThemeImageView;
        this.playProgressBar = blThemeProgressBar;
        this.readCurrentPageLayout = blThemeLinearLayout2;
        this.settingImageView = blThemeImageView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes from the XML are not turned into
     * layout parameters until the caller places the view in a container.
     */
    public static BlReadingBottomControlViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always passes attachToRoot false to the inflater and adds the view itself when
     * attachToParent is true, so bind receives the layout's own root in both cases rather than the
     * parent. If viewGroup is null while attachToParent is true, addView throws
     * NullPointerException.
     */
    public static BlReadingBottomControlViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.bl_reading_bottom_control_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The ids run from backImageView to tts_position_divider, and the first null result from c_2.q
     * stops the walk. For example, if playControlLayout and settingImageView were both absent, the
     * exception would name playControlLayout, because it is reached first.
     */
    public static BlReadingBottomControlViewBinding bind(View view) {
        // id tracks the view being looked up so the error names the missing one
        int id = R.id.backImageView;
        // backImageView, backText, bottomPlayPauseIcon, bottomStatusText and tts_position_divider
        // must be present, yet their results are only null-checked and never stored in a field.
        if (((BlThemeImageView) c_2.q(id, view)) != null) {
            id = R.id.backPageLayout;
            BlThemeLinearLayout blThemeLinearLayout = (BlThemeLinearLayout) c_2.q(id, view);
            if (blThemeLinearLayout != null) {
                id = R.id.backText;
                if (((BlThemeTextView) c_2.q(id, view)) != null) {
                    id = R.id.bottomPlayPauseIcon;
                    if (((BlThemeImageView) c_2.q(id, view)) != null) {
                        id = R.id.bottomStatusText;
                        if (((BlThemeTextView) c_2.q(id, view)) != null) {
                            id = R.id.coverImageView;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) c_2.q(id, view);
                            if (appCompatImageView != null) {
                                id = R.id.playBottomStatusLayout;
                                LinearLayout linearLayout = (LinearLayout) c_2.q(id, view);
                                if (linearLayout != null) {
                                    id = R.id.playControlLayout;
                                    BlThemeConstraintLayout blThemeConstraintLayout = (BlThemeConstraintLayout) c_2.q(id, view);
                                    if (blThemeConstraintLayout != null) {
                                        id = R.id.playCurrentPageLayout;
                                        BlThemeConstraintLayout blThemeConstraintLayout2 = (BlThemeConstraintLayout) c_2.q(id, view);
                                        if (blThemeConstraintLayout2 != null) {
                                            id = R.id.playPauseImageView;
                                            BlThemeImageView blThemeImageView = (BlThemeImageView) c_2.q(id, view);
                                            if (blThemeImageView != null) {
                                                id = R.id.playProgressBar;
                                                BlThemeProgressBar blThemeProgressBar = (BlThemeProgressBar) c_2.q(id, view);
                                                if (blThemeProgressBar != null) {
                                                    id = R.id.readCurrentPageLayout;
                                                    BlThemeLinearLayout blThemeLinearLayout2 = (BlThemeLinearLayout) c_2.q(id, view);
                                                    if (blThemeLinearLayout2 != null) {
                                                        id = R.id.settingImageView;
                                                        BlThemeImageView blThemeImageView2 = (BlThemeImageView) c_2.q(id, view);
                                                        if (blThemeImageView2 != null) {
                                                            id = R.id.tts_position_divider;
                                                            if (((BlThemeView) c_2.q(id, view)) != null) {
                                                                // All fourteen checks have passed at this point; the
                                                                // nine kept children are passed in the same order as
                                                                // the constructor's parameters.
                                                                return new BlReadingBottomControlViewBinding((RelativeLayout) view, blThemeLinearLayout, appCompatImageView, linearLayout, blThemeConstraintLayout, blThemeConstraintLayout2, blThemeImageView, blThemeProgressBar, blThemeLinearLayout2, blThemeImageView2);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName turns the numeric id held in id into its
        // resource name, and throws Resources.NotFoundException instead if that id is not a known
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
