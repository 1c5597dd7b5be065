/*
 * Merges a bookshelf entry from the server into the local shelf row; the work is
 * MiBookManager.syncStoreItem's.
 */
package com.teltavik.reader.libraries.model.manager

import com.teltavik.reader.libraries.model.data.MiBookShelfItem
import com.teltavik.reader.libraries.model.data.MiBookStoreItem

object ShelfItemSync {
    /** True when the local row changed. */
    @JvmStatic
    fun sync(item: MiBookStoreItem, shelfItem: MiBookShelfItem): Boolean =
        MiBookManager.syncStoreItem(item, shelfItem)
}
