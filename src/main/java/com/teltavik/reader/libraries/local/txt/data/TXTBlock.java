/*
 * One part of a large text file, cut at a line break, that is searched for chapter titles on its
 * own: its position among the parts, its byte range, the file and its encoding.
 */
package com.teltavik.reader.libraries.local.txt.data;

public class TXTBlock {
    private int index;
    private long startOffset;
    private long endOffset;
    private String filepath;
    private String charset;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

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

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }
}
