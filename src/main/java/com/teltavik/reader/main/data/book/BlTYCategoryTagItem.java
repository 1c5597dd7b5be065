/*
 * A tag of a tag group: its name, the tag to search by, how many books and a cover.
 */
package com.teltavik.reader.main.data.book;

public class BlTYCategoryTagItem {
    private String name;
    private String tag;
    private Integer bookCount;
    private String tagCoverUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getBookCount() {
        return bookCount;
    }

    public void setBookCount(Integer bookCount) {
        this.bookCount = bookCount;
    }

    public String getTagCoverUrl() {
        return tagCoverUrl;
    }

    public void setTagCoverUrl(String tagCoverUrl) {
        this.tagCoverUrl = tagCoverUrl;
    }
}
