/*
 * A category of the catalogue: its key, shown name, how many books and a cover.
 */
package com.teltavik.reader.main.data.book;

/**
 * Stores a category's key, shown name, book count and cover. getCategoryName derives the label
 * from the first two.
 */
public class BlYWCategory {
    private String category;
    private String name;
    private Integer bookCount;
    private String coverUrl;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getBookCount() {
        return bookCount;
    }

    public void setBookCount(Integer bookCount) {
        this.bookCount = bookCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Falls back to the key only when name is null. For example, name null and category "fantasy"
     * gives "fantasy". An empty name is returned as is, and both null gives null.
     */
    public String getCategoryName() {
        return name != null ? name : category;
    }
}
