/*
 * A row of the chapter-cache table, known by the book's source string.
 */
package com.teltavik.reader.libraries.model.data;

import database.ViewName;
import database.Transient;

public class MiCacheItem {
    @ViewName
    private Long _id;
    @ViewName @Transient
    private String sourceStr;

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getSourceStr() {
        return sourceStr;
    }

    public void setSourceStr(String sourceStr) {
        this.sourceStr = sourceStr;
    }
}
