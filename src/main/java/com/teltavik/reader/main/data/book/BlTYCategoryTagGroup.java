/*
 * A group of tags on the category page.
 */
package com.teltavik.reader.main.data.book;

import java.util.List;

/**
 * Names a group and holds its BlTYCategoryTagItem entries. The list is stored and returned as
 * given, and both fields stay null until set.
 */
public class BlTYCategoryTagGroup {
    private String name;
    private List<BlTYCategoryTagItem> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BlTYCategoryTagItem> getItems() {
        return items;
    }

    public void setItems(List<BlTYCategoryTagItem> items) {
        this.items = items;
    }
}
