/*
 * Binds the text-to-speech setting row layout, either by inflating it and then calling bind or by
 * calling bind on an existing view. bind checks five child ids in order through c_2.q and stores
 * four of them together with the root; the first null result throws with that id's name. Rows can
 * reuse bind on views built elsewhere, as long as the root is a RelativeLayout.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlTtsSettingItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final BlThemeTextView settingDesc;
    @NonNull
    public final BlThemeTextView settingStatus;
    @NonNull
    public final BlThemeTextView settingTitle;
    @NonNull
    public final BlThemeLinearLayout settingView;

    public BlTtsSettingItemBinding(@NonNull RelativeLayout rootView, @NonNull BlThemeTextView settingDesc, @NonNull BlThemeTextView settingStatus, @NonNull BlThemeTextView settingTitle, @NonNull BlThemeLinearLayout settingView) {
        this.rootView = rootView;
        this.settingDesc = settingDesc;
        this.settingStatus = settingStatus;
        this.settingTitle = settingTitle;
        this.settingView = settingView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BlTtsSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the row must be added to a list or container by the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlTtsSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bl_tts_setting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation and lookup are split so bind also works on a view that was inflated elsewhere.
        return bind(root);
    }

    @NonNull
    public static BlTtsSettingItemBinding bind(@NonNull View rootView) {
        // The lookup order sets which id is reported when more than one child is absent.
        int id = R.id.tts_setting_desc;
        BlThemeTextView settingDesc = (BlThemeTextView) c_2.q(id, rootView);
        if (settingDesc != null) {
            id = R.id.tts_setting_status;
            BlThemeTextView settingStatus = (BlThemeTextView) c_2.q(id, rootView);
            if (settingStatus != null) {
                // This image is required to be present but is not stored in the binding.
                id = R.id.tts_setting_status_more;
                BlThemeImageView ttsSettingStatusMore = (BlThemeImageView) c_2.q(id, rootView);
                if (ttsSettingStatusMore != null) {
                    id = R.id.tts_setting_title;
                    BlThemeTextView settingTitle = (BlThemeTextView) c_2.q(id, rootView);
                    if (settingTitle != null) {
                        id = R.id.tts_setting_view;
                        BlThemeLinearLayout settingView = (BlThemeLinearLayout) c_2.q(id, rootView);
                        if (settingView != null) {
                            // The root is cast only after all checks pass, so a root that is not a
                            // RelativeLayout fails here with a ClassCastException.
                            return new BlTtsSettingItemBinding((RelativeLayout) rootView, settingDesc, settingStatus, settingTitle, settingView);
                        }
                    }
                }
            }
        }
        // id holds the last id tried, which is the one whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
