/*
 * Inflates the comment-reply item layout, whose root is a LinearLayout wrapping a
 * ConstraintLayout, and keeps typed references to its children for filling in a reply row. The
 * three-argument inflate inflates the layout, optionally attaches it, then checks 25 child ids in
 * a fixed order and throws with the name of the first one that yields null. Once every id passes,
 * the views go to the constructor positionally, and getRoot returns the outer LinearLayout. The
 * fields are final and set only in the constructor.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.widget.BlExpLevelLabel;
import com.teltavik.reader.main.ui.reader.BlReaderGradientExpandableTextView;

/**
 * Each instance belongs to one inflated tree; unlike the plain comment binding, it also exposes a
 * fold row, a loading bar and the reply content text.
 */
public final class BlItemReaderBookCommentReplyBinding implements ViewBinding {

    /**
     * The cl_comment_reply container kept as a field, distinct from root, which is the outer
     * LinearLayout returned by getRoot.
     */
    public final ConstraintLayout commentReplyLayout;

    public final BlExpLevelLabel expLevel;

    public final TextView tag;

    /**
     * Text from tv_comment_reply_content, a separate view from readerComment, which comes from
     * tv_reader_comment.
     */
    public final BlThemeTextView replyContent;

    public final BlThemeTextView moreReply;

    public final AppCompatImageView userHeader;

    public final AppCompatImageView vipTag;

    public final BlThemeTextView nickname;

    /**
     * Image from iv_more_reply; this layout keeps it, whereas the same id is only presence-checked
     * in the comment binding.
     */
    public final BlThemeImageView moreReplyIcon;

    public final BlThemeImageView voteUpCountIcon;

    public final BlThemeLinearLayout commentReplyView;

    /**
     * The ll_fold row is kept, but its label tv_fold is only checked for presence.
     */
    public final LinearLayout foldLayout;

    public final LinearLayout moreReplyLayout;

    public final LinearLayout voteView;

    /**
     * Progress bar from pb_expand_loading.
     */
    public final BlThemeProgressBar expandLoading;

    public final BlThemeTextView commentTime;

    public final BlReaderGradientExpandableTextView readerComment;

    public final BlThemeTextView readerCommentMore;

    public final BlThemeTextView voteUpCount;

    /**
     * The outer layout itself, cast from the inflater's result.
     */
    public final LinearLayout root;

    /**
     * Arguments are positional and do not follow the field declaration order, so inflate must
     * match this sequence exactly. Trace: the local named linearLayout holds ll_fold, is passed as
     * the ninth argument (parameter linearLayout2) and ends in foldLayout, while the parameter
     * named linearLayout is the root.
     */
    public BlItemReaderBookCommentReplyBinding(LinearLayout linearLayout, ConstraintLayout constraintLayout, BlExpLevelLabel blExpLevelLabel, BlThemeImageView blThemeImageView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, BlThemeImageView blThemeImageView2, BlThemeLinearLayout blThemeLinearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, BlThemeProgressBar blThemeProgressBar, BlThemeTextView blThemeTextView, BlThemeTextView blThemeTextView2, BlThemeTextView blThemeTextView3, BlThemeTextView blThemeTextView4, BlReaderGradientExpandableTextView blReaderGradientExpandableTextView, BlThemeTextView blThemeTextView5, TextView textView, BlThemeTextView blThemeTextView6) {
        this.root = linearLayout;
        this.commentReplyLayout = constraintLayout;
        this.expLevel = blExpLevelLabel;
        this.moreReplyIcon = blThemeImageView;
        this.userHeader = appCompatImageView;
        this.vipTag = appCompatImageView2;
        this.voteUpCountIcon = blThemeImageView2;
        this.commentReplyView = blThemeLinearLayout;
        this.foldLayout = linearLayout2;
        this.moreReplyLayout = linearLayout3;
        this.voteView = linearLayout4;
        this.expandLoading = blThemeProgressBar;
        this.replyContent = blThemeTextView;
        this.commentTime = blThemeTextView2;
        this.moreReply = blThemeTextView3;
        this.nickname = blThemeTextView4;
        this.readerComment = blReaderGradientExpandableTextView;
        this.readerCommentMore = blThemeTextView5;
        this.tag = textView;
        this.voteUpCount = blThemeTextView6;
    }

    /**
     * Uses a null parent and false, so no attach happens and no parent layout params are applied.
     */
    public static BlItemReaderBookCommentReplyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * attachToRoot is false so that the inflater returns the layout's own LinearLayout root, which
     * the final cast relies on. viewGroup must be non-null when z is true. Attaching precedes the
     * checks, so a missing child leaves the view added to the parent when the exception is thrown.
     */
    public static BlItemReaderBookCommentReplyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_item_reader_book_comment_reply, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Every required child must be present; i holds the id of the one being checked.
        int i = R.id.cl_comment_reply;
        // Results of c_2.q are cast before the null test, so a view of an unexpected type throws
        // ClassCastException instead of the missing-view message.
        ConstraintLayout constraintLayout = (ConstraintLayout) c_2.q(i, inflate);
        if (constraintLayout != null) {
            // cl_time_reply_vote and cl_user are required but only checked; no field keeps them.
            i = R.id.cl_time_reply_vote;
            if (((ConstraintLayout) c_2.q(i, inflate)) != null) {
                i = R.id.cl_user;
                if (((ConstraintLayout) c_2.q(i, inflate)) != null) {
                    i = R.id.iv_exp_level;
                    BlExpLevelLabel blExpLevelLabel = (BlExpLevelLabel) c_2.q(i, inflate);
                    if (blExpLevelLabel != null) {
                        // iv_more_line is presence-only here, while the next id, iv_more_reply, is
                        // stored.
                        i = R.id.iv_more_line;
                        if (((BlThemeImageView) c_2.q(i, inflate)) != null) {
                            i = R.id.iv_more_reply;
                            BlThemeImageView blThemeImageView = (BlThemeImageView) c_2.q(i, inflate);
                            if (blThemeImageView != null) {
                                i = R.id.iv_user_header;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) c_2.q(i, inflate);
                                if (appCompatImageView != null) {
                                    i = R.id.iv_vip_tag;
                                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) c_2.q(i, inflate);
                                    if (appCompatImageView2 != null) {
                                        i = R.id.iv_vote_up_count;
                                        BlThemeImageView blThemeImageView2 = (BlThemeImageView) c_2.q(i, inflate);
                                        if (blThemeImageView2 != null) {
                                            i = R.id.ll_comment_reply_view;
                                            BlThemeLinearLayout blThemeLinearLayout = (BlThemeLinearLayout) c_2.q(i, inflate);
                                            if (blThemeLinearLayout != null) {
                                                i = R.id.ll_fold;
                                                LinearLayout linearLayout = (LinearLayout) c_2.q(i, inflate);
                                                if (linearLayout != null) {
                                                    i = R.id.ll_more_reply;
                                                    LinearLayout linearLayout2 = (LinearLayout) c_2.q(i, inflate);
                                                    if (linearLayout2 != null) {
                                                        i = R.id.ll_vote_view;
                                                        LinearLayout linearLayout3 = (LinearLayout) c_2.q(i, inflate);
                                                        if (linearLayout3 != null) {
                                                            i = R.id.pb_expand_loading;
                                                            BlThemeProgressBar blThemeProgressBar = (BlThemeProgressBar) c_2.q(i, inflate);
                                                            if (blThemeProgressBar != null) {
                                                                // rl_reader_comment must exist but is not stored.
                                                                i = R.id.rl_reader_comment;
                                                                if (((RelativeLayout) c_2.q(i, inflate)) != null) {
                                                                    i = R.id.tv_comment_reply_content;
                                                                    BlThemeTextView blThemeTextView = (BlThemeTextView) c_2.q(i, inflate);
                                                                    if (blThemeTextView != null) {
                                                                        i = R.id.tv_comment_time;
                                                                        BlThemeTextView blThemeTextView2 = (BlThemeTextView) c_2.q(i, inflate);
                                                                        if (blThemeTextView2 != null) {
                                                                            // tv_fold is required, yet only its parent row
                                                                            // ll_fold is kept.
                                                                            i = R.id.tv_fold;
                                                                            if (((BlThemeTextView) c_2.q(i, inflate)) != null) {
                                                                                i = R.id.tv_more_reply;
                                                                                BlThemeTextView blThemeTextView3 = (BlThemeTextView) c_2.q(i, inflate);
                                                                                if (blThemeTextView3 != null) {
                                                                                    i = R.id.tv_nickname;
                                                                                    BlThemeTextView blThemeTextView4 = (BlThemeTextView) c_2.q(i, inflate);
                                                                                    if (blThemeTextView4 != null) {
                                                                                        i = R.id.tv_reader_comment;
                                                                                        BlReaderGradientExpandableTextView blReaderGradientExpandableTextView = (BlReaderGradientExpandableTextView) c_2.q(i, inflate);
                                                                                        if (blReaderGradientExpandableTextView != null) {
                                                                                            i = R.id.tv_reader_comment_more;
                                                                                            BlThemeTextView blThemeTextView5 = (BlThemeTextView) c_2.q(i, inflate);
                                                                                            if (blThemeTextView5 != null) {
                                                                                                // tv_reply_num is checked for presence only.
                                                                                                i = R.id.tv_reply_num;
                                                                                                if (((BlThemeTextView) c_2.q(i, inflate)) != null) {
                                                                                                    i = R.id.tv_tag;
                                                                                                    TextView textView = (TextView) c_2.q(i, inflate);
                                                                                                    if (textView != null) {
                                                                                                        i = R.id.tv_vote_up_count;
                                                                                                        BlThemeTextView blThemeTextView6 = (BlThemeTextView) c_2.q(i, inflate);
                                                                                                        if (blThemeTextView6 != null) {
                                                                                                            // Reached only when all 25 ids have produced
                                                                                                            // non-null views: 19 are kept, and 6 are
                                                                                                            // presence-only. Together with the root, that fills
                                                                                                            // the 20 fields.
                                                                                                            return new BlItemReaderBookCommentReplyBinding((LinearLayout) inflate, constraintLayout, blExpLevelLabel, blThemeImageView, appCompatImageView, appCompatImageView2, blThemeImageView2, blThemeLinearLayout, linearLayout, linearLayout2, linearLayout3, blThemeProgressBar, blThemeTextView, blThemeTextView2, blThemeTextView3, blThemeTextView4, blReaderGradientExpandableTextView, blThemeTextView5, textView, blThemeTextView6);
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
        // i still names the first id that came back null, because each branch updates i before
        // testing; later ids are never examined.
        String resourceName = inflate.getResources().getResourceName(i);
        // Propagates to the caller as a NullPointerException carrying the full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
