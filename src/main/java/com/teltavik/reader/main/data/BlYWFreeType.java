/*
 * A channel of the catalogue (freeType: male, female) with its categories.
 */
package com.teltavik.reader.main.data;

import com.teltavik.reader.main.data.book.BlYWCategory;
import java.util.List;

/**
 * Groups the categories of one channel under its freeType number and shown name. All three fields
 * are plain references, set and read through accessors with no checks.
 */
public class BlYWFreeType {
    /**
     * A boxed Integer, so it stays null when never set; unboxing it into an int then throws.
     */
    private Integer freeType;
    private String name;
    private List<BlYWCategory> categoryList;

    public Integer getFreeType() {
        return freeType;
    }

    public void setFreeType(Integer freeType) {
        this.freeType = freeType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public List<BlYWCategory> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<BlYWCategory> categoryList) {
        this.categoryList = categoryList;
    }
}
