/*
 * A table of archived or cached book rows, one process-wide instance per store (the entity class's @ViewName fields);
 * kind tells the stores apart. Queries take their values as bound arguments.
 */
package data.store

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import database.CursorIterator
import database.CursorWrapper
import database.DatabaseOpenHelper

class ArchiveBookDatabase(
    context: Context,
    name: String,
    version: Int,
    elemType: Class<*>,
    @JvmField val kind: Int,
) : DatabaseOpenHelper(context, name, version, elemType) {

    fun readDb(): SQLiteDatabase = readableDatabase

    /** Up to limit rows matching where, in orderBy order, added to list. */
    fun queryList(list: MutableList<Any>, limit: Int, where: String?, args: Array<String>?, orderBy: String?) =
        queryInto(list, where, args, orderBy, limit.toString())

    fun queryArchiveBooks(list: MutableList<*>, where: String?, args: Array<String>?) = queryInto(list, where, args)

    /** The rows whose sourceString is one of sourceStrings; db is closed afterwards. */
    fun queryRecords(db: SQLiteDatabase, sourceStrings: List<String>): List<Any> {
        val result = ArrayList<Any>()
        if (sourceStrings.isEmpty()) return result
        val where = "sourceString IN (" + sourceStrings.joinToString(",") { "?" } + ")"
        val rows = CursorIterator(this, CursorWrapper(db, db.query(tableName, null, where, sourceStrings.toTypedArray(), null, null, null)))
        if (!rows.hasNext()) rows.cursor.close()
        while (rows.hasNext()) rows.next()?.let { result.add(it) }
        return result
    }

    fun clearAll() = clear()

    fun saveAll(items: List<*>): Long = insertAll(items)

    companion object {
        @Volatile
        @JvmField
        var instance: ArchiveBookDatabase? = null

        /** The archived books' store, apart from instance (the reader's cache store). */
        @Volatile
        @JvmField
        var archive: ArchiveBookDatabase? = null

        @JvmStatic
        fun instance(): ArchiveBookDatabase = instance!!
    }
}
