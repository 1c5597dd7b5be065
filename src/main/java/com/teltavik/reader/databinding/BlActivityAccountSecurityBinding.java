/*
 * Gives field access to the views of one inflated layout whose root is a BlThemeLinearLayout.
 * inflate builds the layout, optionally adds it to a parent, then passes each required id to c_2.q
 * in order, throwing a NullPointerException that names the first one yielding null. On success the
 * constructor keeps the root and five child views in final fields that getRoot and callers read.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

/**
 * A view binding for the {@code R.layout.bl_activity_account_security} layout XML file.
 *
 */
@SuppressWarnings("all")
public final class BlActivityAccountSecurityBinding implements ViewBinding {
    @NonNull
    public final BlThemeLinearLayout rootView;

    @NonNull
    public final BlThemeLinearLayout acSecurityView;

    @NonNull
    public final BlThemeTextView acUid;

    @NonNull
    public final BlThemeTextView acWechat;

    @NonNull
    public final BlThemeImageView acWechatMore;

    @NonNull
    public final BlThemeLinearLayout acWechatView;

    /**
     * Assigns the arguments without checks; inflate is the caller that ensures each one is
     * non-null first. acUid and acWechat share a type, so their order in a call matters.
     */
    public BlActivityAccountSecurityBinding(@NonNull BlThemeLinearLayout rootView,
            @NonNull BlThemeLinearLayout acSecurityView, @NonNull BlThemeTextView acUid,
            @NonNull BlThemeTextView acWechat, @NonNull BlThemeImageView acWechatMore,
            @NonNull BlThemeLinearLayout acWechatView) {
        this.rootView = rootView;
        this.acSecurityView = acSecurityView;
        this.acUid = acUid;
        this.acWechat = acWechat;
        this.acWechatMore = acWechatMore;
        this.acWechatView = acWechatView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching, so the caller must place the returned root itself.
     */
    @NonNull
    public static BlActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout root while parent, if given, still supplies
        // layout params; a true attachToParent with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.bl_activity_account_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every listed view must be present; the first missing one is reported by id.
        int id;
        missingId: {
            // The acPhone, acPhoneMore and acPhoneView checks come first, so a layout lacking any
            // of them fails before the security and wechat views are tested.
            id = R.id.acPhone;
            BlThemeTextView acPhone = c_2.q(R.id.acPhone, root);
            if (acPhone == null) {
                break missingId;
            }

            id = R.id.acPhoneMore;
            BlThemeImageView acPhoneMore = c_2.q(R.id.acPhoneMore, root);
            if (acPhoneMore == null) {
                break missingId;
            }

            id = R.id.acPhoneView;
            BlThemeLinearLayout acPhoneView = c_2.q(R.id.acPhoneView, root);
            if (acPhoneView == null) {
                break missingId;
            }

            id = R.id.acSecurityView;
            BlThemeLinearLayout acSecurityView = c_2.q(R.id.acSecurityView, root);
            if (acSecurityView == null) {
                break missingId;
            }

            id = R.id.acUid;
            BlThemeTextView acUid = c_2.q(R.id.acUid, root);
            if (acUid == null) {
                break missingId;
            }

            id = R.id.acWechat;
            BlThemeTextView acWechat = c_2.q(R.id.acWechat, root);
            if (acWechat == null) {
                break missingId;
            }

            id = R.id.acWechatMore;
            BlThemeImageView acWechatMore = c_2.q(R.id.acWechatMore, root);
            if (acWechatMore == null) {
                break missingId;
            }

            id = R.id.acWechatView;
            BlThemeLinearLayout acWechatView = c_2.q(R.id.acWechatView, root);
            if (acWechatView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a BlThemeLinearLayout, otherwise a
            // ClassCastException is thrown here.
            return new BlActivityAccountSecurityBinding((BlThemeLinearLayout) root,
                    acSecurityView, acUid, acWechat, acWechatMore, acWechatView);
        }
        // id still holds the value set just before the failing check, and getResourceName converts
        // it into a readable name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
