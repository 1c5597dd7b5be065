/*
 * Binds the coin recharge screen's layout to a typed holder, so callers reach its widgets through
 * final fields instead of repeated ID lookups. Both inflate overloads build the tree from
 * bl_fragment_book_coin_recharge and hand it to bind. bind takes the value c_2.q returns for each
 * required ID, casts it to the expected widget class and null-checks it, always in the same fixed
 * order. Only when every check passes does bind call the constructor, which just stores the
 * references; the instance holds no other state. A failed check ends in a NullPointerException
 * that names the first ID that failed.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.payment.ui.BlThemeVipImageView;
import com.teltavik.reader.main.mvvm.payment.ui.BlThemeVipProgressBar;

/**
 * Implements ViewBinding so the root is reachable through getRoot. Every field is final and set
 * once in the constructor, so an instance stays tied to the one tree it was built from.
 */
public final class BlFragmentRalbeRaRechargeBinding implements ViewBinding {
    /**
     * getRoot returns this. bind fills it by casting the view it was given, so that view must be a
     * BlThemeRelativeLayout.
     */
    @NonNull
    public final BlThemeRelativeLayout rootLayout;
    @NonNull
    public final BlThemeImageView actionbarBack;
    @NonNull
    public final BlLoadingTip ralbeRaComboLoadingTip;
    @NonNull
    public final RecyclerView ralbeRaComboRecyclerView;
    @NonNull
    public final BlThemeTextView ralbeRaContactCustomerService;
    @NonNull
    public final BlThemeTextView ralbeRaCustomerHint;
    @NonNull
    public final BlThemeTextView ralbeRaInfo;
    @NonNull
    public final BlThemeTextView ralbeRaOpenText;
    @NonNull
    public final BlThemeLinearLayout ralbeRaOpenTextButton;
    @NonNull
    public final BlThemeProgressBar ralbeRaOrderProgressbar;
    @NonNull
    public final BlThemeTextView ralbeRaOrderRefresh;
    @NonNull
    public final BlThemeLinearLayout ralbeRaOrderResult;
    @NonNull
    public final RecyclerView ralbeRaPaymentMethodRecyclerView;
    @NonNull
    public final LinearLayout ralbeRaPrivacyCheck;
    @NonNull
    public final BlThemeVipImageView ralbeRaPrivacyCheckIcon;
    @NonNull
    public final BlThemeTextView ralbeRaPrivacyCheckText;
    @NonNull
    public final BlThemeVipProgressBar ralbeRaTextProgressbar;

    /**
     * Only stores what it is given and checks nothing; bind is the path that makes sure every
     * argument is non-null. bind passes the two RecyclerViews by position as rv and rv2.
     * Reordering the combo and payment-method parameters here without changing that call would
     * silently swap the two lists.
     */
    public BlFragmentRalbeRaRechargeBinding(@NonNull BlThemeRelativeLayout rootView, @NonNull BlThemeImageView actionbarBack, @NonNull BlLoadingTip ralbeRaComboLoadingTip, @NonNull RecyclerView ralbeRaComboRecyclerView, @NonNull BlThemeTextView ralbeRaContactCustomerService, @NonNull BlThemeTextView ralbeRaCustomerHint, @NonNull BlThemeTextView ralbeRaInfo, @NonNull BlThemeTextView ralbeRaOpenText, @NonNull BlThemeLinearLayout ralbeRaOpenTextButton, @NonNull BlThemeProgressBar ralbeRaOrderProgressbar, @NonNull BlThemeTextView ralbeRaOrderRefresh, @NonNull BlThemeLinearLayout ralbeRaOrderResult, @NonNull RecyclerView ralbeRaPaymentMethodRecyclerView, @NonNull LinearLayout ralbeRaPrivacyCheck, @NonNull BlThemeVipImageView ralbeRaPrivacyCheckIcon, @NonNull BlThemeTextView ralbeRaPrivacyCheckText, @NonNull BlThemeVipProgressBar ralbeRaTextProgressbar) {
        this.rootLayout = rootView;
        this.actionbarBack = actionbarBack;
        this.ralbeRaComboLoadingTip = ralbeRaComboLoadingTip;
        this.ralbeRaComboRecyclerView = ralbeRaComboRecyclerView;
        this.ralbeRaContactCustomerService = ralbeRaContactCustomerService;
        this.ralbeRaCustomerHint = ralbeRaCustomerHint;
        this.ralbeRaInfo = ralbeRaInfo;
        this.ralbeRaOpenText = ralbeRaOpenText;
        this.ralbeRaOpenTextButton = ralbeRaOpenTextButton;
        this.ralbeRaOrderProgressbar = ralbeRaOrderProgressbar;
        this.ralbeRaOrderRefresh = ralbeRaOrderRefresh;
        this.ralbeRaOrderResult = ralbeRaOrderResult;
        this.ralbeRaPaymentMethodRecyclerView = ralbeRaPaymentMethodRecyclerView;
        this.ralbeRaPrivacyCheck = ralbeRaPrivacyCheck;
        this.ralbeRaPrivacyCheckIcon = ralbeRaPrivacyCheckIcon;
        this.ralbeRaPrivacyCheckText = ralbeRaPrivacyCheckText;
        this.ralbeRaTextProgressbar = ralbeRaTextProgressbar;
    }

    /**
     * Returns the stored root without any lookup, so every call gives the same view instance.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Passes a null parent and false. The tree is built without layout params from a parent and is
     * left unattached, so the caller must add getRoot to a container itself.
     */
    @NonNull
    public static BlFragmentRalbeRaRechargeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A non-null parent gives the root layout params that match it, but attachToRoot is always
     * false here. Attaching happens only through the addView below when buttonBar is true, so
     * viewGroup must be non-null in that case. Example: inflate(inflater, container, false) gives
     * a tree sized for container but not yet inside it.
     */
    @NonNull
    public static BlFragmentRalbeRaRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean buttonBar) {
        View view = inflater.inflate(R.layout.bl_fragment_book_coin_recharge, viewGroup, false);
        if (buttonBar) {
            viewGroup.addView(view);
        }
        // bind runs after any attach. If a check fails, the exception is thrown with the view
        // already added to viewGroup.
        return bind(view);
    }

    /**
     * Never inflates anything itself. It accepts any tree inflated elsewhere, as long as that tree
     * holds every required ID with the expected widget classes.
     */
    @NonNull
    public static BlFragmentRalbeRaRechargeBinding bind(@NonNull View rootView) {
        // id always holds the ID being checked right now. It is updated before each check, so when
        // the nested ifs fall through, the code at the end reports exactly the ID that failed.
        int id = R.id.actionbar_back;
        // A value that is present under an ID but has another class fails its cast with
        // ClassCastException, not with the missing-ID error below.
        BlThemeImageView actionbarBack = (BlThemeImageView) c_2.q(R.id.actionbar_back, rootView);
        if (actionbarBack != null) {
            id = R.id.actionbar_title;
            // actionbar_title, actionbarView, ralbeRaOpenTextView, ralbeRaOrderProgress and
            // R.id.rootView must be present but are not kept in the binding. Removing any of
            // them from the layout still makes bind throw, even though no field refers to them.
            if (((BlThemeTextView) c_2.q(R.id.actionbar_title, rootView)) != null) {
                id = R.id.actionbarView;
                if (((RelativeLayout) c_2.q(R.id.actionbarView, rootView)) != null) {
                    id = R.id.ralbeRaComboLoadingTip;
                    BlLoadingTip ralbeRaComboLoadingTip = (BlLoadingTip) c_2.q(R.id.ralbeRaComboLoadingTip, rootView);
                    if (ralbeRaComboLoadingTip != null) {
                        id = R.id.ralbeRaComboRecyclerView;
                        // rv ends up in ralbeRaComboRecyclerView and, further down, rv2 ends up
                        // in ralbeRaPaymentMethodRecyclerView, matched only by their positions in
                        // the constructor call.
                        RecyclerView rv = (RecyclerView) c_2.q(R.id.ralbeRaComboRecyclerView, rootView);
                        if (rv != null) {
                            id = R.id.ralbeRaContactCustomerService;
                            BlThemeTextView ralbeRaContactCustomerService = (BlThemeTextView) c_2.q(R.id.ralbeRaContactCustomerService, rootView);
                            if (ralbeRaContactCustomerService != null) {
                                id = R.id.ralbeRaCustomerHint;
                                BlThemeTextView ralbeRaCustomerHint = (BlThemeTextView) c_2.q(R.id.ralbeRaCustomerHint, rootView);
                                if (ralbeRaCustomerHint != null) {
                                    id = R.id.ralbeRaInfo;
                                    BlThemeTextView ralbeRaInfo = (BlThemeTextView) c_2.q(R.id.ralbeRaInfo, rootView);
                                    if (ralbeRaInfo != null) {
                                        id = R.id.ralbeRaOpenText;
                                        BlThemeTextView ralbeRaOpenText = (BlThemeTextView) c_2.q(R.id.ralbeRaOpenText, rootView);
                                        if (ralbeRaOpenText != null) {
                                            id = R.id.ralbeRaOpenTextButton;
                                            BlThemeLinearLayout ralbeRaOpenTextButton = (BlThemeLinearLayout) c_2.q(R.id.ralbeRaOpenTextButton, rootView);
                                            if (ralbeRaOpenTextButton != null) {
                                                id = R.id.ralbeRaOpenTextView;
                                                if (((BlThemeLinearLayout) c_2.q(R.id.ralbeRaOpenTextView, rootView)) != null) {
                                                    id = R.id.ralbeRaOrderProgress;
                                                    if (((BlThemeTextView) c_2.q(R.id.ralbeRaOrderProgress, rootView)) != null) {
                                                        id = R.id.ralbeRaOrderProgressbar;
                                                        BlThemeProgressBar ralbeRaOrderProgressbar = (BlThemeProgressBar) c_2.q(R.id.ralbeRaOrderProgressbar, rootView);
                                                        if (ralbeRaOrderProgressbar != null) {
                                                            id = R.id.ralbeRaOrderRefresh;
                                                            BlThemeTextView ralbeRaOrderRefresh = (BlThemeTextView) c_2.q(R.id.ralbeRaOrderRefresh, rootView);
                                                            if (ralbeRaOrderRefresh != null) {
                                                                id = R.id.ralbeRaOrderResult;
                                                                BlThemeLinearLayout ralbeRaOrderResult = (BlThemeLinearLayout) c_2.q(R.id.ralbeRaOrderResult, rootView);
                                                                if (ralbeRaOrderResult != null) {
                                                                    id = R.id.ralbeRaPaymentMethodRecyclerView;
                                                                    RecyclerView rv2 = (RecyclerView) c_2.q(R.id.ralbeRaPaymentMethodRecyclerView, rootView);
                                                                    if (rv2 != null) {
                                                                        id = R.id.ralbeRaPrivacyCheck;
                                                                        LinearLayout ralbeRaPrivacyCheck = (LinearLayout) c_2.q(R.id.ralbeRaPrivacyCheck, rootView);
                                                                        if (ralbeRaPrivacyCheck != null) {
                                                                            id = R.id.ralbeRaPrivacyCheckIcon;
                                                                            BlThemeVipImageView ralbeRaPrivacyCheckIcon = (BlThemeVipImageView) c_2.q(R.id.ralbeRaPrivacyCheckIcon, rootView);
                                                                            if (ralbeRaPrivacyCheckIcon != null) {
                                                                                id = R.id.ralbeRaPrivacyCheckText;
                                                                                BlThemeTextView ralbeRaPrivacyCheckText = (BlThemeTextView) c_2.q(R.id.ralbeRaPrivacyCheckText, rootView);
                                                                                if (ralbeRaPrivacyCheckText != null) {
                                                                                    id = R.id.ralbeRaTextProgressbar;
                                                                                    BlThemeVipProgressBar ralbeRaTextProgressbar = (BlThemeVipProgressBar) c_2.q(R.id.ralbeRaTextProgressbar, rootView);
                                                                                    if (ralbeRaTextProgressbar != null) {
                                                                                        // R.id.rootView is an inner LinearLayout checked
                                                                                        // under that ID. It is not the rootView parameter,
                                                                                        // which is the top of the tree and is passed as the
                                                                                        // second argument.
                                                                                        id = R.id.rootView;
                                                                                        if (((LinearLayout) c_2.q(R.id.rootView, rootView)) != null) {
                                                                                            // Reached only when every check above passes. The
                                                                                            // root is cast to BlThemeRelativeLayout here, so a
                                                                                            // root of another class fails with
                                                                                            // ClassCastException only after all child checks
                                                                                            // have succeeded.
                                                                                            return new BlFragmentRalbeRaRechargeBinding((BlThemeRelativeLayout) rootView, actionbarBack, ralbeRaComboLoadingTip, rv, ralbeRaContactCustomerService, ralbeRaCustomerHint, ralbeRaInfo, ralbeRaOpenText, ralbeRaOpenTextButton, ralbeRaOrderProgressbar, ralbeRaOrderRefresh, ralbeRaOrderResult, rv2, ralbeRaPrivacyCheck, ralbeRaPrivacyCheckIcon, ralbeRaPrivacyCheckText, ralbeRaTextProgressbar);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any if fails. getResourceName turns the numeric id into its
        // package:type/entry name, so a null ralbeRaInfo gives a message that ends in that entry
        // name rather than a raw integer. getResourceName throws Resources.NotFoundException
        // instead if id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
