/*
 * Keeps existing rows on upgrade by adding one column instead of dropping the table, reports no
 * storage directory, and holds a shared volatile instance slot and cache.
 */
package data.store

import android.database.sqlite.SQLiteDatabase
import ads.util.AttributionTracker

class ChapterDatabaseHelper(
    dbName: String,
    threshold: Int,
    elemType: Class<*>,
    kind: Int,
) : BaseEntityStore(dbName, threshold, elemType, kind) {

    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // onCreate runs before the ALTER. Any ALTER failure, such as a column that already exists,
        // is swallowed, so repeated upgrades do not throw.
        helper.onCreate(db)

        if (oldVersion < newVersion) {
            try {
                db.execSQL("ALTER TABLE $tableName ADD COLUMN lastReadChapterSize INT DEFAULT 0")
            } catch (e: Exception) {
            }
        }
    }

    override val storageDir: String?
        get() = null

    companion object {
        @Volatile
        @JvmField
        var instance: ChapterDatabaseHelper? = null

        @JvmField
        val cache = AttributionTracker(15)
    }
}
