/*
 * Base of every book the app shows or stores (online items, dramas): where it comes from
 * (sourceName + sourceId, joined as sourceString "name_id"), its name, author, cover, category,
 * status and the last-chapter facts the shelf compares to spot updates.
 */
package com.teltavik.reader.libraries.model.data.abs;

import database.ViewName;
import database.Transient;
import java.util.Date;

public abstract class Book implements reader.source.SourceInfo, java.io.Serializable {
    @ViewName
    private String sourceName;
    @ViewName @Transient
    private String sourceId;
    @ViewName
    private String sourceString;
    @ViewName
    private String bookName;
    @ViewName
    private String author;
    @ViewName
    private String cover = "";
    @ViewName
    private String coverUrl;
    @ViewName
    private String category;
    @ViewName
    private String shortIntro;
    @ViewName
    private Integer status;
    @ViewName
    private Integer allWords;
    @ViewName
    private Integer chapterSize;
    @ViewName
    private String lastChapter;
    @ViewName
    private Long latestChapterUpdateTime;

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getShortIntro() {
        return shortIntro;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getAllWords() {
        return allWords;
    }

    public void setAllWords(Integer allWords) {
        this.allWords = allWords;
    }

    public Integer getChapterSize() {
        return chapterSize;
    }

    public void setChapterSize(Integer chapterSize) {
        this.chapterSize = chapterSize;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public Long getLatestChapterUpdateTime() {
        return latestChapterUpdateTime;
    }

    public void setLatestChapterUpdateTime(Long latestChapterUpdateTime) {
        this.latestChapterUpdateTime = latestChapterUpdateTime;
    }

    public String getSourceString() {
        if (sourceString == null && sourceName != null && sourceId != null) {
            sourceString = sourceName + "_" + sourceId;
        }
        return sourceString;
    }

    /** A book is known by its source id. */
    public String getBookId() {
        return getSourceId();
    }

    public void setBookStatus(Integer status) {
        this.status = status;
    }

    /** Time of the latest chapter as a Date, or null when unknown. */
    public Date getLastUpdated() {
        return latestChapterUpdateTime == null ? null : new Date(latestChapterUpdateTime);
    }

    /** The latest chapter's update day as yyyy-MM-dd, or null when unknown. */
    public String getUpdateDateString() {
        return latestChapterUpdateTime == null ? null
                : new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new Date(latestChapterUpdateTime));
    }

    /** Status 1 marks a finished (completed) serial. */
    public boolean isSerialEnd() {
        return status != null && status == 1;
    }

    /** Online books are never local; a book read from a file answers true. */
    public boolean isLocal() {
        return false;
    }

    public String getCoverUrl() {
        return coverUrl != null ? coverUrl : cover;
    }

    public String getIntro() {
        return shortIntro;
    }
}
