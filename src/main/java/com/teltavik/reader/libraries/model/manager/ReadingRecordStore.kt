/*
 * MiBookManager's store of reading records (where each book or drama was left), one row per
 * sourceString in "mireadingrecord.db", the table BookshelfManager reads back with queryRecords.
 */
package com.teltavik.reader.libraries.model.manager

import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.model.data.MiReadingRecord
import com.teltavik.reader.libraries.model.data.abs.Book
import data.store.ArchiveBookDatabase

class ReadingRecordStore {
    val dbName = ArchiveBookDatabase(CommonProvider.getAppContext(), "mireadingrecord.db", 1, MiReadingRecord::class.java, 1)

    fun findRecord(sourceString: String?): MiReadingRecord? {
        if (sourceString.isNullOrEmpty()) return null
        val list = ArrayList<Any>()
        dbName.queryInto(list, "sourceString = ?", arrayOf(sourceString))
        return list.firstOrNull() as MiReadingRecord?
    }

    fun findRecord(book: Book?): MiReadingRecord? = findRecord(book?.sourceString)

    fun getRecord(sourceString: String?): MiReadingRecord? = findRecord(sourceString)

    /** touch stamps the record with the current time before it replaces the stored row. */
    fun saveRecord(record: MiReadingRecord, touch: Boolean) {
        if (touch) record.lastReadingTime = System.currentTimeMillis()
        dbName.insertOrReplace(record)
    }
}
