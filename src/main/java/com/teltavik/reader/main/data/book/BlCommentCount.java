/*
 * How many comments a chapter (type 2) or a paragraph (type 3) has, with the comments added on
 * this device since; the server sends the number as count.
 */
package com.teltavik.reader.main.data.book;

import com.google.gson.annotations.SerializedName;
import com.teltavik.reader.main.mvvm.read.comment.BlComment;
import java.util.ArrayList;
import java.util.List;

/**
 * Pairs a count taken from the answer with a local list of comments. increaseNComments bumps the
 * number and addComment appends to the list. They are separate calls, so a caller adding one
 * comment makes both to keep the count and the list in step.
 */
public class BlCommentCount {
    private Integer type;
    private String chapterId;
    private Integer paragraphIdx;
    /**
     * Gson reads the number from either a nComments or a count key and writes it back as
     * nComments; a missing key leaves it at 0.
     */
    @SerializedName(value = "nComments", alternate = {"count"})
    private int nComments;
    private Boolean hasComment;
    /**
     * Transient, so Gson neither fills nor writes it; addComment still recreates it if it is ever
     * null.
     */
    private transient List<BlComment> comments = new ArrayList<>();

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public Integer getParagraphIdx() {
        return paragraphIdx;
    }

    public void setParagraphIdx(Integer paragraphIdx) {
        this.paragraphIdx = paragraphIdx;
    }

    public int getNComments() {
        return nComments;
    }

    public void setNComments(int nComments) {
        this.nComments = nComments;
    }

    public Boolean getHasComment() {
        return hasComment;
    }

    public void setHasComment(Boolean hasComment) {
        this.hasComment = hasComment;
    }

    /**
     * Adds one to the count without touching the comment list.
     */
    public void increaseNComments() {
        nComments++;
    }

    public void addComment(BlComment comment) {
        if (comments == null) comments = new ArrayList<>();
        comments.add(comment);
    }

    public List<BlComment> getComments() {
        return comments;
    }
}
