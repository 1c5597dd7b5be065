/*
 * A book's reading facts for the reader's info page: score, comments, readers, tags, size.
 */
package com.teltavik.reader.main.data.book;

import java.util.List;

/**
 * Holds ten independent facts about one book, each behind a plain getter and setter with no checks
 * or derived values. Every number is a boxed Integer or Double, so a fact that was never set stays
 * null instead of reading as 0. Unboxing such a null into a primitive throws.
 */
public class BlReadingInfo {
    private String sourceString;
    private String bookName;
    private Double score;
    /**
     * Boxed here, while BlMiBookCommentItemList keeps its comment count as a primitive int that
     * defaults to 0.
     */
    private Integer nComments;
    private Integer readingCount;
    private String intro;
    /**
     * Stored and returned as the same list reference, so edits made through getTagList change this
     * object.
     */
    private List<String> tagList;
    private Integer chapterSize;
    private Integer allWords;
    /**
     * Kept as a raw number; this class gives its values no meaning.
     */
    private Integer status;

    public String getSourceString() {
        return sourceString;
    }

    public void setSourceString(String sourceString) {
        this.sourceString = sourceString;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Integer getNComments() {
        return nComments;
    }

    public void setNComments(Integer nComments) {
        this.nComments = nComments;
    }

    public Integer getReadingCount() {
        return readingCount;
    }

    public void setReadingCount(Integer readingCount) {
        this.readingCount = readingCount;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public Integer getChapterSize() {
        return chapterSize;
    }

    public void setChapterSize(Integer chapterSize) {
        this.chapterSize = chapterSize;
    }

    public Integer getAllWords() {
        return allWords;
    }

    public void setAllWords(Integer allWords) {
        this.allWords = allWords;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
