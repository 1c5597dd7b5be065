/*
 * One queued bookshelf change to send to the server (book_shelf_ops): which book, update or delete
 * (op), when (opt, sent as date), where reading stopped, its folder (category, sent as ca) and
 * whether it is pinned (top).
 */
package com.teltavik.reader.libraries.model.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes opt under the key date and category under ca; every other field goes out under its
 * own name.
 */
public class BookSyncInfo {
    private String sourceString;
    private String sourceId;
    /**
     * Holds OP_UPDATE or OP_DELETE; as a primitive int it defaults to 0, so an entry whose op is
     * never set goes out as an update.
     */
    private int op;
    @SerializedName(value = "date")
    private Long opt;
    /**
     * The three position fields are boxed, so each may stay null, and Gson by default leaves null
     * fields out of the JSON rather than sending 0.
     */
    private Integer contentPosition;
    private Integer contentLength;
    private Integer cidx;
    @SerializedName(value = "ca")
    private String category;
    /**
     * Unlike the boxed fields, top is a primitive and is always written, as 0 when never set.
     */
    private int top;

    public String getSourceString() {
        return sourceString;
    }

    public void setSourceString(String sourceString) {
        this.sourceString = sourceString;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public Long getOpt() {
        return opt;
    }

    public void setOpt(Long opt) {
        this.opt = opt;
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

    public Integer getCidx() {
        return cidx;
    }

    public void setCidx(Integer cidx) {
        this.cidx = cidx;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    /**
     * The two op values this class declares, matching the int field op.
     */
    public static final int OP_UPDATE = 0;
    public static final int OP_DELETE = 1;
}
