/*
 * Load lifecycle callbacks for a book: start, progress count, end, error, cancel, reset and
 * per-chapter completion with index and total.
 */
package com.teltavik.reader.main.application;

import com.teltavik.reader.libraries.model.data.abs.Book;

public interface BookLoadListener {
    void onLoadStart();

    void onProgress(int loaded);

    void onLoadEnd();

    void onLoadError();

    void onLoadCancel();

    void onLoadReset();

    void onChapterLoaded(Book book, int idx, int total);
}
