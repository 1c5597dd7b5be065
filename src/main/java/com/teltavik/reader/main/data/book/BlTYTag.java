/*
 * A category choice of the category book list.
 */
package com.teltavik.reader.main.data.book;

public class BlTYTag {
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
