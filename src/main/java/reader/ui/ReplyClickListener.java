/*
 * Vote buttons on a comment reply. Kind 0 calls voteReply with true and any other kind calls it
 * with false, each using the holder's binding and the reply fixed at construction.
 */
package reader.ui;

import android.view.View;

import com.teltavik.reader.databinding.BlItemReaderBookCommentReplyBinding;
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply;

public final class ReplyClickListener implements View.OnClickListener {
    public final int kind;
    public final CommentHolder owner;
    public final BlCommentReply reply;

    public ReplyClickListener(CommentHolder commentHolder, BlCommentReply blCommentReply, int i) {
        this.kind = i;
        this.owner = commentHolder;
        this.reply = blCommentReply;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommentHolder commentHolder = this.owner;
                // The holder's binding is cast to the reply item binding, so this listener only
                // fits holders bound to that layout.
                commentHolder.voteReply((BlItemReaderBookCommentReplyBinding) commentHolder.binding, this.reply, true);
                return;
            default:
                CommentHolder commentHolder2 = this.owner;
                commentHolder2.voteReply((BlItemReaderBookCommentReplyBinding) commentHolder2.binding, this.reply, false);
                return;
        }
    }
}
