/*
 * Handles taps on a top-level comment row. Kind 0 votes on the comment and any other kind opens
 * the post sheet to reply to it, both through CommentListAdapter's static helpers. A holder with
 * no item does nothing.
 */
package reader.ui;

import android.view.View;

import com.teltavik.reader.main.mvvm.read.comment.BlComment;

public final class CommentActionClickListener implements View.OnClickListener {
    public final int kind;
    public final CommentHolder2 owner;
    public final CommentListAdapter actions;

    public CommentActionClickListener(CommentHolder2 commentHolder2, CommentListAdapter commentListAdapter, int i) {
        this.kind = i;
        this.owner = commentHolder2;
        this.actions = commentListAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommentHolder2 commentHolder2 = this.owner;
                Object obj2 = commentHolder2.item;
                BlComment blComment = (BlComment) (obj2 != null ? obj2 : null);
                if (blComment != null) {
                    // A null reply argument makes the vote target the comment itself;
                    // getSafePosition supplies the row position.
                    CommentListAdapter.voteComment(this.actions, blComment, null, commentHolder2.getSafePosition());
                    return;
                }
                return;
            default:
                CommentHolder2 commentHolder22 = this.owner;
                Object obj3 = commentHolder22.item;
                BlComment blComment2 = (BlComment) (obj3 != null ? obj3 : null);
                if (blComment2 != null) {
                    Integer cid = blComment2.getCid();
                    String nickname = blComment2.getNickname();
                    String content = blComment2.getContent();
                    int safePosition = commentHolder22.getSafePosition();
                    // rid is null and the reply index is -1 because the answer is to the comment,
                    // not to one of its replies, unlike the reply path that passes both.
                    CommentListAdapter.showReplyInput(this.actions, blComment2, cid, null, nickname, content, safePosition, -1);
                    return;
                }
                return;
        }
    }
}
