/*
 * Content of one online (tf) novel chapter, keyed by book id (bid) and chapter id (cid). taked
 * says the chapter was handed out (free, bought or VIP); a locked one comes back with its price.
 */
package com.teltavik.reader.libraries.quaravio.response;

import database.ViewName;
import database.Transient;
import com.google.gson.annotations.SerializedName;

public class TFChapterContent extends com.teltavik.reader.libraries.model.data.abs.ChapterContent {
    @ViewName
    private String bid;
    @ViewName @Transient
    @SerializedName(value = "cid", alternate = {"chapterId"})
    private String cid;
    @ViewName
    private Boolean taked;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setTaked(Boolean taked) {
        this.taked = taked;
    }

    /** Handed out when the server says so, or, when it says nothing, when text came with it. */
    public boolean isTaked() {
        return taked != null ? taked : getContent() != null;
    }
}
