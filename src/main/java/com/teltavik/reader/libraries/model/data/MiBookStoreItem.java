/*
 * One book on the bookshelf as the shelf table stores it: which book (sourceString, bookId), how it
 * shows (name, cover, category folder dirName, pinned on top), when it was added and last read,
 * where reading stopped, and the chapter counts that tell of new chapters.
 */
package com.teltavik.reader.libraries.model.data;

import database.ViewName;
import database.Transient;

/**
 * Each Boolean flag is nullable and read through an isX or hasUpdate method that folds null into
 * false; only flagTop also has getRawFlagTop, which keeps the null.
 */
public class MiBookStoreItem {
    @ViewName
    private Long _id;
    @ViewName @Transient
    private String bookId;
    @ViewName
    private String bookName;
    @ViewName
    private String sourceString;
    @ViewName
    private String coverUrl;
    @ViewName
    private String dirName;
    /**
     * Set through setFlagTop and read through isFlagTop or getRawFlagTop; there is no getFlagTop.
     */
    @ViewName
    private Boolean flagTop;
    @ViewName
    private Long addTime;
    @ViewName
    private Long lastReadingTime;
    @ViewName
    private Integer readingChapterIndex;
    @ViewName
    private Integer readingContentPos;
    @ViewName
    private Integer readingContentLength;
    /**
     * chapterSize and lastReadChapterSize drive BookWrapper.getUpdateChapterCount: 120 and 115
     * give 5 new chapters, 115 and 120 give 0 through Math.max, and a null in either gives 0.
     */
    @ViewName
    private Integer chapterSize;
    /**
     * BookWrapper.updateLastReadChapterSize copies chapterSize here and clears hasUpdate; if
     * chapterSize is null this becomes null too, and the update count then reads 0.
     */
    @ViewName
    private Integer lastReadChapterSize;
    @ViewName
    private Integer addFlag;
    @ViewName
    private Integer deleteFlag;
    /**
     * hasUpdate is kept apart from the two counts: BookWrapper.hasUpdate reads only this flag, so
     * it can be true while getUpdateChapterCount returns 0, until updateLastReadChapterSize resets
     * both.
     */
    @ViewName
    private Boolean hasUpdate;
    @ViewName
    private Boolean readed;
    @ViewName
    private Boolean recommendBook;
    @ViewName
    private Boolean promoteBook;
    /**
     * title is separate from bookName; BookWrapper.getBookName falls back to bookName, not title,
     * when the loaded book has no name.
     */
    @ViewName
    private String title;

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * BookWrapper.getBookName uses this only when its Book or that Book's name is null, and shows
     * an empty string if this is null as well.
     */
    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getSourceString() {
        return sourceString;
    }

    public void setSourceString(String sourceString) {
        this.sourceString = sourceString;
    }

    /**
     * BookWrapper.getCover prefers this URL over the loaded Book's cover whenever it is not null.
     */
    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public void setFlagTop(Boolean flagTop) {
        this.flagTop = flagTop;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Long getLastReadingTime() {
        return lastReadingTime;
    }

    public void setLastReadingTime(Long lastReadingTime) {
        this.lastReadingTime = lastReadingTime;
    }

    /**
     * Boxed, like readingContentPos and readingContentLength; unboxing a null into an int throws
     * NullPointerException.
     */
    public Integer getReadingChapterIndex() {
        return readingChapterIndex;
    }

    public void setReadingChapterIndex(Integer readingChapterIndex) {
        this.readingChapterIndex = readingChapterIndex;
    }

    public Integer getReadingContentPos() {
        return readingContentPos;
    }

    public void setReadingContentPos(Integer readingContentPos) {
        this.readingContentPos = readingContentPos;
    }

    public Integer getReadingContentLength() {
        return readingContentLength;
    }

    public void setReadingContentLength(Integer readingContentLength) {
        this.readingContentLength = readingContentLength;
    }

    public Integer getChapterSize() {
        return chapterSize;
    }

    public void setChapterSize(Integer chapterSize) {
        this.chapterSize = chapterSize;
    }

    public Integer getLastReadChapterSize() {
        return lastReadChapterSize;
    }

    public void setLastReadChapterSize(Integer lastReadChapterSize) {
        this.lastReadChapterSize = lastReadChapterSize;
    }

    public Integer getAddFlag() {
        return addFlag;
    }

    public void setAddFlag(Integer addFlag) {
        this.addFlag = addFlag;
    }

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setHasUpdate(Boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setReaded(Boolean readed) {
        this.readed = readed;
    }

    public void setRecommendBook(Boolean recommendBook) {
        this.recommendBook = recommendBook;
    }

    public void setPromoteBook(Boolean promoteBook) {
        this.promoteBook = promoteBook;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A flag never set is null and reads as false here, the same as an explicit false.
     */
    public boolean isFlagTop() {
        return flagTop != null && flagTop;
    }

    /** The pinned flag as stored, null when never set. */
    public Boolean getRawFlagTop() {
        // Keeps null apart from false, which isFlagTop cannot do.
        return flagTop;
    }

    /**
     * Same null-as-false reading as isFlagTop; a row whose hasUpdate was never set reports no
     * update.
     */
    public boolean hasUpdate() {
        return hasUpdate != null && hasUpdate;
    }

    public boolean isReaded() {
        return readed != null && readed;
    }

    public boolean isRecommendBook() {
        return recommendBook != null && recommendBook;
    }

    public boolean isPromoteBook() {
        return promoteBook != null && promoteBook;
    }
}
