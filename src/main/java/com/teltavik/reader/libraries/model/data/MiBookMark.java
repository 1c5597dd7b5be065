/*
 * A bookmark in a book: the chapter and the span of text marked, with the chapter title and a
 * short summary of the text, and when it was made.
 */
package com.teltavik.reader.libraries.model.data;

import database.ViewName;
import database.Transient;

/**
 * Every field is boxed, so any of them may be null, including the positions and the time; callers
 * must check before unboxing.
 */
public class MiBookMark {
    @ViewName @Transient
    private Long _id;
    @ViewName
    private String sourceString;
    @ViewName
    private Integer chapterIndex;
    @ViewName
    private String chapterTitle;
    /**
     * contentPos opens the marked span and contentEnd closes it, both within the chapter at
     * chapterIndex; this class stores them as given without comparing them.
     */
    @ViewName
    private Integer contentPos;
    @ViewName
    private Integer contentEnd;
    /**
     * summary holds text as set, independent of the stored positions; changing the positions does
     * not update it.
     */
    @ViewName
    private String summary;
    @ViewName
    private Integer type;
    /**
     * markTime is a Long set by the caller; the class never fills it itself.
     */
    @ViewName
    private Long markTime;

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getSourceString() {
        return sourceString;
    }

    public void setSourceString(String sourceString) {
        this.sourceString = sourceString;
    }

    /**
     * Returns Integer; assigning a null result to an int throws NullPointerException.
     */
    public Integer getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(Integer chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public Integer getContentPos() {
        return contentPos;
    }

    public void setContentPos(Integer contentPos) {
        this.contentPos = contentPos;
    }

    public Integer getContentEnd() {
        return contentEnd;
    }

    public void setContentEnd(Integer contentEnd) {
        this.contentEnd = contentEnd;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getMarkTime() {
        return markTime;
    }

    public void setMarkTime(Long markTime) {
        this.markTime = markTime;
    }
}
