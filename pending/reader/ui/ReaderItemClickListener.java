/*
 * Callback for a tap on a book item, given its view and position.
 */
package reader.ui;

import android.view.View;

import com.teltavik.reader.main.application.BookItemData;

public interface ReaderItemClickListener {
    void onItemClick(View view, int position, BookItemData item);
}
