/*
 * A chapter of a local text book: the byte range of the file that holds it.
 */
package com.teltavik.reader.libraries.local.txt.data;

import com.teltavik.reader.libraries.model.data.abs.Chapter;

import database.ViewName;

public class TXTChapter extends Chapter {
    @ViewName
    private long startOffset;
    @ViewName
    private long endOffset;

    public long getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public long getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }
}
