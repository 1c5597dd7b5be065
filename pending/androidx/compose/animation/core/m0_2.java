/*
 * A one-argument callback with three kinds. Kind 0 observes the reads made while a derived state
 * computes: it throws on a read of that derived state itself, and for each TrackedState read it
 * keeps the smallest nesting depth seen. Kinds 1 and 2 handle a vote result for a comment or reply
 * in one of two adapters. They update the like state, refresh a single row, and notify the app
 * view model.
 */
package androidx.compose.animation.core;

import com.teltavik.reader.main.data.book.BlVoteResult;
import com.teltavik.reader.main.mvvm.read.comment.BlComment;
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply;
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel;

import java.lang.ref.WeakReference;

import reader.ui.CommentAdapter;
import reader.ui.CommentListAdapter;
import reader.ui.ExpandableAdapter;

import app.ui.common.TipDialog;

import app.compose.state.IntHolder;

import tracking.TrackedState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class m0_2 implements Function1 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int b;

    /**
     * For kind 0, b is the nesting level when tracking began, so depths are measured relative to
     * it.
     */
    public m0_2(o0_2 derivedState, IntHolder nesting, androidx.collection.n0_2 dependencies, int offset) {
        this.a = 0;
        this.c = derivedState;
        this.d = nesting;
        this.e = dependencies;
        this.b = offset;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0: {
                o0_2 derivedState = (o0_2) this.c;
                IntHolder nesting = (IntHolder) this.d;
                androidx.collection.n0_2 dependencies = (androidx.collection.n0_2) this.e;
                // A derived state may not depend on itself, so a read of itself fails immediately.
                if (obj == derivedState) {
                    throw new IllegalStateException("A derived state calculation cannot read itself");
                }
                if (obj instanceof TrackedState) {
                    // If the object is already recorded, the stored depth and the new depth are
                    // compared and the smaller is kept. If it is not recorded, the MAX_VALUE
                    // default makes min choose the new depth. For example, nesting 3 and offset 1
                    // give depth 2; with a stored depth of 1, the stored 1 is kept.
                    int depth = nesting.element - this.b;
                    int index = dependencies.a(obj);
                    dependencies.f(Math.min(depth, index >= 0 ? dependencies.c[index] : Integer.MAX_VALUE), obj);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CommentAdapter commentAdapter = (CommentAdapter) this.c;
                BlCommentReply blCommentReply = (BlCommentReply) this.d;
                BlComment blComment = (BlComment) this.e;
                BlVoteResult blVoteResult = (BlVoteResult) obj;
                // A null result means the vote failed, so the user sees a failure toast and no
                // model changes are made.
                if (blVoteResult == null) {
                    WeakReference reference = TipDialog.contextReference;
                    TipDialog.showSystemToast(commentAdapter.context, "点赞失败，请重试");
                } else {
                    if (blCommentReply != null) {
                        blCommentReply.setHasUp(blVoteResult.getHasUp());
                        blCommentReply.setUpCount(blVoteResult.getUpCount());
                        // Reply rows follow their parent comment, so the row is the reply index
                        // plus the comment position b plus one. For example, a comment at position
                        // 4 with a reply at index 0 gives row 5. Payload 2 is passed so that only
                        // part of the row is rebound.
                        commentAdapter.notifyItemChanged(blCommentReply.getIndex() + this.b + 1, 2);
                    } else {
                        blComment.setHasUp(blVoteResult.getHasUp());
                        blComment.setUpCount(blVoteResult.getUpCount());
                        commentAdapter.notifyItemChanged(this.b, 2);
                    }
                    // The view model comes from a lazy holder and may be null. It is always told
                    // that the parent comment changed, with code 1, even when the vote was on a
                    // reply.
                    BlAppViewModel blAppViewModel = (BlAppViewModel) commentAdapter.lazyHolder.getValue();
                    if (blAppViewModel != null) {
                        blAppViewModel.notifyUpdateCommentData(1, blComment);
                    }
                }
                return Unit.INSTANCE;
            }
            // Repeats kind 1 for CommentListAdapter, except that the view model is read from
            // lazyFormatter.
            default: {
                CommentListAdapter commentListAdapter = (CommentListAdapter) this.c;
                BlCommentReply blCommentReply2 = (BlCommentReply) this.d;
                BlComment blComment2 = (BlComment) this.e;
                BlVoteResult blVoteResult2 = (BlVoteResult) obj;
                if (blVoteResult2 == null) {
                    WeakReference reference = TipDialog.contextReference;
                    TipDialog.showSystemToast(commentListAdapter.context, "点赞失败，请重试");
                } else {
                    if (blCommentReply2 != null) {
                        blCommentReply2.setHasUp(blVoteResult2.getHasUp());
                        blCommentReply2.setUpCount(blVoteResult2.getUpCount());
                        commentListAdapter.notifyItemChanged(blCommentReply2.getIndex() + this.b + 1, 2);
                    } else {
                        blComment2.setHasUp(blVoteResult2.getHasUp());
                        blComment2.setUpCount(blVoteResult2.getUpCount());
                        commentListAdapter.notifyItemChanged(this.b, 2);
                    }
                    BlAppViewModel blAppViewModel2 = (BlAppViewModel) commentListAdapter.lazyFormatter.getValue();
                    if (blAppViewModel2 != null) {
                        blAppViewModel2.notifyUpdateCommentData(1, blComment2);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds kinds 1 and 2 and stores the comment's adapter position in b.
     */
    public m0_2(ExpandableAdapter adapter, BlCommentReply reply, int position, BlComment comment, int kind) {
        this.a = kind;
        this.c = adapter;
        this.d = reply;
        this.b = position;
        this.e = comment;
    }
}
