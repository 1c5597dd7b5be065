/*
 * What changed in a shelved book: chapter count, last chapter and when it came, status, words.
 */
package com.teltavik.reader.libraries.account.response;

import com.google.gson.annotations.SerializedName;

public class BlBooksUpdateInfo {
    /**
     * Every field is a boxed type or a String, so any key absent from the JSON leaves its getter
     * returning null.
     */
    private String sourceString;
    private Integer chapterSize;
    /**
     * Gson fills this from the JSON key latestChapter or, failing that, lastChapter; when both
     * appear the one read last wins, and serializing always writes latestChapter.
     */
    @SerializedName(value = "latestChapter", alternate = {"lastChapter"})
    private String latestChapter;
    /**
     * Boxed Long, so a missing time reads null; nothing here converts or checks the number.
     */
    private Long latestChapterUpdateTime;
    private Integer status;
    private Integer allWords;

    public String getSourceString() {
        return sourceString;
    }

    public void setSourceString(String sourceString) {
        this.sourceString = sourceString;
    }

    public Integer getChapterSize() {
        return chapterSize;
    }

    public void setChapterSize(Integer chapterSize) {
        this.chapterSize = chapterSize;
    }

    public String getLatestChapter() {
        return latestChapter;
    }

    public void setLatestChapter(String latestChapter) {
        this.latestChapter = latestChapter;
    }

    public Long getLatestChapterUpdateTime() {
        return latestChapterUpdateTime;
    }

    public void setLatestChapterUpdateTime(Long latestChapterUpdateTime) {
        this.latestChapterUpdateTime = latestChapterUpdateTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getAllWords() {
        return allWords;
    }

    public void setAllWords(Integer allWords) {
        this.allWords = allWords;
    }
}
