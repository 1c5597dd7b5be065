/*
 * A book kept in the download archive, stored with its Book fields and the tag the archive list
 * groups it under.
 */
package com.teltavik.reader.libraries.model.data;

import database.ViewName;

public class MiArchiveBookItem extends com.teltavik.reader.libraries.model.data.abs.Book {
    @ViewName
    private Long _id;
    @ViewName
    private String tag;

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
