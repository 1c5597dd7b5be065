/*
 * A local text book: the file it is read from, its size and its text encoding. Its source is
 * "txt" and its id the file's path, so its source string matches the shelf's "txt_<path>" key.
 */
package com.teltavik.reader.libraries.local.txt.data;

import com.teltavik.reader.libraries.model.data.abs.Book;

import database.ViewName;

public class TXTBook extends Book {
    @ViewName
    private String filePath;
    @ViewName
    private long fileSize;
    @ViewName
    private String charset;

    public TXTBook() {
        setSourceName("txt");
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        setSourceId(filePath);
    }

    @Override
    public boolean isLocal() {
        return true;
    }

    /** The file is still there. */
    public boolean exists() {
        return filePath != null && new java.io.File(filePath).exists();
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }
}
