/*
 * Wraps a single BlComment in a final BookFriendsItemViewHolder subtype.
 */
package app.reader.tasks;

import com.teltavik.reader.main.mvvm.read.comment.BlComment;

public final class CommentEvent extends BookFriendsItemViewHolder {
    public final BlComment comment;

    public CommentEvent(BlComment blComment) {
        this.comment = blComment;
    }
}
