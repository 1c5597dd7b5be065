/*
 * A drama's episode list as get_drama_chapter_list answers it.
 */
package com.teltavik.reader.libraries.drama.response;

import java.util.List;

/**
 * getChapterList and getChapters return the same list object, so a change made through one shows
 * through the other.
 */
public class DramaChapterList extends com.teltavik.reader.libraries.model.data.abs.ChapterList {
    private String did;
    private List<DramaChapter> chapterList;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public List<DramaChapter> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<DramaChapter> chapterList) {
        this.chapterList = chapterList;
    }

    @Override
    public List<DramaChapter> getChapters() {
        // Returned as is: null until setChapterList runs, not an empty list.
        return chapterList;
    }
}
