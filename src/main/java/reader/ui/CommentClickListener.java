/*
 * Routes taps inside a comment list. Kind 0 opens the detail screen for the parent comment, kind 1
 * votes on a reply, and any other kind opens the post sheet to answer a reply. The holder supplies
 * its bound item and the position of the parent comment. CommentListAdapter's static helpers then
 * do the voting and sheet work, with this listener's adapter as the first argument.
 */
package reader.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.teltavik.reader.main.mvvm.read.comment.BlComment;
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply;
import up.BookNavigator;

public final class CommentClickListener implements View.OnClickListener {
    public final int kind;
    public final CommentHolder owner;
    public final CommentListAdapter actions;

    public CommentClickListener(CommentHolder commentHolder, CommentListAdapter commentListAdapter, int i) {
        this.kind = i;
        this.owner = commentHolder;
        this.actions = commentListAdapter;
    }

    @Override
    public final void onClick(View view) {
        BlCommentReply blCommentReply;
        Activity activity;
        switch (this.kind) {
            case 0:
                CommentHolder commentHolder = this.owner;
                // Looks up the parent through the adapter held by this listener, while the other
                // branches use the holder's parentAdapter.
                BlComment blComment2 = (BlComment) this.actions.getItem(commentHolder.findParentPosition());
                if (blComment2 != null) {
                    Context context = commentHolder.context;
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        activity = null;
                    }
                    // openCommentDetail is called even when the context is not an Activity, in
                    // which case it receives null.
                    BookNavigator.openCommentDetail(activity, blComment2);
                    return;
                }
                return;
            case 1:
                CommentHolder commentHolder2 = this.owner;
                Object obj = commentHolder2.item;
                if (obj == null) {
                    obj = null;
                }
                // The holder's item must be a BlCommentReply here; any other type throws on the
                // cast.
                blCommentReply = (BlCommentReply) obj;
                if (blCommentReply != null) {
                    int findParentPosition = commentHolder2.findParentPosition();
                    BlComment blComment3 = (BlComment) commentHolder2.parentAdapter.getItem(findParentPosition);
                    if (blComment3 != null) {
                        // Both the parent and the reply are needed, plus the parent position; a
                        // reply whose parent cannot be found is ignored.
                        CommentListAdapter.voteComment(this.actions, blComment3, blCommentReply, findParentPosition);
                        return;
                    }
                    return;
                }
                return;
            default:
                CommentHolder commentHolder3 = this.owner;
                Object obj2 = commentHolder3.item;
                if (obj2 == null) {
                    obj2 = null;
                }
                blCommentReply = (BlCommentReply) obj2;
                if (blCommentReply != null) {
                    int findParentPosition2 = commentHolder3.findParentPosition();
                    BlComment blComment4 = (BlComment) commentHolder3.parentAdapter.getItem(findParentPosition2);
                    if (blComment4 != null) {
                        Integer cid = blComment4.getCid();
                        Integer rid = blCommentReply.getRid();
                        String nickname = blCommentReply.getNickname();
                        String content = blCommentReply.getContent();
                        int index = blCommentReply.getIndex();
                        // Passes the parent's cid and the reply's rid, nickname, content and
                        // index, so the sheet is set up as an answer to that reply under that
                        // parent.
                        CommentListAdapter.showReplyInput(this.actions, blComment4, cid, rid, nickname, content, findParentPosition2, index);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
