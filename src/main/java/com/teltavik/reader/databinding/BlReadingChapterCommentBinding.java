/*
 * Binds the bl_reading_chapter_comment layout, whose root is a LinearLayout, to eight typed
 * children: four text views, a header image and three BlThemeLinearLayout containers. inflate
 * builds the hierarchy and passes its root to bind. bind checks each id in turn and creates the
 * binding only when none is missing, keeping every view it checks. Unlike the other bindings here,
 * the root is cast right after the first check. A root of the wrong type therefore fails with
 * ClassCastException even when later ids are missing.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlReadingChapterCommentBinding implements ViewBinding {
    public final BlThemeTextView chapterComment;
    public final BlThemeTextView commentsContent;
    public final AppCompatImageView commentsHeader;
    public final BlThemeTextView commentsNickname;
    public final BlThemeTextView commentsNumber;
    public final BlThemeLinearLayout commentsPost;
    public final BlThemeLinearLayout commentsView;
    public final BlThemeLinearLayout postCommentView;
    public final LinearLayout rootView;

    /**
     * Field names drop the chapter_end_ prefix of their ids: commentsContent holds
     * chapter_end_comments_content, postCommentView holds chapter_post_comment_view and
     * chapterComment holds chapter_comment. Same-typed arguments can be swapped without a compile
     * error.
     */
    public BlReadingChapterCommentBinding(LinearLayout linearLayout, BlThemeTextView blThemeTextView, BlThemeTextView blThemeTextView2, AppCompatImageView appCompatImageView, BlThemeTextView blThemeTextView3, BlThemeTextView blThemeTextView4, BlThemeLinearLayout blThemeLinearLayout, BlThemeLinearLayout blThemeLinearLayout2, BlThemeLinearLayout blThemeLinearLayout3) {
        this.rootView = linearLayout;
        this.chapterComment = blThemeTextView;
        this.commentsContent = blThemeTextView2;
        this.commentsHeader = appCompatImageView;
        this.commentsNickname = blThemeTextView3;
        this.commentsNumber = blThemeTextView4;
        this.commentsPost = blThemeLinearLayout;
        this.commentsView = blThemeLinearLayout2;
        this.postCommentView = blThemeLinearLayout3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * With no parent the root's XML layout attributes stay unapplied until the caller adds the
     * view somewhere.
     */
    public static BlReadingChapterCommentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater never attaches the view itself; it is added manually when attachToParent is
     * true, which requires a non-null viewGroup.
     */
    public static BlReadingChapterCommentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.bl_reading_chapter_comment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks eight ids from chapter_comment to chapter_post_comment_view, and every one of them
     * ends up in a field. For example, if chapter_end_comments_header is absent, the walk stops
     * there and the exception names it.
     */
    public static BlReadingChapterCommentBinding bind(View view) {
        // id tracks the view being looked up so the error names the missing one
        int id = R.id.chapter_comment;
        BlThemeTextView blThemeTextView = (BlThemeTextView) c_2.q(id, view);
        if (blThemeTextView != null) {
            // The cast runs once chapter_comment is found but before the remaining ids, so a
            // non-LinearLayout root throws ClassCastException ahead of any missing-view error for
            // later ids.
            LinearLayout linearLayout = (LinearLayout) view;
            id = R.id.chapter_end_comments_content;
            BlThemeTextView blThemeTextView2 = (BlThemeTextView) c_2.q(id, view);
            if (blThemeTextView2 != null) {
                id = R.id.chapter_end_comments_header;
                AppCompatImageView appCompatImageView = (AppCompatImageView) c_2.q(id, view);
                if (appCompatImageView != null) {
                    id = R.id.chapter_end_comments_nickname;
                    BlThemeTextView blThemeTextView3 = (BlThemeTextView) c_2.q(id, view);
                    if (blThemeTextView3 != null) {
                        id = R.id.chapter_end_comments_number;
                        BlThemeTextView blThemeTextView4 = (BlThemeTextView) c_2.q(id, view);
                        if (blThemeTextView4 != null) {
                            id = R.id.chapter_end_comments_post;
                            BlThemeLinearLayout blThemeLinearLayout = (BlThemeLinearLayout) c_2.q(id, view);
                            if (blThemeLinearLayout != null) {
                                id = R.id.chapter_end_comments_view;
                                BlThemeLinearLayout blThemeLinearLayout2 = (BlThemeLinearLayout) c_2.q(id, view);
                                if (blThemeLinearLayout2 != null) {
                                    id = R.id.chapter_post_comment_view;
                                    BlThemeLinearLayout blThemeLinearLayout3 = (BlThemeLinearLayout) c_2.q(id, view);
                                    if (blThemeLinearLayout3 != null) {
                                        return new BlReadingChapterCommentBinding(linearLayout, blThemeTextView, blThemeTextView2, appCompatImageView, blThemeTextView3, blThemeTextView4, blThemeLinearLayout, blThemeLinearLayout2, blThemeLinearLayout3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exception carries the resource name of the last id tried, which is the first one
        // that came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
