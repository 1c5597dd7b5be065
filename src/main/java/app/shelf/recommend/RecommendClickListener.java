/*
 * Opens a recommended book when its row or cover is tapped. The listener looks up the adapter's
 * items list at click time, using the position fixed at construction, and passes that book with
 * the adapter's activity to BookNavigator. Mode 0 and every other mode take the same path.
 */
package app.shelf.recommend;

import android.view.View;

import com.teltavik.reader.libraries.model.data.abs.Book;

import navigation.BookNavigator;

public final class RecommendClickListener implements View.OnClickListener {
    public final int mode;
    public final RecommendBookAdapter adapter;
    public final int position;

    public RecommendClickListener(RecommendBookAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                int position = this.position;
                RecommendBookAdapter adapter = this.adapter;
                // The list is read when the click happens, so get throws if the list has shrunk to
                // no more than position entries.
                Book book = (Book) adapter.items.get(position);
                BookNavigator.openBook(adapter.activity, book);
                return;
            default:
                int position2 = this.position;
                RecommendBookAdapter adapter2 = this.adapter;
                Book book2 = (Book) adapter2.items.get(position2);
                BookNavigator.openBook(adapter2.activity, book2);
                return;
        }

    }
}
