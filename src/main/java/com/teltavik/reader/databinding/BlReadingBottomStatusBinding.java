/*
 * Gives typed access to the views of the bl_reading_bottom_status layout, whose root is a
 * ConstraintLayout. The inflate overloads build the hierarchy and always delegate to bind. bind
 * requires ten ids in a fixed order and stops at the first one whose c_2.q result is null, naming
 * it in the exception. Eight children plus the root are kept as final fields, while
 * ll_battery_time and rbs_battery_icon only have to exist.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlReadingBottomStatusBinding implements ViewBinding {
    public final BlThemeProgressBar autoReadProgress;
    public final RelativeLayout batteryContainer;
    public final BlThemeProgressBar batteryProgress;
    public final BlThemeImageView chargingIcon;
    public final BlThemeTextView hintText;
    public final ConstraintLayout rootView;
    public final BlThemeTextView rightText;
    public final BlThemeTextView timeText;
    /**
     * Typed as a ViewStub. Once a stub is inflated it removes itself from its parent, so this
     * field keeps pointing at the stub, not at the views that replaced it.
     */
    public final ViewStub ttsControlStub;

    /**
     * Takes the root first, then the children in the order bind passes them. Two progress bars and
     * three text views share types, so swapping two of them still compiles but silently mixes up
     * the fields.
     */
    public BlReadingBottomStatusBinding(ConstraintLayout constraintLayout, BlThemeProgressBar blThemeProgressBar, RelativeLayout relativeLayout, BlThemeProgressBar blThemeProgressBar2, BlThemeImageView blThemeImageView, BlThemeTextView blThemeTextView, BlThemeTextView blThemeTextView2, BlThemeTextView blThemeTextView3, ViewStub viewStub) {
        this.rootView = constraintLayout;
        this.autoReadProgress = blThemeProgressBar;
        this.batteryContainer = relativeLayout;
        this.batteryProgress = blThemeProgressBar2;
        this.chargingIcon = blThemeImageView;
        this.hintText = blThemeTextView;
        this.rightText = blThemeTextView2;
        this.timeText = blThemeTextView3;
        this.ttsControlStub = viewStub;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not applied until the view is
     * placed in a container.
     */
    public static BlReadingBottomStatusBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root only when attachToParent is true, so bind
     * always receives the ConstraintLayout itself. A null viewGroup together with true throws at
     * addView.
     */
    public static BlReadingBottomStatusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.bl_reading_bottom_status, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks ten ids from ll_battery_time to reading_tts_control. If several are missing, the
     * exception names whichever comes first in this order.
     */
    public static BlReadingBottomStatusBinding bind(View view) {
        // id tracks the view being looked up so the error names the missing one
        int id = R.id.ll_battery_time;
        // ll_battery_time and, further on, rbs_battery_icon are null-checked but never stored in a
        // field.
        if (((ConstraintLayout) c_2.q(id, view)) != null) {
            id = R.id.rbs_auto_read_progress;
            BlThemeProgressBar blThemeProgressBar = (BlThemeProgressBar) c_2.q(id, view);
            if (blThemeProgressBar != null) {
                id = R.id.rbs_battery_container;
                RelativeLayout relativeLayout = (RelativeLayout) c_2.q(id, view);
                if (relativeLayout != null) {
                    id = R.id.rbs_battery_icon;
                    if (((BlThemeImageView) c_2.q(id, view)) != null) {
                        id = R.id.rbs_battery_progress;
                        BlThemeProgressBar blThemeProgressBar2 = (BlThemeProgressBar) c_2.q(id, view);
                        if (blThemeProgressBar2 != null) {
                            id = R.id.rbs_charging_icon;
                            BlThemeImageView blThemeImageView = (BlThemeImageView) c_2.q(id, view);
                            if (blThemeImageView != null) {
                                id = R.id.rbs_hint_text;
                                BlThemeTextView blThemeTextView = (BlThemeTextView) c_2.q(id, view);
                                if (blThemeTextView != null) {
                                    id = R.id.rbs_right_text;
                                    BlThemeTextView blThemeTextView2 = (BlThemeTextView) c_2.q(id, view);
                                    if (blThemeTextView2 != null) {
                                        id = R.id.rbs_time_text;
                                        BlThemeTextView blThemeTextView3 = (BlThemeTextView) c_2.q(id, view);
                                        if (blThemeTextView3 != null) {
                                            id = R.id.reading_tts_control;
                                            ViewStub viewStub = (ViewStub) c_2.q(id, view);
                                            if (viewStub != null) {
                                                // The root is cast to ConstraintLayout only here,
                                                // after all ten checks pass, so a root of another
                                                // type fails with ClassCastException instead.
                                                return new BlReadingBottomStatusBinding((ConstraintLayout) view, blThemeProgressBar, relativeLayout, blThemeProgressBar2, blThemeImageView, blThemeTextView, blThemeTextView2, blThemeTextView3, viewStub);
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
        // getResourceName throws Resources.NotFoundException rather than building the message if
        // id is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
