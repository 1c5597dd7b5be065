/*
 * One chapter of an online (tf) novel; cid is its chapter id, which the server sends as chapterId.
 */
package com.teltavik.reader.libraries.quaravio.response;

import database.ViewName;
import database.Transient;

public class TFChapter extends com.teltavik.reader.libraries.model.data.abs.Chapter {
    /**
     * Filled only when the data carries a cid; getCid falls back to the base chapterId otherwise.
     */
    @ViewName @Transient
    private String cid;
    @ViewName
    private int chapterIndex;
    @ViewName
    private boolean free;
    @ViewName
    private boolean unlocked;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    /**
     * Overrides Chapter.isFree and answers the stored flag instead of testing price, so a chapter
     * without a price counts as free only when free was set to true.
     */
    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    /**
     * Null only when neither cid nor chapterId was set.
     */
    public String getCid() {
        return cid != null ? cid : getChapterId();
    }
}
