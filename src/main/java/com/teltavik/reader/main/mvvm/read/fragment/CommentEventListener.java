/*
 * Repeats CommentActionListener's three comment callbacks as a separate interface; Java typing
 * keeps the two from substituting for each other.
 */
package com.teltavik.reader.main.mvvm.read.fragment;

import com.teltavik.reader.main.mvvm.read.comment.BlComment;
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply;

public interface CommentEventListener {

	void onPostComment(BlComment comment);

	void onReplyComment(BlCommentReply reply);

	void onCommentEdited(String name, String avatar);
}
