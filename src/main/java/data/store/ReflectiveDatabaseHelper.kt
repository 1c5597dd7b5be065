/*
 * Wraps DatabaseOpenHelper with a lazily built column-type map and an optional upgrade callback
 * that replaces the default upgrade.
 */
package data.store

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import database.DatabaseOpenHelper

class ReflectiveDatabaseHelper(
    context: Context,
    databasePath: String,
    databaseName: String,
    version: Int,
    elemType: Class<*>,
    @JvmField val upgradeHandler: ((SQLiteDatabase, Int, Int) -> Unit)?,
) : DatabaseOpenHelper(context, databasePath, version, elemType) {

    @JvmField
    val fieldTypes: Lazy<Any?> =
        lazy(FieldTypeMapSupplier(elemType, 0))

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // invoke returns Unit, never null, so super runs only when no handler was given.
        upgradeHandler?.invoke(db, oldVersion, newVersion) ?: super.onUpgrade(db, oldVersion, newVersion)
    }
}
