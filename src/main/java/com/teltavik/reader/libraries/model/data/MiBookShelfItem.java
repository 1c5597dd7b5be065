/*
 * One book of the user's bookshelf as the server syncs it: pinned (top), chapter index (cidx),
 * position and length there, last read time (date) and folder (ca).
 */
package com.teltavik.reader.libraries.model.data;

public class MiBookShelfItem {
    private String sourceString;
    /**
     * Every field, top included, is boxed, so a value left unset stays null here; BookSyncInfo
     * instead keeps top as a primitive int.
     */
    private Integer top;
    private Integer cidx;
    /**
     * contentPosition and contentLength pair with cidx, the same trio BookSyncInfo carries.
     */
    private Integer contentPosition;
    private Integer contentLength;
    private Long date;
    private String ca;

    public String getSourceString() {
        return sourceString;
    }

    public void setSourceString(String sourceString) {
        this.sourceString = sourceString;
    }

    public Integer getTop() {
        return top;
    }

    public void setTop(Integer top) {
        this.top = top;
    }

    public Integer getCidx() {
        return cidx;
    }

    public void setCidx(Integer cidx) {
        this.cidx = cidx;
    }

    public Integer getContentPosition() {
        return contentPosition;
    }

    public void setContentPosition(Integer contentPosition) {
        this.contentPosition = contentPosition;
    }

    public Integer getContentLength() {
        return contentLength;
    }

    public void setContentLength(Integer contentLength) {
        this.contentLength = contentLength;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    /**
     * Returns the folder name as set, null when absent.
     */
    public String getCa() {
        return ca;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }
}
