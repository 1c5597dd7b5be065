/*
 * Inflates the bl_dialog_hide_ad_bonus layout and wraps its root LinearLayout in a ViewBinding.
 * The three-argument inflate builds the view tree and adds it to a parent if asked. It then checks
 * nine view IDs in a fixed order inside a labeled block, passing each to c_2.q and casting the
 * result. The first ID whose result is null ends the block and is reported by resource name in a
 * NullPointerException. A binding is created only when every check passes, and getRoot returns
 * that same root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlDialogHideAdBonusBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Takes the root and six checked views, but only the root is assigned to a field, so callers
     * reach the dialog's children only through getRoot().
     */
    public BlDialogHideAdBonusBinding(@NonNull final LinearLayout rootView,
            @NonNull final BlThemeImageView ivClose, @NonNull final BlThemeTextView tvOpenVip,
            @NonNull final BlThemeTextView tvShowAd, @NonNull final BlThemeTextView tvTips,
            @NonNull final TextView tvVipDialogBonus,
            @NonNull final BlThemeTextView tvVipDialogTitle) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Convenience form that passes a null parent and false. The returned root has no parent layout
     * parameters and is not attached to anything.
     */
    @NonNull
    public static BlDialogHideAdBonusBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlDialogHideAdBonusBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view; a given parent only supplies
        // layout parameters, and attaching is done explicitly just below when attachToParent is
        // true.
        final View root = inflater.inflate(R.layout.bl_dialog_hide_ad_bonus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // id is declared outside the labeled block so that, after a break, it still holds the ID
        // whose check failed.
        int id;
        missingId:
        {
            // Checks stop at the first null; for example, if iv_close is present but ll_bg is not,
            // id holds R.id.ll_bg when the block exits.
            id = R.id.iv_close;
            final BlThemeImageView ivClose = (BlThemeImageView) c_2.q(id, root);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_bg;
            final ImageView llBg = (ImageView) c_2.q(id, root);
            if (llBg == null) {
                break missingId;
            }

            id = R.id.ll_content;
            final BlThemeLinearLayout llContent = (BlThemeLinearLayout) c_2.q(id, root);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_open_vip;
            final BlThemeTextView tvOpenVip = (BlThemeTextView) c_2.q(id, root);
            if (tvOpenVip == null) {
                break missingId;
            }

            id = R.id.tv_show_ad;
            final BlThemeTextView tvShowAd = (BlThemeTextView) c_2.q(id, root);
            if (tvShowAd == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            final BlThemeTextView tvTips = (BlThemeTextView) c_2.q(id, root);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_vip_dialog_bonus;
            final TextView tvVipDialogBonus = (TextView) c_2.q(id, root);
            if (tvVipDialogBonus == null) {
                break missingId;
            }

            id = R.id.tv_vip_dialog_title;
            final BlThemeTextView tvVipDialogTitle = (BlThemeTextView) c_2.q(id, root);
            if (tvVipDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_vip_dialog_unit;
            final BlThemeTextView tvVipDialogUnit = (BlThemeTextView) c_2.q(id, root);
            if (tvVipDialogUnit == null) {
                break missingId;
            }

            // Reached only when all nine checks passed; the cast throws ClassCastException if the
            // layout's root is not a LinearLayout.
            return new BlDialogHideAdBonusBinding((LinearLayout) root, ivClose, tvOpenVip,
                    tvShowAd, tvTips, tvVipDialogBonus, tvVipDialogTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // identifies the failing view.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
