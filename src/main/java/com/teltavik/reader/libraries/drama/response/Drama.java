/*
 * A short drama (series of video episodes) as the drama endpoints answer it: the Book fields plus
 * episode counts, the first episode that needs VIP (chargeChapterIdx) and the novel it was made from.
 */
package com.teltavik.reader.libraries.drama.response;

import database.ViewName;
import com.teltavik.reader.libraries.model.data.TYBookItem;

public class Drama extends com.teltavik.reader.libraries.model.data.abs.Book {
    @ViewName
    private Integer chapterCount;
    @ViewName
    private Integer chargeChapterIdx;
    @ViewName
    private Integer readCount;
    @ViewName
    private boolean isDrama = true;
    @ViewName
    private String relatedTitle;
    @ViewName
    private TYBookItem relateBookItem;

    /** A blank one, as the source's lookups build it, already names its source. */
    public Drama() {
        setSourceName("dr");
    }

    public Integer getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(Integer chapterCount) {
        this.chapterCount = chapterCount;
    }

    public Integer getChargeChapterIdx() {
        return chargeChapterIdx;
    }

    public void setChargeChapterIdx(Integer chargeChapterIdx) {
        this.chargeChapterIdx = chargeChapterIdx;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public boolean isDrama() {
        return isDrama;
    }

    public void setDrama(boolean isDrama) {
        this.isDrama = isDrama;
    }

    public String getRelatedTitle() {
        return relatedTitle;
    }

    public void setRelatedTitle(String relatedTitle) {
        this.relatedTitle = relatedTitle;
    }

    public TYBookItem getRelateBookItem() {
        return relateBookItem;
    }

    public void setRelateBookItem(TYBookItem relateBookItem) {
        this.relateBookItem = relateBookItem;
    }

    public String getLatestChapter() {
        return getLastChapter();
    }

    public void setLatestChapter(String latestChapter) {
        setLastChapter(latestChapter);
    }

    public String getTitle() {
        return getBookName();
    }

    /** The status as the server sent it. */
    public Integer getRawStatus() {
        return getStatus();
    }

    public boolean withRelatedBook() {
        return relatedTitle != null && !relatedTitle.isEmpty();
    }
}
