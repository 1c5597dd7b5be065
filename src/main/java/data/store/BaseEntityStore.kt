/*
 * Serves one of two roles, chosen by constructor: a reflective SQLite store over an annotated
 * element class, or a binary seek over chunked input. The same fields hold different things per
 * role. For database stores, helperLazy is a Lazy yielding the ReflectiveDatabaseHelper. For the
 * seek role, dbName holds a ChunkConfig, elemType the ChunkReader and helperLazy the current
 * ChunkState. Database calls go through helper, whose insert wrappers turn exceptions into
 * negative codes. The seek role needs setCurrentChunk before readChunks, and the caller seeks to
 * holder.a and repeats whenever readChunks returns 1.
 */
package data.store

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteFullException
import app.billing.SwitchFunction0
import com.facebook.appevents.internal.d_2
import com.teltavik.reader.libraries.model.data.abs.ChapterContent
import database.AppGlobals
import database.Transient
import database.ViewName
import java.io.File
import java.lang.reflect.Field
import java.util.Date

abstract class BaseEntityStore {

    /**
     * For database stores, 1 selects a different helper factory than any other value; the seek
     * constructor always sets 2.
     */
    @JvmField
    val kind: Int
    @JvmField
    val dbName: Any
    /**
     * In the seek role, a floor-to-ceiling length at or below this ends the search.
     */
    @JvmField
    val threshold: Int
    @JvmField
    val elemType: Any

    @JvmField
    var helperLazy: Any? = null

    constructor(
        dbname: String,
        threshold: Int,
        elemType: Class<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.dbName = dbname
        this.threshold = threshold
        this.elemType = elemType
        // Deferred, so the helper and its database are built only on the first use of helper.
        when (kind) {
            1 -> {
                helperLazy = lazy(SwitchFunction0(this, 28))
            }

            else -> {
                helperLazy = lazy(SwitchFunction0(this, 27))
            }
        }

    }

    open val storageDir: String?
        get() {
            val context = AppGlobals.applicationContext
            val dirName = AppGlobals.storageDirName
            // Creates the directory when missing and returns its absolute path, so callers get an
            // existing folder.
            var path = context.getExternalFilesDir(dirName)?.path + File.separator
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            path = dir.absolutePath
            return path
        }

    open val helper: ReflectiveDatabaseHelper
        get() {
            when (kind) {
                0 -> {
                    return (helperLazy as Lazy<*>).value as ReflectiveDatabaseHelper
                }

                else -> {
                    return (helperLazy as Lazy<*>).value as ReflectiveDatabaseHelper
                }
            }
        }

    // Checks whether a row exists matching the first key column that has a value in the given content.
    open fun hasRecord(content: ChapterContent?): Boolean {
        val helper = helper
        // Serializes lookups on this helper, since the database is opened and closed inside the
        // block.
        synchronized(helper) {
            // One-element bind array; the query binds only the first usable column.
            val columns = arrayOfNulls<String>(1)
            var condition: String? = null
            var col: String? = null
            for (field in helper.fields.values) {
                val f = field as Field
                f.setAccessible(true)

                val annotation = f.getAnnotation(ViewName::class.java)
                val ignored = f.getAnnotation(Transient::class.java)

                if (annotation == null || ignored == null) continue

                val data = annotation.name
                // When d_2.D holds for the annotation name, the field's own name is used as the
                // column.
                val name = if (d_2.D(data)) {
                    f.getName()
                }
                else {
                    data
                }

                var value: Any? = null
                try {
                    value = f.get(content)
                }
                catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }

                // A null value ends the scan, so later fields are never tried.
                if (value == null) break

                val type = f.getType()
                // Each supported type becomes a bind string: Boolean true gives "1" and a Date its
                // epoch milliseconds. For example, a field done=true yields condition "done=?"
                // with argument "1".
                if (type == Int::class.javaPrimitiveType || type == Long::class.javaPrimitiveType) {
                    throw UnknownError("Field type can not be int or long.")
                }
                else if (type == Int::class.javaObjectType) {
                    columns[0] = value.toString()
                }
                else if (type == Boolean::class.javaObjectType) {
                    columns[0] = if (value as Boolean) "1" else "0"

                }
                else if (type == Long::class.javaObjectType) {
                    columns[0] = value.toString()
                }
                else if (type == String::class.java) {
                    val text = value as String
                    // When d_2.D holds for the string, the scan stops with no condition.
                    if (d_2.D(text)) break
                    columns[0] = text
                }
                else if (type == Date::class.java) {
                    val date = value as Date
                    columns[0] = date.getTime().toString()
                }
                else {
                    throw UnknownError()
                }

                condition = name + "=?"
                col = name
                break
            }

            // With no usable field there is no query, and the result is false.
            if (condition != null && col != null) {
                val db = helper.readableDatabase
                val cursor = db.query(helper.tableName, arrayOf(col), condition, columns, null, null, null)

                // One matching row is enough, and the cursor and database are closed on both
                // paths.
                if (cursor.moveToFirst()) {
                    cursor.close()
                    db.close()
                    return true
                }

                cursor.close()
                db.close()
            }
        }
        return false
    }

    open val tableName: String
        get() {
            return helper.tableName
        }

    /**
     * Returns 1 on success and -1 when the helper returns -1 or throws; a full database gives -2.
     */
    open fun tryInsert(record: Any?): Long {
        return try {
            if (helper.insert(record) != -1L) 1 else -1
        } catch (e: Exception) {
            if (e is SQLiteFullException) -2 else -1
        }
    }

    open fun insertRecord(record: Any?): Long {
        return try {
            // Passes the helper's result through, with -2 for a full database and -1 for any other
            // exception.
            helper.insertOrReplace(record)
        } catch (e: Exception) {
            if (e is SQLiteFullException) -2 else -1
        }
    }

    open fun insertAll(ces: List<*>): Long {
        return try {
            helper.insertAll(ces)
        } catch (e: Exception) {
            if (e is SQLiteFullException) -2 else -1
        }
    }

    open fun ensureInserted(record: Any?): Boolean {
        return try {
            helper.save(record)
        } catch (e: Exception) {
            // On failure the table is recreated through onCreate but the record is not retried, so
            // false is returned either way.
            try {
                val db = helper.writableDatabase
                helper.onCreate(db)
                db.close()
            } catch (ignore: Exception) {
            }
            false
        }
    }

    open fun upgradeTable(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Dropping the table discards every row whenever the version rises, and onCreate rebuilds
        // it in every case.
        if (oldVersion < newVersion) {
            try {
                db.execSQL("DROP TABLE IF EXISTS $tableName")
            } catch (ignore: Exception) {
            }
        }
        helper.onCreate(db)
    }

    /** Rows matching the record's key (or, with no key, its set columns), counted with bound values. */
    open fun count(record: Any?): Long {
        val where = StringBuffer()
        val args = helper.buildWhereClause(record, where)
        val db = helper.readableDatabase
        try {
            return android.database.DatabaseUtils.queryNumEntries(db, tableName, if (args.isEmpty()) null else where.toString(), args)
        } finally {
            db.close()
        }
    }

    /** Whether the record's row exists; a found row's columns are read into the record. */
    open fun exists(record: Any?): Boolean = helper.loadContent(record)

    open fun countAll(records: List<*>): Long = records.sumOf { count(it) }
}
