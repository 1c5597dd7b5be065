/*
 * One chapter as the reader holds it: which chapter (id, index, title), its text split into
 * paragraphs at line breaks, the spans the reader underlined, whether loading it failed, and
 * whether it opens on its first page.
 * A page of it is marked by a cursor: MiCursor for any page (ad pages subclass it), MiContentCursor
 * for a page of text, which knows the span of the chapter's text it shows.
 */
package com.teltavik.reader.main.data.book;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BlMiReadingContent {
    private String chapterId;
    private int chapterIndex;
    private String title;
    private String content;
    private boolean error;
    private boolean startFromFirstPage;
    /** Underlined spans of the text, each {start, end}. */
    private final List<int[]> underlines = new ArrayList<>();

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isStartFromFirstPage() {
        return startFromFirstPage;
    }

    public void setStartFromFirstPage(boolean startFromFirstPage) {
        this.startFromFirstPage = startFromFirstPage;
    }

    /** Underlines the text from startIndex to endIndex (the ranges are the selection's ends). */
    public void addBookUnderline(Object startRange, Object endRange, int startIndex, int endIndex) {
        underlines.add(new int[]{startIndex, endIndex});
    }

    /** Removes every underline that overlaps startIndex..endIndex. */
    public void removeBookUnderline(int startIndex, int endIndex) {
        for (Iterator<int[]> it = underlines.iterator(); it.hasNext(); ) {
            int[] span = it.next();
            if (span[0] < endIndex && span[1] > startIndex) it.remove();
        }
    }

    /** Index of the paragraph (line) that holds the text offset end. */
    public int getParagraphForTextEnd(int end) {
        if (content == null) return 0;
        int paragraph = 0;
        for (int i = 0; i < Math.min(end, content.length()); i++) {
            if (content.charAt(i) == '\n') paragraph++;
        }
        return paragraph;
    }

    /** Text of the paragraph with the given index, "" when there is none. */
    public String getParagraphText(int paragraphId) {
        if (content == null) return "";
        String[] paragraphs = content.split("\n", -1);
        return paragraphId >= 0 && paragraphId < paragraphs.length ? paragraphs[paragraphId] : "";
    }

    /** A page of the reader. Text pages show the bottom status bar and the float menu. */
    public static class MiCursor {
        public boolean isShowBottomStatus() {
            return true;
        }

        public boolean isShowBottomStatusFade() {
            return true;
        }

        public boolean notAdCursor() {
            return true;
        }

        public boolean withFloatMenu() {
            return true;
        }
    }

    /** A page of text: the chapter it belongs to and the span [contentPos, contentEnd) it shows. */
    public static class MiContentCursor extends MiCursor {
        private final BlMiReadingContent content;
        private final int contentPos;
        private final int contentEnd;

        public MiContentCursor(BlMiReadingContent content, int contentPos, int contentEnd) {
            this.content = content;
            this.contentPos = contentPos;
            this.contentEnd = contentEnd;
        }

        public BlMiReadingContent getContent() {
            return content;
        }

        public int getChapterIndex() {
            return content.getChapterIndex();
        }

        public int getContentPos() {
            return contentPos;
        }

        public int getContentEnd() {
            return contentEnd;
        }

        /** Characters in the whole chapter. */
        public int getContentCharCount() {
            return content.getContent() == null ? 0 : content.getContent().length();
        }

        /** True when the span [start, end) overlaps this page. */
        public boolean isRangeIn(int start, int end) {
            return start < contentEnd && end > contentPos;
        }

        /** Clears the selection on this page; the selection itself lives in the page view. */
        public void removeSelection() {
        }
    }
}
