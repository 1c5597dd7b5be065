/*
 * The chapters found in a local text book, in file order.
 */
package com.teltavik.reader.libraries.local.txt.data;

import com.teltavik.reader.libraries.model.data.abs.ChapterList;

import java.util.ArrayList;
import java.util.List;

public class TXTChapterList extends ChapterList {
    private List<TXTChapter> chapters = new ArrayList<>();

    @Override
    public List<TXTChapter> getChapters() {
        return chapters;
    }

    public void setChapters(List<TXTChapter> chapters) {
        this.chapters = chapters;
    }
}
