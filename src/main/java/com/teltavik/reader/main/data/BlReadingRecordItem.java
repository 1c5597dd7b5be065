/*
 * A row of the reading history: the record, and whether its book is on the shelf already.
 */
package com.teltavik.reader.main.data;

import com.teltavik.reader.libraries.model.data.MiReadingRecord;

public class BlReadingRecordItem {
    private MiReadingRecord readingRecord;
    private boolean inBookStore;

    public MiReadingRecord getReadingRecord() {
        return readingRecord;
    }

    public void setReadingRecord(MiReadingRecord readingRecord) {
        this.readingRecord = readingRecord;
    }

    public boolean isInBookStore() {
        return inBookStore;
    }

    public void setInBookStore(boolean inBookStore) {
        this.inBookStore = inBookStore;
    }
}
