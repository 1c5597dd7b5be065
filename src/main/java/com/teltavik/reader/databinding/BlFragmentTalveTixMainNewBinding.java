/*
 * Holds typed references into the book mall main screen's layout. It can be built only through
 * inflate, since this class has no separate bind. inflate builds the tree from
 * bl_fragment_book_mall_main_new and may add it to the parent. It then casts and null-checks the
 * value c_2.q returns for each required ID, and wraps the record area in a nested binding of its
 * own. Only if every check passes is the constructor called to store the references; otherwise a
 * NullPointerException names the first ID that failed.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.c_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.ui.BlAlphaThemeImageView;

public final class BlFragmentTalveTixMainNewBinding implements ViewBinding {
    @NonNull
    public final BlThemeRelativeLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final BlThemeRelativeLayout getVipView;
    @NonNull
    public final BlThemeRelativeLayout historyView;
    @NonNull
    public final BlMagicIndicator magicIndicator;
    @NonNull
    public final BlThemeImageView searchIcon;
    /**
     * A nested binding rather than a View, so callers reach the record area's widgets through
     * recordView's own fields. Its root is the value returned for talveTixRecordView.
     */
    @NonNull
    public final BlTalveTixReadingRecordDialogBinding recordView;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final BlThemeTextView searchEditText;
    @NonNull
    public final BlThemeLinearLayout searchView;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Only stores its arguments and checks nothing. The bmGetVipView and bmHistoryView parameters
     * go into the fields getVipView and historyView.
     */
    public BlFragmentTalveTixMainNewBinding(@NonNull BlThemeRelativeLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull BlThemeRelativeLayout bmGetVipView, @NonNull BlThemeRelativeLayout bmHistoryView, @NonNull BlMagicIndicator magicIndicator, @NonNull BlThemeImageView searchIcon, @NonNull BlTalveTixReadingRecordDialogBinding recordView, @NonNull LinearLayout searchLayout, @NonNull BlThemeTextView searchEditText, @NonNull BlThemeLinearLayout searchView, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootView;
        this.appBarLayout = appBarLayout;
        this.getVipView = bmGetVipView;
        this.historyView = bmHistoryView;
        this.magicIndicator = magicIndicator;
        this.searchIcon = searchIcon;
        this.recordView = recordView;
        this.searchLayout = searchLayout;
        this.searchEditText = searchEditText;
        this.searchView = searchView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Delegates with a null parent and no attach, so the caller must place getRoot in a container.
     */
    @NonNull
    public static BlFragmentTalveTixMainNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * All checks happen here, so a tree inflated elsewhere cannot be wrapped by this class. When
     * buttonBar is true, viewGroup must be non-null because addView is called on it. The tree is
     * attached before the checks, so a failed check throws with the view already added.
     */
    @NonNull
    public static BlFragmentTalveTixMainNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean buttonBar) {
        View view = inflater.inflate(R.layout.bl_fragment_book_mall_main_new, viewGroup, false);
        if (buttonBar) {
            viewGroup.addView(view);
        }
        // id tracks the ID being checked so the error after the ifs names the first failure.
        // Example: if appbar_layout passes but bmGetVipIcon is null, id holds bmGetVipIcon when
        // the chain falls through.
        int id = R.id.appbar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) c_2.q(R.id.appbar_layout, view);
        if (appBarLayout != null) {
            id = R.id.bmGetVipIcon;
            // bmGetVipIcon, bmHistoryIcon, book_mall_header_view, collapsing_toolbar, coordinator
            // and iv_book_mall_top_bg must be present but are not stored. Callers cannot reach
            // them from this binding, yet if any is absent, inflate still throws.
            if (((BlThemeImageView) c_2.q(R.id.bmGetVipIcon, view)) != null) {
                id = R.id.bmGetVipView;
                BlThemeRelativeLayout bmGetVipView = (BlThemeRelativeLayout) c_2.q(R.id.bmGetVipView, view);
                if (bmGetVipView != null) {
                    id = R.id.bmHistoryIcon;
                    if (((BlThemeImageView) c_2.q(R.id.bmHistoryIcon, view)) != null) {
                        id = R.id.bmHistoryView;
                        BlThemeRelativeLayout bmHistoryView = (BlThemeRelativeLayout) c_2.q(R.id.bmHistoryView, view);
                        if (bmHistoryView != null) {
                            id = R.id.book_mall_header_view;
                            if (((LinearLayout) c_2.q(R.id.book_mall_header_view, view)) != null) {
                                id = R.id.book_mall_magic_indicator;
                                BlMagicIndicator magicIndicator = (BlMagicIndicator) c_2.q(R.id.book_mall_magic_indicator, view);
                                if (magicIndicator != null) {
                                    id = R.id.book_mall_main_search_icon;
                                    BlThemeImageView searchIcon = (BlThemeImageView) c_2.q(R.id.book_mall_main_search_icon, view);
                                    if (searchIcon != null) {
                                        id = R.id.talveTixRecordView;
                                        // Kept as a plain View and not cast to a widget class,
                                        // because it is handed to the nested binding's bind.
                                        View recordView = c_2.q(R.id.talveTixRecordView, view);
                                        if (recordView != null) {
                                            // The nested bind runs before collapsing_toolbar and
                                            // the later IDs are checked, so anything it throws
                                            // surfaces before those checks run.
                                            BlTalveTixReadingRecordDialogBinding bind = BlTalveTixReadingRecordDialogBinding.bind(recordView);
                                            id = R.id.collapsing_toolbar;
                                            if (((CollapsingToolbarLayout) c_2.q(R.id.collapsing_toolbar, view)) != null) {
                                                id = R.id.coordinator;
                                                if (((CoordinatorLayout) c_2.q(R.id.coordinator, view)) != null) {
                                                    id = R.id.iv_book_mall_top_bg;
                                                    if (((BlAlphaThemeImageView) c_2.q(R.id.iv_book_mall_top_bg, view)) != null) {
                                                        id = R.id.ll_search;
                                                        LinearLayout llSearch = (LinearLayout) c_2.q(R.id.ll_search, view);
                                                        if (llSearch != null) {
                                                            id = R.id.sc_edit_text;
                                                            BlThemeTextView scEditText = (BlThemeTextView) c_2.q(R.id.sc_edit_text, view);
                                                            if (scEditText != null) {
                                                                id = R.id.search_view;
                                                                BlThemeLinearLayout searchView = (BlThemeLinearLayout) c_2.q(R.id.search_view, view);
                                                                if (searchView != null) {
                                                                    id = R.id.viewpager2;
                                                                    ViewPager2 viewPager2 = (ViewPager2) c_2.q(R.id.viewpager2, view);
                                                                    if (viewPager2 != null) {
                                                                        // The root is cast to BlThemeRelativeLayout only
                                                                        // here, after every child check, so a root of
                                                                        // another class fails with ClassCastException at the
                                                                        // very end.
                                                                        return new BlFragmentTalveTixMainNewBinding((BlThemeRelativeLayout) view, appBarLayout, bmGetVipView, bmHistoryView, magicIndicator, searchIcon, bind, llSearch, scEditText, searchView, viewPager2);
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
        // getResourceName turns id into its package:type/entry form for the message. It throws
        // Resources.NotFoundException instead if id has no name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
