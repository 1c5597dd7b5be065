/*
 * Inflates the book-comment list item layout and keeps typed references to its children, so
 * callers can fill in a comment row without looking views up again. The three-argument inflate
 * inflates the layout and optionally attaches it to a parent. It then checks a fixed sequence of
 * child ids, stopping at the first that comes back null and throwing with that id's resource name.
 * When every id passes, the constructor stores the views in final public fields, and getRoot
 * returns the top ConstraintLayout. No other state exists, and the fields never change after
 * construction.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.widget.BlExpLevelLabel;
import com.teltavik.reader.main.ui.reader.BlReaderGradientExpandableTextView;

/**
 * Each instance is tied to the single view tree it was built from; every field points into that
 * tree and is fixed once the constructor returns.
 */
public final class BlItemReaderBookCommentBinding implements ViewBinding {

    /**
     * The inflated layout itself rather than a child, cast from the inflater's result; getRoot
     * returns it.
     */
    public final ConstraintLayout root;

    public final BlThemeImageView commentLine;

    public final BlExpLevelLabel expLevel;

    /**
     * Comes from tv_tag and is a plain TextView, unlike most text fields here, which use the
     * themed BlThemeTextView.
     */
    public final TextView tag;

    public final BlThemeTextView voteUpCount;

    public final BlThemeTextView nickname;

    /**
     * vote1 through vote5 are filled from iv_vote_1 through iv_vote_5 in the same order.
     */
    public final BlThemeImageView vote1;

    public final BlThemeImageView vote2;

    public final BlThemeImageView vote3;

    public final BlThemeImageView vote4;

    public final BlThemeImageView vote5;

    /**
     * Image from iv_vote_up_count; the count text next to it is held separately in voteUpCount,
     * from tv_vote_up_count.
     */
    public final BlThemeImageView voteUpCountIcon;

    public final LinearLayout moreReplyLayout;

    public final LinearLayout scoreLayout;

    public final LinearLayout voteView;

    public final BlThemeTextView commentTime;

    public final BlThemeTextView moreReply;

    /**
     * Holds tv_reader_comment; readerCommentMore below is a separate themed text view from
     * tv_reader_comment_more.
     */
    public final BlReaderGradientExpandableTextView readerComment;

    public final BlThemeTextView readerCommentMore;

    public final AppCompatImageView sift;

    public final AppCompatImageView userHeader;

    public final AppCompatImageView vipTag;

    public final BlThemeTextView readTime;

    /**
     * Parameters are positional and their order differs from the field declaration order, so
     * inflate must pass views in exactly this sequence. For example, the seventh argument is the
     * iv_vote_1 view and lands in vote1. Swapping two same-typed arguments, such as two
     * BlThemeImageView ones, would still compile but would bind the wrong views.
     */
    public BlItemReaderBookCommentBinding(ConstraintLayout constraintLayout, BlThemeImageView blThemeImageView, BlExpLevelLabel blExpLevelLabel, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, BlThemeImageView blThemeImageView2, BlThemeImageView blThemeImageView3, BlThemeImageView blThemeImageView4, BlThemeImageView blThemeImageView5, BlThemeImageView blThemeImageView6, BlThemeImageView blThemeImageView7, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, BlThemeTextView blThemeTextView, BlThemeTextView blThemeTextView2, BlThemeTextView blThemeTextView3, BlThemeTextView blThemeTextView4, BlReaderGradientExpandableTextView blReaderGradientExpandableTextView, BlThemeTextView blThemeTextView5, TextView textView, BlThemeTextView blThemeTextView6) {
        this.root = constraintLayout;
        this.commentLine = blThemeImageView;
        this.expLevel = blExpLevelLabel;
        this.sift = appCompatImageView;
        this.userHeader = appCompatImageView2;
        this.vipTag = appCompatImageView3;
        this.vote1 = blThemeImageView2;
        this.vote2 = blThemeImageView3;
        this.vote3 = blThemeImageView4;
        this.vote4 = blThemeImageView5;
        this.vote5 = blThemeImageView6;
        this.voteUpCountIcon = blThemeImageView7;
        this.moreReplyLayout = linearLayout;
        this.scoreLayout = linearLayout2;
        this.voteView = linearLayout3;
        this.commentTime = blThemeTextView;
        this.moreReply = blThemeTextView2;
        this.nickname = blThemeTextView3;
        this.readTime = blThemeTextView4;
        this.readerComment = blReaderGradientExpandableTextView;
        this.readerCommentMore = blThemeTextView5;
        this.tag = textView;
        this.voteUpCount = blThemeTextView6;
    }

    /**
     * Passes a null parent and false, so the addView branch is skipped and the inflated root gets
     * no layout params from a parent.
     */
    public static BlItemReaderBookCommentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Inflates against viewGroup with attachToRoot false, so the returned View is the layout's own
     * root and not the parent; that is what makes the final cast to ConstraintLayout valid, while
     * the parent can still supply layout params. When z is true, viewGroup must be non-null
     * because addView is called on it. Attaching happens before the child checks, so if a required
     * view is missing, the tree stays added to the parent when the exception is thrown.
     */
    public static BlItemReaderBookCommentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_item_reader_book_comment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Every required child must be present; i holds the id of the one being checked.
        int i = R.id.cl_time_reply_vote;
        // Each id is passed with the inflated view to c_2.q and the result is cast before the null
        // test, so a view of the wrong type raises ClassCastException instead of the missing-view
        // message. These first three containers, cl_time_reply_vote, cl_user and csl_user_info,
        // are checked for presence only, and no field keeps them.
        if (((ConstraintLayout) c_2.q(i, inflate)) != null) {
            i = R.id.cl_user;
            if (((ConstraintLayout) c_2.q(i, inflate)) != null) {
                i = R.id.csl_user_info;
                if (((ConstraintLayout) c_2.q(i, inflate)) != null) {
                    // First view that is kept: it becomes commentLine.
                    i = R.id.iv_comment_line;
                    BlThemeImageView blThemeImageView = (BlThemeImageView) c_2.q(i, inflate);
                    if (blThemeImageView != null) {
                        i = R.id.iv_exp_level;
                        BlExpLevelLabel blExpLevelLabel = (BlExpLevelLabel) c_2.q(i, inflate);
                        if (blExpLevelLabel != null) {
                            // iv_more_line and iv_more_reply are required but only checked, not
                            // stored.
                            i = R.id.iv_more_line;
                            if (((BlThemeImageView) c_2.q(i, inflate)) != null) {
                                i = R.id.iv_more_reply;
                                if (((BlThemeImageView) c_2.q(i, inflate)) != null) {
                                    i = R.id.iv_sift;
                                    AppCompatImageView appCompatImageView = (AppCompatImageView) c_2.q(i, inflate);
                                    if (appCompatImageView != null) {
                                        i = R.id.iv_user_header;
                                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) c_2.q(i, inflate);
                                        if (appCompatImageView2 != null) {
                                            i = R.id.iv_vip_tag;
                                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) c_2.q(i, inflate);
                                            if (appCompatImageView3 != null) {
                                                // The five vote images are checked in order; their
                                                // locals are named blThemeImageView4 to
                                                // blThemeImageView8 but become vote1 to vote5.
                                                i = R.id.iv_vote_1;
                                                BlThemeImageView blThemeImageView4 = (BlThemeImageView) c_2.q(i, inflate);
                                                if (blThemeImageView4 != null) {
                                                    i = R.id.iv_vote_2;
                                                    BlThemeImageView blThemeImageView5 = (BlThemeImageView) c_2.q(i, inflate);
                                                    if (blThemeImageView5 != null) {
                                                        i = R.id.iv_vote_3;
                                                        BlThemeImageView blThemeImageView6 = (BlThemeImageView) c_2.q(i, inflate);
                                                        if (blThemeImageView6 != null) {
                                                            i = R.id.iv_vote_4;
                                                            BlThemeImageView blThemeImageView7 = (BlThemeImageView) c_2.q(i, inflate);
                                                            if (blThemeImageView7 != null) {
                                                                i = R.id.iv_vote_5;
                                                                BlThemeImageView blThemeImageView8 = (BlThemeImageView) c_2.q(i, inflate);
                                                                if (blThemeImageView8 != null) {
                                                                    i = R.id.iv_vote_up_count;
                                                                    BlThemeImageView blThemeImageView9 = (BlThemeImageView) c_2.q(i, inflate);
                                                                    if (blThemeImageView9 != null) {
                                                                        i = R.id.ll_more_reply;
                                                                        LinearLayout linearLayout = (LinearLayout) c_2.q(i, inflate);
                                                                        if (linearLayout != null) {
                                                                            i = R.id.ll_score;
                                                                            LinearLayout linearLayout2 = (LinearLayout) c_2.q(i, inflate);
                                                                            if (linearLayout2 != null) {
                                                                                i = R.id.ll_vote_view;
                                                                                LinearLayout linearLayout3 = (LinearLayout) c_2.q(i, inflate);
                                                                                if (linearLayout3 != null) {
                                                                                    // rl_reader_comment must exist but, like the other
                                                                                    // presence-only containers, gets no field.
                                                                                    i = R.id.rl_reader_comment;
                                                                                    if (((RelativeLayout) c_2.q(i, inflate)) != null) {
                                                                                        i = R.id.tv_comment_time;
                                                                                        BlThemeTextView blThemeTextView = (BlThemeTextView) c_2.q(i, inflate);
                                                                                        if (blThemeTextView != null) {
                                                                                            i = R.id.tv_more_reply;
                                                                                            BlThemeTextView blThemeTextView2 = (BlThemeTextView) c_2.q(i, inflate);
                                                                                            if (blThemeTextView2 != null) {
                                                                                                i = R.id.tv_nickname;
                                                                                                BlThemeTextView blThemeTextView3 = (BlThemeTextView) c_2.q(i, inflate);
                                                                                                if (blThemeTextView3 != null) {
                                                                                                    i = R.id.tv_read_time;
                                                                                                    BlThemeTextView blThemeTextView4 = (BlThemeTextView) c_2.q(i, inflate);
                                                                                                    if (blThemeTextView4 != null) {
                                                                                                        i = R.id.tv_reader_comment;
                                                                                                        BlReaderGradientExpandableTextView blReaderGradientExpandableTextView = (BlReaderGradientExpandableTextView) c_2.q(i, inflate);
                                                                                                        if (blReaderGradientExpandableTextView != null) {
                                                                                                            i = R.id.tv_reader_comment_more;
                                                                                                            BlThemeTextView blThemeTextView5 = (BlThemeTextView) c_2.q(i, inflate);
                                                                                                            if (blThemeTextView5 != null) {
                                                                                                                // tv_reply_num is required yet never stored, so a
                                                                                                                // caller cannot reach it through this binding.
                                                                                                                i = R.id.tv_reply_num;
                                                                                                                if (((BlThemeTextView) c_2.q(i, inflate)) != null) {
                                                                                                                    i = R.id.tv_tag;
                                                                                                                    TextView textView = (TextView) c_2.q(i, inflate);
                                                                                                                    if (textView != null) {
                                                                                                                        i = R.id.tv_vote_up_count;
                                                                                                                        BlThemeTextView blThemeTextView7 = (BlThemeTextView) c_2.q(i, inflate);
                                                                                                                        if (blThemeTextView7 != null) {
                                                                                                                            // Reached only when all 29 ids have produced
                                                                                                                            // non-null views: 22 are kept, and the 7
                                                                                                                            // presence-only ones are dropped. Together with the
                                                                                                                            // root, that fills the 23 fields.
                                                                                                                            return new BlItemReaderBookCommentBinding((ConstraintLayout) inflate, blThemeImageView, blExpLevelLabel, appCompatImageView, appCompatImageView2, appCompatImageView3, blThemeImageView4, blThemeImageView5, blThemeImageView6, blThemeImageView7, blThemeImageView8, blThemeImageView9, linearLayout, linearLayout2, linearLayout3, blThemeTextView, blThemeTextView2, blThemeTextView3, blThemeTextView4, blReaderGradientExpandableTextView, blThemeTextView5, textView, blThemeTextView7);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nest, so i still holds the first id that failed. For
        // example, if tv_nickname is absent, i equals R.id.tv_nickname and the message names
        // that entry, while later ids such as tv_read_time were never checked. getResourceName
        // gives the full package:type/entry form.
        String resourceName = inflate.getResources().getResourceName(i);
        // Not caught here, so the caller receives the NullPointerException directly.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
