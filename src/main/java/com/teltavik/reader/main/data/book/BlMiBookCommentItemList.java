/*
 * A book's score summary and top comments, as the book scores endpoint answers it.
 */
package com.teltavik.reader.main.data.book;

import java.util.List;

/**
 * Carries a book's comment total, average score and star count, two activity counts, and a list of
 * the book package's BlComment. The numbers and the list are set independently, so nComments need
 * not equal the list's size.
 */
public class BlMiBookCommentItemList {
    private int nComments;
    /**
     * A boxed Double, so a missing score stays null rather than 0 and can be told apart from a
     * real zero.
     */
    private Double score;
    private int nStars;
    private int readingCount;
    private int clickCount;
    /**
     * Null until set; the same list reference is stored and returned, with no copy.
     */
    private List<BlComment> comments;

    public int getNComments() {
        return nComments;
    }

    public void setNComments(int nComments) {
        this.nComments = nComments;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public int getNStars() {
        return nStars;
    }

    public void setNStars(int nStars) {
        this.nStars = nStars;
    }

    public int getReadingCount() {
        return readingCount;
    }

    public void setReadingCount(int readingCount) {
        this.readingCount = readingCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public List<BlComment> getComments() {
        return comments;
    }

    public void setComments(List<BlComment> comments) {
        this.comments = comments;
    }
}
