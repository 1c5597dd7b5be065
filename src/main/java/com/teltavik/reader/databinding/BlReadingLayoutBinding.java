/*
 * Holds typed references to the views of the bl_reading_layout reader page. The page has a
 * LinearLayout root, six ViewStub placeholders, a mark image, a loading row with its progress bar,
 * and a nested content binding. Callers either inflate the layout through one of the inflate
 * methods or hand an already inflated root to bind. Both routes end in bind, which checks every
 * required child in a fixed order. It returns a binding only when all of them are present, and
 * otherwise throws for the first one that is absent.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;

/**
 * Every field is final and is set once by the constructor, so a binding always reflects the exact
 * view tree it was built from.
 */
public final class BlReadingLayoutBinding implements ViewBinding {
    public final ViewStub bookActiveViewStub;
    public final ViewStub bookCoverViewStub;
    public final ViewStub chapterCommentViewStub;
    public final ViewStub chapterPurchaseViewStub;
    public final BlThemeImageView ivMark;
    public final ViewStub loadFailViewStub;
    public final LinearLayout pbContentLoading;
    public final ProgressBar pbContentLoadingProgressBar;
    /**
     * This is a full child binding built from the ll_reading_content view, so its own required
     * children are checked as part of binding this layout.
     */
    public final BlReadingContentLayoutBinding readingContent;
    public final ViewStub readingLastPageViewStub;
    public final LinearLayout root;

    /**
     * The argument order follows the checks in bind rather than the field order: the content
     * binding comes before the load-fail stub, and the two loading views come before the last-page
     * stub.
     */
    public BlReadingLayoutBinding(LinearLayout linearLayout, ViewStub viewStub, ViewStub viewStub2, ViewStub viewStub3, ViewStub viewStub4, BlThemeImageView blThemeImageView, BlReadingContentLayoutBinding blReadingContentLayoutBinding, ViewStub viewStub5, LinearLayout linearLayout2, ProgressBar progressBar, ViewStub viewStub6) {
        this.root = linearLayout;
        this.bookActiveViewStub = viewStub;
        this.bookCoverViewStub = viewStub2;
        this.chapterCommentViewStub = viewStub3;
        this.chapterPurchaseViewStub = viewStub4;
        this.ivMark = blThemeImageView;
        this.readingContent = blReadingContentLayoutBinding;
        this.loadFailViewStub = viewStub5;
        this.pbContentLoading = linearLayout2;
        this.pbContentLoadingProgressBar = progressBar;
        this.readingLastPageViewStub = viewStub6;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    public static BlReadingLayoutBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent, so layout params from the root's XML are not resolved against
        // any container.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false and then added by hand when z is true.
     * A null viewGroup is accepted only when z is false, because addView is called on it directly.
     */
    public static BlReadingLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_reading_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The view passed in must be the layout's LinearLayout root, since it is cast at the end; any
     * other root type fails with ClassCastException.
     */
    public static BlReadingLayoutBinding bind(View view) {
        // i always holds the ID being checked right now, so if a check fails the exception below
        // can name that exact resource.
        int i = R.id.book_active_view_stub;
        ViewStub viewStub = (ViewStub) c_2.q(R.id.book_active_view_stub, view);
        if (viewStub != null) {
            i = R.id.book_cover_view_stub;
            ViewStub viewStub2 = (ViewStub) c_2.q(R.id.book_cover_view_stub, view);
            if (viewStub2 != null) {
                i = R.id.chapter_comment_view_stub;
                ViewStub viewStub3 = (ViewStub) c_2.q(R.id.chapter_comment_view_stub, view);
                if (viewStub3 != null) {
                    i = R.id.chapter_purchase_view_stub;
                    ViewStub viewStub4 = (ViewStub) c_2.q(R.id.chapter_purchase_view_stub, view);
                    if (viewStub4 != null) {
                        i = R.id.iv_mark;
                        BlThemeImageView blThemeImageView = (BlThemeImageView) c_2.q(R.id.iv_mark, view);
                        if (blThemeImageView != null) {
                            i = R.id.ll_reading_content;
                            View contentView = c_2.q(R.id.ll_reading_content, view);
                            if (contentView != null) {
                                // The nested binding is created before the remaining siblings are
                                // checked, so a missing child inside the content layout throws
                                // from BlReadingContentLayoutBinding.bind before the load-fail
                                // stub is ever looked at.
                                BlReadingContentLayoutBinding bind = BlReadingContentLayoutBinding.bind(contentView);
                                i = R.id.load_fail_view_stub;
                                ViewStub viewStub5 = (ViewStub) c_2.q(R.id.load_fail_view_stub, view);
                                if (viewStub5 != null) {
                                    i = R.id.pb_content_loading;
                                    LinearLayout linearLayout = (LinearLayout) c_2.q(R.id.pb_content_loading, view);
                                    if (linearLayout != null) {
                                        i = R.id.pb_content_loading_progress_bar;
                                        ProgressBar progressBar = (ProgressBar) c_2.q(R.id.pb_content_loading_progress_bar, view);
                                        if (progressBar != null) {
                                            i = R.id.reading_last_page_view_stub;
                                            ViewStub viewStub6 = (ViewStub) c_2.q(R.id.reading_last_page_view_stub, view);
                                            if (viewStub6 != null) {
                                                return new BlReadingLayoutBinding((LinearLayout) view, viewStub, viewStub2, viewStub3, viewStub4, blThemeImageView, bind, viewStub5, linearLayout, progressBar, viewStub6);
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
        // This is reached only from a failed null check. For example, if iv_mark comes back null,
        // i still holds R.id.iv_mark and the message ends with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
