/*
 * Base of a book's chapter list: a count and indexed access over the chapters it holds.
 */
package com.teltavik.reader.libraries.model.data.abs;

import java.util.List;

public abstract class ChapterList {

    public abstract List<? extends Chapter> getChapters();

    public int getCount() {
        List<? extends Chapter> chapters = getChapters();
        return chapters == null ? 0 : chapters.size();
    }

    public Chapter getItem(int index) {
        List<? extends Chapter> chapters = getChapters();
        return chapters == null || index < 0 || index >= chapters.size() ? null : chapters.get(index);
    }
}
