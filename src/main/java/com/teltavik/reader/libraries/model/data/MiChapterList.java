/*
 * A chapter list read from a book's chapter table: it keeps the table's cursor and turns a row
 * into an instance of the chapter class when asked, each column filling the field of the same name.
 * The reading screen swaps in a fresh cursor when the catalogue is reloaded.
 */
package com.teltavik.reader.libraries.model.data;

import android.database.Cursor;

import com.teltavik.reader.libraries.model.data.abs.Chapter;
import com.teltavik.reader.libraries.model.data.abs.ChapterList;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MiChapterList extends ChapterList {
    private final Class<?> chapterClass;
    private Cursor cursor;

    public MiChapterList(Class<?> chapterClass, Cursor cursor) {
        this.chapterClass = chapterClass;
        this.cursor = cursor;
    }

    public Cursor getCursor() {
        return cursor;
    }

    /** Replaces the cursor, closing the old one. */
    public void swapCursor(Cursor newCursor) {
        if (cursor != null && cursor != newCursor) {
            cursor.close();
        }
        cursor = newCursor;
    }

    @Override
    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public Chapter getItem(int index) {
        if (cursor == null || !cursor.moveToPosition(index)) {
            return null;
        }
        try {
            Object chapter = chapterClass.newInstance();
            for (Class<?> c = chapterClass; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int col = cursor.getColumnIndex(f.getName());
                    if (col < 0 || cursor.isNull(col)) continue;
                    f.setAccessible(true);
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(chapter, cursor.getString(col));
                    else if (t == int.class || t == Integer.class) f.set(chapter, cursor.getInt(col));
                    else if (t == long.class || t == Long.class) f.set(chapter, cursor.getLong(col));
                    else if (t == boolean.class || t == Boolean.class) f.set(chapter, cursor.getInt(col) != 0);
                }
            }
            return (Chapter) chapter;
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public List<Chapter> getChapters() {
        List<Chapter> chapters = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            chapters.add(getItem(i));
        }
        return chapters;
    }
}
