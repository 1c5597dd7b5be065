/*
 * Content of one chapter as authopt/ty/chapter_content answers it.
 */
package com.teltavik.reader.libraries.account.response;

public class BlTYChapterContent {
    /**
     * Held as given and never parsed by this class.
     */
    private String sourceString;
    /**
     * A chapter is named twice, by the string chapterId and the boxed chapterIndex, and either may
     * be null when unset, so a lookup should check the one it uses.
     */
    private String chapterId;
    private Integer chapterIndex;
    private String title;
    /**
     * The chapter's whole text as one string, null until set.
     */
    private String content;

    public String getSourceString() {
        return sourceString;
    }

    public void setSourceString(String sourceString) {
        this.sourceString = sourceString;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public Integer getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(Integer chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
