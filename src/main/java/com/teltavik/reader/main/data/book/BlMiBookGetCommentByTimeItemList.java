/*
 * One page of comments, newest first; lastCreatedOn is where the next page starts.
 */
package com.teltavik.reader.main.data.book;

import com.teltavik.reader.main.mvvm.read.comment.BlComment;
import java.util.List;

/**
 * Holds one page of comments and the overall total, but keeps no page number. Paging by time
 * relies on lastCreatedOn alone.
 */
public class BlMiBookGetCommentByTimeItemList {
    private List<BlComment> commentList;
    private int total;
    /**
     * Boxed, so it stays null until set, unlike total, which defaults to 0.
     */
    private Long lastCreatedOn;

    public List<BlComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<BlComment> commentList) {
        this.commentList = commentList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Long getLastCreatedOn() {
        return lastCreatedOn;
    }

    public void setLastCreatedOn(Long lastCreatedOn) {
        this.lastCreatedOn = lastCreatedOn;
    }
}
