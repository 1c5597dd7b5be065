/*
 * Binds the views of the bl_reading_book_last_page layout, whose root is a BlReaderDragLayout, to
 * typed public fields. inflate creates the layout and may add it to a parent. It then passes each
 * id and the root to c_2.q in a fixed order. Ids followed by a null test are required, and the
 * first one whose result is null is named in a NullPointerException. Other ids are taken as they
 * come and may leave their fields null. All fields are final and set once by the constructor, so
 * an instance reflects one inflated tree.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar;
import com.teltavik.reader.libraries.theme.widgets.BlThemeSwitchCompat;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.read.widget.BlReaderDragLayout;

/**
 * Implements ViewBinding only through getRoot; every other view is a public final field, so
 * callers read it directly and cannot replace it after construction.
 */
public final class BlReadingBookLastPageBinding implements ViewBinding {
    /**
     * The inflated layout root, cast in inflate; never null for an instance built by inflate,
     * which either returns a binding or throws.
     */
    public final BlReaderDragLayout root;
    /**
     * bookCommentNumber and bookCommentStatus are both null-tested in inflate, so an instance
     * built there always has them set.
     */
    public final BlThemeTextView bookCommentNumber;
    public final BlThemeTextView bookCommentStatus;
    public final BlThemeLinearLayout bookCommentView;
    /**
     * bookFriendRecommendView and bookFriendSwitchMore are taken without a null test, so callers
     * must check them before use; a layout without these ids still binds.
     */
    public final BlThemeLinearLayout bookFriendRecommendView;
    public final RelativeLayout bookFriendSwitchMore;
    /**
     * The three vote-score text views are required: the chain in inflate stops at the first of
     * them that comes back null.
     */
    public final BlThemeTextView bookVoteScore1;
    public final BlThemeTextView bookVoteScore2;
    public final BlThemeTextView bookVoteScoreHint;
    /**
     * bookwormRecommendView and endCommentView may be null; endGoTalveTixView and
     * endGoBookShelfView cannot be, as both pass a null test.
     */
    public final BlThemeLinearLayout bookwormRecommendView;
    public final BlThemeLinearLayout endCommentView;
    public final BlThemeLinearLayout endGoTalveTixView;
    public final BlThemeLinearLayout endGoBookShelfView;
    /**
     * ivAllComment and ivBookFriendAvatar are optional and may be null; ivBookFriendAvatar is the
     * one image field typed as a plain AppCompatImageView rather than a BlTheme widget.
     */
    public final BlThemeImageView ivAllComment;
    public final AppCompatImageView ivBookFriendAvatar;
    /**
     * The five vote icons are all required and are tested in order 1 to 5, so with icons 3 and 4
     * both absent the exception names iv_my_comment_vote_3.
     */
    public final BlThemeImageView ivMyCommentVote1;
    public final BlThemeImageView ivMyCommentVote2;
    public final BlThemeImageView ivMyCommentVote3;
    public final BlThemeImageView ivMyCommentVote4;
    public final BlThemeImageView ivMyCommentVote5;
    /**
     * lastPageContent is required; llContent, llHotCommentListView, llMoreComment and
     * llWholeBookComment are optional and may be null.
     */
    public final LinearLayout lastPageContent;
    public final LinearLayout llContent;
    public final BlThemeLinearLayout llHotCommentListView;
    public final LinearLayout llMoreComment;
    public final BlThemeLinearLayout llWholeBookComment;
    /**
     * nestedScrollView, readingEndBg and readingEndClose are required and always set by inflate.
     */
    public final NestedScrollView nestedScrollView;
    public final BlThemeImageView readingEndBg;
    public final BlThemeImageView readingEndClose;
    /**
     * readingEndCommentDesc, readingEndCommentIcon and readingEndCommentNumber are optional;
     * readingEndDesc and readingEndTitle are required.
     */
    public final BlThemeTextView readingEndCommentDesc;
    public final BlThemeImageView readingEndCommentIcon;
    public final BlThemeTextView readingEndCommentNumber;
    public final BlThemeTextView readingEndDesc;
    public final BlThemeTextView readingEndTitle;
    public final BlThemeLinearLayout recommendView;
    /**
     * recommendView and rlSwitchMore are required, while rlCommentEmpty, rlContent and
     * rlEndComment are optional and may be null.
     */
    public final RelativeLayout rlCommentEmpty;
    public final RelativeLayout rlContent;
    public final RelativeLayout rlEndComment;
    public final RelativeLayout rlSwitchMore;
    /**
     * Of the three RecyclerViews only rvGridBooks is null-tested; rvBookFriendGridBooks and
     * rvHotComment may be null, so any adapter setup on them needs a guard.
     */
    public final RecyclerView rvBookFriendGridBooks;
    public final RecyclerView rvGridBooks;
    public final RecyclerView rvHotComment;
    /**
     * switchButtonUpdateNotify is required and always set by inflate.
     */
    public final BlThemeSwitchCompat switchButtonUpdateNotify;
    /**
     * tvBookFriendDes, tvBookFriendSwitchMoreLoan, tvBookFriendSwitchMoreProgressbar and
     * tvMoreComment are optional; tvSwitchMoreLoan and tvSwitchMoreProgressbar are required and
     * are the last two checks in inflate.
     */
    public final BlThemeTextView tvBookFriendDes;
    public final BlThemeImageView tvBookFriendSwitchMoreLoan;
    public final BlThemeProgressBar tvBookFriendSwitchMoreProgressbar;
    public final BlThemeTextView tvMoreComment;
    public final BlThemeImageView tvSwitchMoreLoan;
    public final BlThemeProgressBar tvSwitchMoreProgressbar;

    /**
     * Passes a null parent and false, so the three-argument form neither adds the root anywhere
     * nor takes layout parameters from a parent.
     */
    public static BlReadingBookLastPageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same BlReaderDragLayout stored at construction, typed as View to satisfy
     * ViewBinding.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    /**
     * Precondition: viewGroup must be non-null when attachToParent is true, because addView is
     * called on it directly; with false it may be null. Returns a fully built binding or throws,
     * never null.
     */
    public static BlReadingBookLastPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here; LayoutInflater then uses viewGroup, when given, only
        // to build the root's layout parameters, and the explicit addView below does the
        // attaching.
        View root = layoutInflater.inflate(R.layout.bl_reading_book_last_page, viewGroup, false);
        // The root is added before any required view is checked, so if a check later throws, the
        // root stays attached to viewGroup.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // id reported when a required view is missing
        int missingId = R.id.book_comment_number;
        // Each step follows one pattern: set missingId to the next required id, pass that id and
        // root to c_2.q, cast, and go deeper only if the result is non-null. The cast runs before
        // the null test, so a non-null result of another type throws ClassCastException instead of
        // reaching the throw at the end.
        BlThemeTextView bookCommentNumber = (BlThemeTextView) c_2.q(R.id.book_comment_number, root);
        // When null, control skips every nested block and reaches the throw at the end with
        // missingId still book_comment_number, as set just above.
        if (bookCommentNumber != null) {
            missingId = R.id.book_comment_status;
            BlThemeTextView bookCommentStatus = (BlThemeTextView) c_2.q(R.id.book_comment_status, root);
            if (bookCommentStatus != null) {
                // book_comment_title has no null test and does not move missingId, which keeps
                // naming book_comment_status until it is reassigned on the next line.
                BlThemeTextView bookCommentTitle = (BlThemeTextView) c_2.q(R.id.book_comment_title, root);
                missingId = R.id.book_comment_view;
                BlThemeLinearLayout bookCommentView = (BlThemeLinearLayout) c_2.q(R.id.book_comment_view, root);
                if (bookCommentView != null) {
                    // Optional ids like these two leave missingId alone; a null result simply
                    // flows into the constructor as a null field.
                    BlThemeLinearLayout bookFriendRecommendView = (BlThemeLinearLayout) c_2.q(R.id.book_friend_recommend_view, root);
                    RelativeLayout bookFriendSwitchMore = (RelativeLayout) c_2.q(R.id.book_friend_switch_more, root);
                    // Required ids always assign missingId on the line before their c_2.q call;
                    // dropping that assignment would make a missing view be reported under the
                    // previous id's name.
                    missingId = R.id.book_vote_score_1;
                    BlThemeTextView bookVoteScore1 = (BlThemeTextView) c_2.q(R.id.book_vote_score_1, root);
                    if (bookVoteScore1 != null) {
                        missingId = R.id.book_vote_score_2;
                        BlThemeTextView bookVoteScore2 = (BlThemeTextView) c_2.q(R.id.book_vote_score_2, root);
                        if (bookVoteScore2 != null) {
                            missingId = R.id.book_vote_score_hint;
                            BlThemeTextView bookVoteScoreHint = (BlThemeTextView) c_2.q(R.id.book_vote_score_hint, root);
                            if (bookVoteScoreHint != null) {
                                // Example: if every id above gives a non-null result but
                                // end_go_book_mall_view gives null, missingId was set to that id
                                // just before, so the message is Missing required view with ID:
                                // followed by its resource name.
                                BlThemeLinearLayout bookwormRecommendView = (BlThemeLinearLayout) c_2.q(R.id.bookworm_recommend_view, root);
                                BlThemeLinearLayout endCommentView = (BlThemeLinearLayout) c_2.q(R.id.end_comment_view, root);
                                missingId = R.id.end_go_book_mall_view;
                                BlThemeLinearLayout endGoTalveTixView = (BlThemeLinearLayout) c_2.q(R.id.end_go_book_mall_view, root);
                                if (endGoTalveTixView != null) {
                                    missingId = R.id.end_go_book_shelf_view;
                                    BlThemeLinearLayout endGoBookShelfView = (BlThemeLinearLayout) c_2.q(R.id.end_go_book_shelf_view, root);
                                    if (endGoBookShelfView != null) {
                                        // These five image ids are optional; of them only
                                        // ivAllComment and ivBookFriendAvatar reach the
                                        // constructor.
                                        BlThemeImageView ivAllComment = (BlThemeImageView) c_2.q(R.id.iv_all_comment, root);
                                        AppCompatImageView ivBookFriendAvatar = (AppCompatImageView) c_2.q(R.id.iv_book_friend_avatar, root);
                                        BlThemeImageView ivGoComment = (BlThemeImageView) c_2.q(R.id.iv_go_comment, root);
                                        BlThemeImageView ivMoreComment = (BlThemeImageView) c_2.q(R.id.iv_more_comment, root);
                                        BlThemeImageView ivMoreFriends = (BlThemeImageView) c_2.q(R.id.iv_more_friends, root);
                                        missingId = R.id.iv_my_comment_vote_1;
                                        BlThemeImageView ivMyCommentVote1 = (BlThemeImageView) c_2.q(R.id.iv_my_comment_vote_1, root);
                                        if (ivMyCommentVote1 != null) {
                                            missingId = R.id.iv_my_comment_vote_2;
                                            BlThemeImageView ivMyCommentVote2 = (BlThemeImageView) c_2.q(R.id.iv_my_comment_vote_2, root);
                                            if (ivMyCommentVote2 != null) {
                                                missingId = R.id.iv_my_comment_vote_3;
                                                BlThemeImageView ivMyCommentVote3 = (BlThemeImageView) c_2.q(R.id.iv_my_comment_vote_3, root);
                                                if (ivMyCommentVote3 != null) {
                                                    missingId = R.id.iv_my_comment_vote_4;
                                                    BlThemeImageView ivMyCommentVote4 = (BlThemeImageView) c_2.q(R.id.iv_my_comment_vote_4, root);
                                                    if (ivMyCommentVote4 != null) {
                                                        missingId = R.id.iv_my_comment_vote_5;
                                                        BlThemeImageView ivMyCommentVote5 = (BlThemeImageView) c_2.q(R.id.iv_my_comment_vote_5, root);
                                                        if (ivMyCommentVote5 != null) {
                                                            missingId = R.id.last_page_content;
                                                            // last_page_content is required; the nine ids after
                                                            // it are optional and none of them moves missingId.
                                                            LinearLayout lastPageContent = (LinearLayout) c_2.q(R.id.last_page_content, root);
                                                            if (lastPageContent != null) {
                                                                LinearLayout llBookCommentNumber = (LinearLayout) c_2.q(R.id.ll_book_comment_number, root);
                                                                LinearLayout llBookVoteScore = (LinearLayout) c_2.q(R.id.ll_book_vote_score, root);
                                                                LinearLayout llContent = (LinearLayout) c_2.q(R.id.ll_content, root);
                                                                BlThemeLinearLayout llHotCommentListView = (BlThemeLinearLayout) c_2.q(R.id.ll_hot_comment_list_view, root);
                                                                LinearLayout llMoreComment = (LinearLayout) c_2.q(R.id.ll_more_comment, root);
                                                                LinearLayout llMoreFriends = (LinearLayout) c_2.q(R.id.ll_more_friends, root);
                                                                LinearLayout llStar = (LinearLayout) c_2.q(R.id.ll_star, root);
                                                                BlThemeLinearLayout llWholeBookComment = (BlThemeLinearLayout) c_2.q(R.id.ll_whole_book_comment, root);
                                                                missingId = R.id.nested_scrollview;
                                                                NestedScrollView nestedScrollView = (NestedScrollView) c_2.q(R.id.nested_scrollview, root);
                                                                if (nestedScrollView != null) {
                                                                    missingId = R.id.reading_end_bg;
                                                                    BlThemeImageView readingEndBg = (BlThemeImageView) c_2.q(R.id.reading_end_bg, root);
                                                                    if (readingEndBg != null) {
                                                                        missingId = R.id.reading_end_close;
                                                                        BlThemeImageView readingEndClose = (BlThemeImageView) c_2.q(R.id.reading_end_close, root);
                                                                        if (readingEndClose != null) {
                                                                            // These three comment ids are optional; missingId
                                                                            // still holds reading_end_close until
                                                                            // reading_end_desc is assigned.
                                                                            BlThemeTextView readingEndCommentDesc = (BlThemeTextView) c_2.q(R.id.reading_end_comment_desc, root);
                                                                            BlThemeImageView readingEndCommentIcon = (BlThemeImageView) c_2.q(R.id.reading_end_comment_icon, root);
                                                                            BlThemeTextView readingEndCommentNumber = (BlThemeTextView) c_2.q(R.id.reading_end_comment_number, root);
                                                                            missingId = R.id.reading_end_desc;
                                                                            BlThemeTextView readingEndDesc = (BlThemeTextView) c_2.q(R.id.reading_end_desc, root);
                                                                            if (readingEndDesc != null) {
                                                                                missingId = R.id.reading_end_function_view;
                                                                                // reading_end_function_view is required but not
                                                                                // kept: its result is only tested for null and then
                                                                                // dropped, so the layout must contain it even though
                                                                                // no field exposes it.
                                                                                if (((BlThemeLinearLayout) c_2.q(R.id.reading_end_function_view, root)) != null) {
                                                                                    missingId = R.id.reading_end_title;
                                                                                    BlThemeTextView readingEndTitle = (BlThemeTextView) c_2.q(R.id.reading_end_title, root);
                                                                                    if (readingEndTitle != null) {
                                                                                        missingId = R.id.recommend_view;
                                                                                        BlThemeLinearLayout recommendView = (BlThemeLinearLayout) c_2.q(R.id.recommend_view, root);
                                                                                        if (recommendView != null) {
                                                                                            // rl_bookworm_recommend through rl_end_comment are
                                                                                            // optional; rlCommentEmpty, rlContent and
                                                                                            // rlEndComment pass to the constructor possibly
                                                                                            // null.
                                                                                            RelativeLayout rlBookwormRecommend = (RelativeLayout) c_2.q(R.id.rl_bookworm_recommend, root);
                                                                                            RelativeLayout rlCommentEmpty = (RelativeLayout) c_2.q(R.id.rl_comment_empty, root);
                                                                                            RelativeLayout rlContent = (RelativeLayout) c_2.q(R.id.rl_content, root);
                                                                                            RelativeLayout rlEndComment = (RelativeLayout) c_2.q(R.id.rl_end_comment, root);
                                                                                            missingId = R.id.rl_end_go_book_mall;
                                                                                            // rl_end_go_book_mall and rl_end_go_book_shelf, like
                                                                                            // reading_end_function_view, are presence checks
                                                                                            // only: each must be non-null for binding to go on,
                                                                                            // yet neither is stored.
                                                                                            if (((RelativeLayout) c_2.q(R.id.rl_end_go_book_mall, root)) != null) {
                                                                                                missingId = R.id.rl_end_go_book_shelf;
                                                                                                if (((RelativeLayout) c_2.q(R.id.rl_end_go_book_shelf, root)) != null) {
                                                                                                    missingId = R.id.rl_switch_more;
                                                                                                    RelativeLayout rlSwitchMore = (RelativeLayout) c_2.q(R.id.rl_switch_more, root);
                                                                                                    if (rlSwitchMore != null) {
                                                                                                        // rv_book_friend_grid_books is read before missingId
                                                                                                        // moves to rv_grid_books, so its absence is
                                                                                                        // tolerated, while rv_grid_books right after it is
                                                                                                        // required.
                                                                                                        RecyclerView rvBookFriendGridBooks = (RecyclerView) c_2.q(R.id.rv_book_friend_grid_books, root);
                                                                                                        missingId = R.id.rv_grid_books;
                                                                                                        RecyclerView rvGridBooks = (RecyclerView) c_2.q(R.id.rv_grid_books, root);
                                                                                                        if (rvGridBooks != null) {
                                                                                                            // rv_hot_comment and rv_hot_comment_driver are
                                                                                                            // optional; only rvHotComment is passed on.
                                                                                                            RecyclerView rvHotComment = (RecyclerView) c_2.q(R.id.rv_hot_comment, root);
                                                                                                            BlThemeImageView rvHotCommentDriver = (BlThemeImageView) c_2.q(R.id.rv_hot_comment_driver, root);
                                                                                                            missingId = R.id.switch_button_update_notify;
                                                                                                            BlThemeSwitchCompat switchButtonUpdateNotify = (BlThemeSwitchCompat) c_2.q(R.id.switch_button_update_notify, root);
                                                                                                            if (switchButtonUpdateNotify != null) {
                                                                                                                // The nine text and image ids from here to
                                                                                                                // tv_more_friends are all optional and leave
                                                                                                                // missingId at switch_button_update_notify.
                                                                                                                BlThemeTextView tvBookFriendDes = (BlThemeTextView) c_2.q(R.id.tv_book_friend_des, root);
                                                                                                                BlThemeTextView tvBookFriendRecommend = (BlThemeTextView) c_2.q(R.id.tv_book_friend_recommend, root);
                                                                                                                BlThemeTextView tvBookFriendSwitchMore = (BlThemeTextView) c_2.q(R.id.tv_book_friend_switch_more, root);
                                                                                                                BlThemeImageView tvBookFriendSwitchMoreLoan = (BlThemeImageView) c_2.q(R.id.tv_book_friend_switch_more_loan, root);
                                                                                                                BlThemeProgressBar tvBookFriendSwitchMoreProgressbar = (BlThemeProgressBar) c_2.q(R.id.tv_book_friend_switch_more_progressbar, root);
                                                                                                                BlThemeTextView tvCommentEmpty = (BlThemeTextView) c_2.q(R.id.tv_comment_empty, root);
                                                                                                                BlThemeTextView tvHotCommentText = (BlThemeTextView) c_2.q(R.id.tv_hot_comment_text, root);
                                                                                                                BlThemeTextView tvMoreComment = (BlThemeTextView) c_2.q(R.id.tv_more_comment, root);
                                                                                                                BlThemeTextView tvMoreFriends = (BlThemeTextView) c_2.q(R.id.tv_more_friends, root);
                                                                                                                missingId = R.id.tv_switch_more;
                                                                                                                // tv_switch_more is another presence-only check; the
                                                                                                                // two ids after it are the final required ones, and
                                                                                                                // passing both is the only path that returns.
                                                                                                                if (((BlThemeTextView) c_2.q(R.id.tv_switch_more, root)) != null) {
                                                                                                                    missingId = R.id.tv_switch_more_loan;
                                                                                                                    BlThemeImageView tvSwitchMoreLoan = (BlThemeImageView) c_2.q(R.id.tv_switch_more_loan, root);
                                                                                                                    if (tvSwitchMoreLoan != null) {
                                                                                                                        // tv_switch_more_progressbar is the last assignment
                                                                                                                        // of missingId, so it is reported only when every
                                                                                                                        // earlier required check has passed.
                                                                                                                        missingId = R.id.tv_switch_more_progressbar;
                                                                                                                        BlThemeProgressBar tvSwitchMoreProgressbar = (BlThemeProgressBar) c_2.q(R.id.tv_switch_more_progressbar, root);
                                                                                                                        if (tvSwitchMoreProgressbar != null) {
                                                                                                                            // Argument order must match the constructor's
                                                                                                                            // parameter list exactly; many adjacent parameters
                                                                                                                            // share a type, so a swapped pair would compile and
                                                                                                                            // bind the wrong view to a field.
                                                                                                                            return new BlReadingBookLastPageBinding((BlReaderDragLayout) root, bookCommentNumber, bookCommentStatus, bookCommentView, bookFriendRecommendView, bookFriendSwitchMore, bookVoteScore1, bookVoteScore2, bookVoteScoreHint, bookwormRecommendView, endCommentView, endGoTalveTixView, endGoBookShelfView, ivAllComment, ivBookFriendAvatar, ivMyCommentVote1, ivMyCommentVote2, ivMyCommentVote3, ivMyCommentVote4, ivMyCommentVote5, lastPageContent, llContent, llHotCommentListView, llMoreComment, llWholeBookComment, nestedScrollView, readingEndBg, readingEndClose, readingEndCommentDesc, readingEndCommentIcon, readingEndCommentNumber, readingEndDesc, readingEndTitle, recommendView, rlCommentEmpty, rlContent, rlEndComment, rlSwitchMore, rvBookFriendGridBooks, rvGridBooks, rvHotComment, switchButtonUpdateNotify, tvBookFriendDes, tvBookFriendSwitchMoreLoan, tvBookFriendSwitchMoreProgressbar, tvMoreComment, tvSwitchMoreLoan, tvSwitchMoreProgressbar);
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
        // Reached by falling out of the nested ifs whenever a required result is null; missingId
        // then holds that id, and getResourceName turns it into the package:type/entry form used
        // in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Only assigns and does no null checks, so constructing directly bypasses the required-view
     * rules that inflate enforces.
     */
    public BlReadingBookLastPageBinding(BlReaderDragLayout root, BlThemeTextView bookCommentNumber, BlThemeTextView bookCommentStatus, BlThemeLinearLayout bookCommentView, BlThemeLinearLayout bookFriendRecommendView, RelativeLayout bookFriendSwitchMore, BlThemeTextView bookVoteScore1, BlThemeTextView bookVoteScore2, BlThemeTextView bookVoteScoreHint, BlThemeLinearLayout bookwormRecommendView, BlThemeLinearLayout endCommentView, BlThemeLinearLayout endGoTalveTixView, BlThemeLinearLayout endGoBookShelfView, BlThemeImageView ivAllComment, AppCompatImageView ivBookFriendAvatar, BlThemeImageView ivMyCommentVote1, BlThemeImageView ivMyCommentVote2, BlThemeImageView ivMyCommentVote3, BlThemeImageView ivMyCommentVote4, BlThemeImageView ivMyCommentVote5, LinearLayout lastPageContent, LinearLayout llContent, BlThemeLinearLayout llHotCommentListView, LinearLayout llMoreComment, BlThemeLinearLayout llWholeBookComment, NestedScrollView nestedScrollView, BlThemeImageView readingEndBg, BlThemeImageView readingEndClose, BlThemeTextView readingEndCommentDesc, BlThemeImageView readingEndCommentIcon, BlThemeTextView readingEndCommentNumber, BlThemeTextView readingEndDesc, BlThemeTextView readingEndTitle, BlThemeLinearLayout recommendView, RelativeLayout rlCommentEmpty, RelativeLayout rlContent, RelativeLayout rlEndComment, RelativeLayout rlSwitchMore, RecyclerView rvBookFriendGridBooks, RecyclerView rvGridBooks, RecyclerView rvHotComment, BlThemeSwitchCompat switchButtonUpdateNotify, BlThemeTextView tvBookFriendDes, BlThemeImageView tvBookFriendSwitchMoreLoan, BlThemeProgressBar tvBookFriendSwitchMoreProgressbar, BlThemeTextView tvMoreComment, BlThemeImageView tvSwitchMoreLoan, BlThemeProgressBar tvSwitchMoreProgressbar) {
        // Each field is stored exactly as passed, with no validation; a null argument for an
        // optional view stays a null field.
        this.root = root;
        this.bookCommentNumber = bookCommentNumber;
        this.bookCommentStatus = bookCommentStatus;
        this.bookCommentView = bookCommentView;
        this.bookFriendRecommendView = bookFriendRecommendView;
        this.bookFriendSwitchMore = bookFriendSwitchMore;
        this.bookVoteScore1 = bookVoteScore1;
        this.bookVoteScore2 = bookVoteScore2;
        this.bookVoteScoreHint = bookVoteScoreHint;
        this.bookwormRecommendView = bookwormRecommendView;
        this.endCommentView = endCommentView;
        this.endGoTalveTixView = endGoTalveTixView;
        this.endGoBookShelfView = endGoBookShelfView;
        this.ivAllComment = ivAllComment;
        this.ivBookFriendAvatar = ivBookFriendAvatar;
        this.ivMyCommentVote1 = ivMyCommentVote1;
        this.ivMyCommentVote2 = ivMyCommentVote2;
        this.ivMyCommentVote3 = ivMyCommentVote3;
        this.ivMyCommentVote4 = ivMyCommentVote4;
        this.ivMyCommentVote5 = ivMyCommentVote5;
        this.lastPageContent = lastPageContent;
        this.llContent = llContent;
        this.llHotCommentListView = llHotCommentListView;
        this.llMoreComment = llMoreComment;
        this.llWholeBookComment = llWholeBookComment;
        this.nestedScrollView = nestedScrollView;
        this.readingEndBg = readingEndBg;
        this.readingEndClose = readingEndClose;
        this.readingEndCommentDesc = readingEndCommentDesc;
        this.readingEndCommentIcon = readingEndCommentIcon;
        this.readingEndCommentNumber = readingEndCommentNumber;
        this.readingEndDesc = readingEndDesc;
        this.readingEndTitle = readingEndTitle;
        this.recommendView = recommendView;
        this.rlCommentEmpty = rlCommentEmpty;
        this.rlContent = rlContent;
        this.rlEndComment = rlEndComment;
        this.rlSwitchMore = rlSwitchMore;
        this.rvBookFriendGridBooks = rvBookFriendGridBooks;
        this.rvGridBooks = rvGridBooks;
        this.rvHotComment = rvHotComment;
        this.switchButtonUpdateNotify = switchButtonUpdateNotify;
        this.tvBookFriendDes = tvBookFriendDes;
        this.tvBookFriendSwitchMoreLoan = tvBookFriendSwitchMoreLoan;
        this.tvBookFriendSwitchMoreProgressbar = tvBookFriendSwitchMoreProgressbar;
        this.tvMoreComment = tvMoreComment;
        this.tvSwitchMoreLoan = tvSwitchMoreLoan;
        this.tvSwitchMoreProgressbar = tvSwitchMoreProgressbar;
    }
}
