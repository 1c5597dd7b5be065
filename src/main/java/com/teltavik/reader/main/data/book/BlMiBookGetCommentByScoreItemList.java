/*
 * One page of comments ordered by likes.
 */
package com.teltavik.reader.main.data.book;

import com.teltavik.reader.main.mvvm.read.comment.BlComment;
import java.util.List;

/**
 * Holds one page of like-ordered comments with page, maxPage and total. Comparing page with
 * maxPage tells whether another page can be asked for.
 */
public class BlMiBookGetCommentByScoreItemList {
    /**
     * Uses the comment type from the read.comment package, not the book package subclass that the
     * score summary uses.
     */
    private List<BlComment> commentList;
    private int page;
    private int maxPage;
    private int total;

    public List<BlComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<BlComment> commentList) {
        this.commentList = commentList;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
