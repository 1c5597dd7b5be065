/*
 * Callback for a tap on a book item, given its view and position.
 */
package reader.ui;

import android.view.View;

import app.bookitem.BookItemData;

public interface ReaderItemClickListener {
    void onItemClick(View view, int position, BookItemData item);
}
