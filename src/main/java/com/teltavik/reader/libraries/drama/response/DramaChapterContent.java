/*
 * Cached content record of one drama episode, keyed by the drama's id (bid).
 */
package com.teltavik.reader.libraries.drama.response;

import database.ViewName;

public class DramaChapterContent extends com.teltavik.reader.libraries.model.data.abs.ChapterContent {
    @ViewName
    private String bid;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }
}
