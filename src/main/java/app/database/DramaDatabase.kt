/*
 * The store of the dramas the drama source keeps on the device, one row per Drama, in the app's
 * storage folder.
 */
package app.database

import data.store.BaseEntityStore

class DramaDatabase(dbName: String, version: Int, elemType: Class<*>, kind: Int) :
    BaseEntityStore(dbName, version, elemType, kind)
