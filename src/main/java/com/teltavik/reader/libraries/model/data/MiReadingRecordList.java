/*
 * The recent-reading list as saved to a file, newest first.
 */
package com.teltavik.reader.libraries.model.data;

import java.util.ArrayList;
import java.util.List;

public class MiReadingRecordList {
    private List<MiReadingRecord> miReadingRecords = new ArrayList<>();

    public List<MiReadingRecord> getMiReadingRecords() {
        return miReadingRecords;
    }

    public void setMiReadingRecords(List<MiReadingRecord> miReadingRecords) {
        this.miReadingRecords = miReadingRecords;
    }
}
