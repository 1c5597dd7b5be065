/*
 * Wraps a single BlCommentReply in a final BookFriendsItemViewHolder subtype.
 */
package app.reader.tasks;

import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply;

public final class ReplyEvent extends BookFriendsItemViewHolder {
    public final BlCommentReply reply;

    public ReplyEvent(BlCommentReply blCommentReply) {
        this.reply = blCommentReply;
    }
}
