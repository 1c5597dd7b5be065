/*
 * Binds bl_common_loading_tip, a BlThemeLinearLayout carrying an operate text, a logo image, the
 * tv_loading LinearLayout, a ProgressBar and three text views. inflate does the child checks
 * itself, in the order bt_operate, img_tip_logo, tv_loading, tv_loading_icon, tv_loading_text,
 * tv_tips, tv_tips_retry_hint. Every one of those children is kept in a field, and the root is
 * exposed twice, as rootView and container.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlCommonLoadingTipBinding implements ViewBinding {
    public final BlThemeTextView btOperate;
    /**
     * This is the same instance as rootView, because inflate passes the cast root for both.
     */
    public final BlThemeLinearLayout container;
    public final AppCompatImageView imgTipLogo;
    public final BlThemeLinearLayout rootView;
    /**
     * This field is held as a LinearLayout, unlike the other tv fields, which are a ProgressBar
     * and BlThemeTextViews.
     */
    public final LinearLayout tvLoading;
    public final ProgressBar tvLoadingIcon;
    public final BlThemeTextView tvLoadingText;
    public final BlThemeTextView tvTips;
    public final BlThemeTextView tvTipsRetryHint;

    /**
     * The root appears as both the first and fourth argument; the remaining arguments follow the
     * check order used in inflate.
     */
    public BlCommonLoadingTipBinding(BlThemeLinearLayout blThemeLinearLayout, BlThemeTextView blThemeTextView, AppCompatImageView appCompatImageView, BlThemeLinearLayout blThemeLinearLayout2, LinearLayout linearLayout, ProgressBar progressBar, BlThemeTextView blThemeTextView2, BlThemeTextView blThemeTextView3, BlThemeTextView blThemeTextView4) {
        this.rootView = blThemeLinearLayout;
        this.btOperate = blThemeTextView;
        this.imgTipLogo = appCompatImageView;
        this.container = blThemeLinearLayout2;
        this.tvLoading = linearLayout;
        this.tvLoadingIcon = progressBar;
        this.tvLoadingText = blThemeTextView2;
        this.tvTips = blThemeTextView3;
        this.tvTipsRetryHint = blThemeTextView4;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static BlCommonLoadingTipBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BlCommonLoadingTipBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout parameters here. When z is true, a null viewGroup fails
        // at addView before any child is checked.
        View inflate = layoutInflater.inflate(R.layout.bl_common_loading_tip, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        int i = R.id.bt_operate;
        BlThemeTextView blThemeTextView = (BlThemeTextView) c_2.q(R.id.bt_operate, inflate);
        if (blThemeTextView != null) {
            i = R.id.img_tip_logo;
            AppCompatImageView appCompatImageView = (AppCompatImageView) c_2.q(R.id.img_tip_logo, inflate);
            if (appCompatImageView != null) {
                // The root cast comes after the first two checks, so a root that is not a
                // BlThemeLinearLayout is detected only once bt_operate and img_tip_logo exist.
                BlThemeLinearLayout blThemeLinearLayout = (BlThemeLinearLayout) inflate;
                i = R.id.tv_loading;
                LinearLayout linearLayout = (LinearLayout) c_2.q(R.id.tv_loading, inflate);
                if (linearLayout != null) {
                    i = R.id.tv_loading_icon;
                    ProgressBar progressBar = (ProgressBar) c_2.q(R.id.tv_loading_icon, inflate);
                    if (progressBar != null) {
                        i = R.id.tv_loading_text;
                        BlThemeTextView blThemeTextView2 = (BlThemeTextView) c_2.q(R.id.tv_loading_text, inflate);
                        if (blThemeTextView2 != null) {
                            i = R.id.tv_tips;
                            BlThemeTextView blThemeTextView3 = (BlThemeTextView) c_2.q(R.id.tv_tips, inflate);
                            if (blThemeTextView3 != null) {
                                i = R.id.tv_tips_retry_hint;
                                BlThemeTextView blThemeTextView4 = (BlThemeTextView) c_2.q(R.id.tv_tips_retry_hint, inflate);
                                if (blThemeTextView4 != null) {
                                    return new BlCommonLoadingTipBinding(blThemeLinearLayout, blThemeTextView, appCompatImageView, blThemeLinearLayout, linearLayout, progressBar, blThemeTextView2, blThemeTextView3, blThemeTextView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i advances before each check. For example, a layout lacking only tv_tips reaches here
        // with i equal to R.id.tv_tips, and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
