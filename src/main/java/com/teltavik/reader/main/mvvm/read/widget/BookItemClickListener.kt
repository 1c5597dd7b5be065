/*
 * Opens a book from a recommendation card: kind 2 opens the novel a drama was made from
 * (relateBookItem), any other kind opens the item itself. Nothing opens when the context is not an
 * Activity or there is no book.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.app.Activity
import android.content.Context
import android.view.View
import com.teltavik.reader.libraries.model.data.TYBookItem

class BookItemClickListener(
    private val context: Context,
    private val item: TYBookItem,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val book = if (kind == 2) item.relateBookItem else item
        up.BookNavigator.openBook(context as? Activity, book)
    }
}
