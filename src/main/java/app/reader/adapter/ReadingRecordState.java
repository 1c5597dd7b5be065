/*
 * Mutable holder of a reading record, its source string and three flags, which default to null or
 * false.
 */
package app.reader.adapter;

import com.teltavik.reader.libraries.model.data.MiReadingRecord;

public final class ReadingRecordState {
    public MiReadingRecord readingRecord;
    public String sourceString;
    public boolean inShelf;
    public boolean selected;
    public boolean expanded;
}
