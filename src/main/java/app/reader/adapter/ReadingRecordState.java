/*
 * Mutable holder of one row of the reading-record list: the record, the cover shown for it, whether
 * the name is drawn over a missing cover (local books), whether the book is on the shelf, whether
 * the row is selected in batch mode, whether its book was put on the shelf from the row, and
 * whether it is expanded. Flags default to false and references to null.
 */
package app.reader.adapter;

import com.teltavik.reader.libraries.model.data.MiReadingRecord;

public final class ReadingRecordState {
    public MiReadingRecord record;
    public String sourceString;
    public String coverUrl;
    public boolean showName;
    public boolean inShelf;
    public boolean selected;
    public boolean opened;
    public boolean expanded;
}
