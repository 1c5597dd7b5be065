/*
 * An online (tf) novel's chapter list as ty/chapter_list answers it.
 */
package com.teltavik.reader.libraries.quaravio.response;

import java.util.List;

public class TFChapterList extends com.teltavik.reader.libraries.model.data.abs.ChapterList {
    private List<TFChapter> chapterList;

    @Override
    public List<TFChapter> getChapters() {
        return chapterList;
    }
}
