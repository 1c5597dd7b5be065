/*
 * Callback contract that a comment screen reports to: a posted comment, a posted reply, or an edit
 * carrying a name and an avatar. It declares the same three methods as CommentEventListener but is
 * a separate type.
 */
package com.teltavik.reader.main.mvvm.read.fragment;

import com.teltavik.reader.main.mvvm.read.comment.BlComment;
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply;

public interface CommentActionListener {
    /**
     * Called when a new comment is posted.
     * @param blComment The newly created comment.
     */
    void onPostComment(BlComment blComment);

    /**
     * Called when a reply is posted to a comment.
     * @param reply The BlCommentReply object.
     */
    void onReplyComment(BlCommentReply reply);

    /**
     * Called when a comment is edited.
     */
    void onCommentEdited(String name, String avatar);
}
