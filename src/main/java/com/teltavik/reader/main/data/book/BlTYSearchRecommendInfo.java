/*
 * What the search page offers before a search: a hint, hot tags and books.
 */
package com.teltavik.reader.main.data.book;

import com.teltavik.reader.libraries.model.data.TYBookItem;
import java.util.List;

/**
 * Bundles three independent parts: a hint string, a list of BlTYSearchTag and a list of
 * TYBookItem. Each is set and read as a whole, with no copying or checks.
 */
public class BlTYSearchRecommendInfo {
    private String tip;
    private List<BlTYSearchTag> tags;
    /**
     * Plain TYBookItem, unlike the promoted books, which use the BlTYInitialBook subclass with
     * extra card text.
     */
    private List<TYBookItem> books;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<BlTYSearchTag> getTags() {
        return tags;
    }

    public void setTags(List<BlTYSearchTag> tags) {
        this.tags = tags;
    }

    public List<TYBookItem> getBooks() {
        return books;
    }

    public void setBooks(List<TYBookItem> books) {
        this.books = books;
    }
}
