/*
 * Answer to liking or unliking a comment or reply: the new like state and count.
 */
package com.teltavik.reader.main.data.book;

public class BlVoteResult {
    private Boolean hasUp;
    private Integer upCount;

    public Boolean getHasUp() {
        return hasUp;
    }

    public void setHasUp(Boolean hasUp) {
        this.hasUp = hasUp;
    }

    public Integer getUpCount() {
        return upCount;
    }

    public void setUpCount(Integer upCount) {
        this.upCount = upCount;
    }
}
