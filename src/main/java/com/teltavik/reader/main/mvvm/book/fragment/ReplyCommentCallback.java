/*
 * Declares the same post and edit methods as CommentCallback plus onReplyComment, so one listener
 * receives replies, new comments and edits.
 */
package com.teltavik.reader.main.mvvm.book.fragment;

import com.teltavik.reader.main.mvvm.read.comment.BlComment;
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply;

// Callback for replying to a comment
public interface ReplyCommentCallback {
    void onReplyComment(BlCommentReply reply);
    void onPostComment(BlComment comment);
    void onCommentEdited(String commentId, String newText);
}
