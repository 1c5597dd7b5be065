/*
 * Lets a comment editor report either a whole new BlComment or just the id and new text of an
 * edited one.
 */
package com.teltavik.reader.main.mvvm.book.fragment;

import com.teltavik.reader.main.mvvm.read.comment.BlComment;

// Callback for posted and edited comments
public interface CommentCallback {
    void onPostComment(BlComment comment);
    void onCommentEdited(String commentId, String newText);
}
