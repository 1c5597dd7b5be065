/*
 * One comment with a page of its replies, as the comment detail endpoint answers it.
 */
package com.teltavik.reader.main.mvvm.read.comment;

import java.util.List;

/**
 * A plain holder filled through its setters: nothing checks that replyList's size matches
 * replyCount or that a page lies within maxPage. A field never set stays null for the comment and
 * the list, and 0 for the two counts.
 */
public class BlCommentDetail {
    private BlComment comment;
    private List<BlCommentReply> replyList;
    private int replyCount;
    private int maxPage;

    public BlComment getComment() {
        return comment;
    }

    public void setComment(BlComment comment) {
        this.comment = comment;
    }

    public List<BlCommentReply> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<BlCommentReply> replyList) {
        this.replyList = replyList;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }
}
