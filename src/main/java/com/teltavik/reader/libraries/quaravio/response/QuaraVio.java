/*
 * An online (tf) novel as the novel source stores it; freeType is the channel (male/female) it
 * belongs to; tags are the backend's tags of the book, not stored.
 */
package com.teltavik.reader.libraries.quaravio.response;

import java.util.List;

import database.ViewName;

public class QuaraVio extends com.teltavik.reader.libraries.model.data.abs.Book {
    @ViewName
    private Integer freeType;
    private List<String> tags;

    /** A blank one, as the source's lookups build it, already names its source. */
    public QuaraVio() {
        setSourceName("tf");
    }

    public Integer getFreeType() {
        return freeType;
    }

    public void setFreeType(Integer freeType) {
        this.freeType = freeType;
    }

    public List<String> getTags() {
        return tags;
    }
}
