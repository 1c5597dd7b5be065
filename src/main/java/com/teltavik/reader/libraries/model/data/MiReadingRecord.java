/*
 * Where the reader stopped in one book (or drama): chapter index, position and length of the
 * content there, with the book's name and cover for the recent-reading list.
 */
package com.teltavik.reader.libraries.model.data;

import database.ViewName;
import database.Transient;

public class MiReadingRecord {
    /**
     * Boxed, so it is null until set, and unboxing an unset value throws NullPointerException.
     */
    @ViewName
    private Integer chapterIndex;
    @ViewName
    private Integer contentPos;
    @ViewName
    private Integer contentLength;
    @ViewName
    private Integer recordType;
    /**
     * ReadingRecordStore finds rows by "sourceString = ?", so a record saved without this key
     * cannot be found again; the value takes the "name_id" form that Book.getSourceString builds.
     */
    @ViewName @Transient
    private String sourceString;
    @ViewName
    private String bookName;
    @ViewName
    private String cover;
    @ViewName
    private String chapterTitle;
    /**
     * Milliseconds since the epoch when ReadingRecordStore.saveRecord stamps it with touch set;
     * otherwise it holds whatever the caller set, possibly null.
     */
    @ViewName
    private Long lastReadingTime;
    /**
     * Boxed, unlike isDrama below, so it can be null when unset, while isDrama defaults to false.
     */
    @ViewName
    private Boolean audiobook;
    @ViewName
    private boolean isDrama;
    /**
     * Marked transient, so serializers that honor the keyword leave it out; it is set on the
     * in-memory record and read back through isFirstRead.
     */
    private transient boolean recordRead;

    public Integer getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(Integer chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public Integer getContentPos() {
        return contentPos;
    }

    public void setContentPos(Integer contentPos) {
        this.contentPos = contentPos;
    }

    public Integer getContentLength() {
        return contentLength;
    }

    public void setContentLength(Integer contentLength) {
        this.contentLength = contentLength;
    }

    public Integer getRecordType() {
        return recordType;
    }

    public void setRecordType(Integer recordType) {
        this.recordType = recordType;
    }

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public Long getLastReadingTime() {
        return lastReadingTime;
    }

    public void setLastReadingTime(Long lastReadingTime) {
        this.lastReadingTime = lastReadingTime;
    }

    public Boolean getAudiobook() {
        return audiobook;
    }

    public void setAudiobook(Boolean audiobook) {
        this.audiobook = audiobook;
    }

    public boolean isDrama() {
        return isDrama;
    }

    public void setDrama(boolean isDrama) {
        this.isDrama = isDrama;
    }

    /** Marks a record just made for a book opened for the first time. */
    public void setRecordRead(boolean recordRead) {
        this.recordRead = recordRead;
    }

    /**
     * Reads the flag written by setRecordRead, despite the different name; it stays false unless
     * set to true.
     */
    public boolean isFirstRead() {
        return recordRead;
    }

    /** What the record shows as the reading state: the chapter reached. */
    public String getReadingStatus() {
        // Null when no chapter title was stored.
        return chapterTitle;
    }
}
