/*
 * Builds a ViewBinding for the bl_dialog_quota_bonus layout, whose root must be a LinearLayout,
 * exposing seven of its children as fields. Inflation and lookup are split: inflate creates the
 * tree, optionally attaches it, and hands the root to bind. bind checks eight IDs in order through
 * c_2.q inside a labeled block. A null result breaks out, and the recorded ID becomes a resource
 * name in a NullPointerException. Because bind is public, it can also wrap a tree that was
 * inflated elsewhere, provided the IDs and root type match.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlDialogQuotaBonusBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from the view checked under R.id.quotaBonus, so the field name differs from its
     * ID name.
     */
    @NonNull
    public final TextView quotaBonusText;

    @NonNull
    public final TextView quotaBonusButton;

    @NonNull
    public final AppCompatImageView quotaBonusCloseView;

    @NonNull
    public final ProgressBar quotaBonusMissionProgressBar;

    @NonNull
    public final TextView quotaBonusMissionTitle;

    @NonNull
    public final RelativeLayout quotaBonusMissionView;

    @NonNull
    public final TextView quotaBonusTitle;

    /**
     * Every field is set from a view that passed its null check in bind; no field is ever null for
     * a binding returned by bind.
     */
    public BlDialogQuotaBonusBinding(@NonNull final LinearLayout rootView,
            @NonNull final TextView quotaBonusText, @NonNull final TextView quotaBonusButton,
            @NonNull final AppCompatImageView quotaBonusCloseView,
            @NonNull final ProgressBar quotaBonusMissionProgressBar,
            @NonNull final TextView quotaBonusMissionTitle,
            @NonNull final RelativeLayout quotaBonusMissionView,
            @NonNull final TextView quotaBonusTitle) {
        this.rootView = rootView;
        this.quotaBonusText = quotaBonusText;
        this.quotaBonusButton = quotaBonusButton;
        this.quotaBonusCloseView = quotaBonusCloseView;
        this.quotaBonusMissionProgressBar = quotaBonusMissionProgressBar;
        this.quotaBonusMissionTitle = quotaBonusMissionTitle;
        this.quotaBonusMissionView = quotaBonusMissionView;
        this.quotaBonusTitle = quotaBonusTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BlDialogQuotaBonusBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlDialogQuotaBonusBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.bl_dialog_quota_bonus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegating to bind keeps one path for both fresh inflation and wrapping an existing
        // view.
        return bind(root);
    }

    /**
     * Works on any view; it succeeds only if all eight IDs pass their checks and rootView is a
     * LinearLayout.
     */
    @NonNull
    public static BlDialogQuotaBonusBinding bind(@NonNull final View rootView) {

        int id;
        missingId:
        {
            // Checks run in the order written and stop at the first failure; with quotaBonus
            // present but quotaBonusButton missing, id holds R.id.quotaBonusButton on exit.
            id = R.id.quotaBonus;
            final TextView quotaBonus = (TextView) c_2.q(id, rootView);
            if (quotaBonus == null) {
                break missingId;
            }

            id = R.id.quotaBonusButton;
            final TextView quotaBonusButton = (TextView) c_2.q(id, rootView);
            if (quotaBonusButton == null) {
                break missingId;
            }

            id = R.id.quotaBonusCloseView;
            final AppCompatImageView quotaBonusCloseView = (AppCompatImageView) c_2.q(id, rootView);
            if (quotaBonusCloseView == null) {
                break missingId;
            }

            id = R.id.quotaBonusMissionProgressBar;
            final ProgressBar quotaBonusMissionProgressBar = (ProgressBar) c_2.q(id, rootView);
            if (quotaBonusMissionProgressBar == null) {
                break missingId;
            }

            id = R.id.quotaBonusMissionTitle;
            final TextView quotaBonusMissionTitle = (TextView) c_2.q(id, rootView);
            if (quotaBonusMissionTitle == null) {
                break missingId;
            }

            id = R.id.quotaBonusMissionView;
            final RelativeLayout quotaBonusMissionView = (RelativeLayout) c_2.q(id, rootView);
            if (quotaBonusMissionView == null) {
                break missingId;
            }

            id = R.id.quotaBonusTitle;
            final TextView quotaBonusTitle = (TextView) c_2.q(id, rootView);
            if (quotaBonusTitle == null) {
                break missingId;
            }

            // quotaBonusView must be present for bind to succeed, even though the binding keeps no
            // field for it.
            id = R.id.quotaBonusView;
            final RelativeLayout quotaBonusView = (RelativeLayout) c_2.q(id, rootView);
            if (quotaBonusView == null) {
                break missingId;
            }

            // The first constructor argument after the root is the quotaBonus view, which lands in
            // the quotaBonusText field; the cast throws ClassCastException for a non-LinearLayout
            // root.
            return new BlDialogQuotaBonusBinding((LinearLayout) rootView, quotaBonus,
                    quotaBonusButton, quotaBonusCloseView, quotaBonusMissionProgressBar,
                    quotaBonusMissionTitle, quotaBonusMissionView, quotaBonusTitle);
        }
        // Uses rootView's resources to name the failing ID, so the message gives its
        // package:type/entry form.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
