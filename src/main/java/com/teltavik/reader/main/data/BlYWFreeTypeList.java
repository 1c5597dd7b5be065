/*
 * The catalogue as ty/all_categories answers it: the channels and the tags.
 */
package com.teltavik.reader.main.data;

import java.util.List;

/**
 * Holds the catalogue's channels, each a BlYWFreeType with its own categories, next to a flat list
 * of tag strings. The two lists are independent, and each is null until set.
 */
public class BlYWFreeTypeList {
    private List<BlYWFreeType> freeTypeList;
    private List<String> tyTagList;

    public List<BlYWFreeType> getFreeTypeList() {
        return freeTypeList;
    }

    public void setFreeTypeList(List<BlYWFreeType> freeTypeList) {
        this.freeTypeList = freeTypeList;
    }

    public List<String> getTyTagList() {
        return tyTagList;
    }

    public void setTyTagList(List<String> tyTagList) {
        this.tyTagList = tyTagList;
    }
}
