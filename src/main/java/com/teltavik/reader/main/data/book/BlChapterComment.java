/*
 * Comment counts of a book's chapters and paragraphs, as comment_counts.do answers it.
 */
package com.teltavik.reader.main.data.book;

import java.util.List;

/**
 * Keeps two lists of BlCommentCount: one for whole chapters and one for paragraphs, where each
 * paragraph entry also names its paragraph index.
 */
public class BlChapterComment {
    private List<BlCommentCount> chapterComments;
    /**
     * Neither list has an initializer, so either stays null until set and must be checked before
     * iterating.
     */
    private List<BlCommentCount> paragraphComments;

    public List<BlCommentCount> getChapterComments() {
        return chapterComments;
    }

    public void setChapterComments(List<BlCommentCount> chapterComments) {
        this.chapterComments = chapterComments;
    }

    public List<BlCommentCount> getParagraphComments() {
        return paragraphComments;
    }

    public void setParagraphComments(List<BlCommentCount> paragraphComments) {
        this.paragraphComments = paragraphComments;
    }
}
