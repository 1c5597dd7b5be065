/*
 * Hears the result of fetching a book from its source: loading on or off, the book, or an error.
 */
package reader.callback;

import com.teltavik.reader.libraries.model.data.abs.Book;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;

public interface BookReceiveCallback {
    void onLoading(boolean loading);

    void onBookReceived(Book book);

    void onResultError(BlErrorResult error);
}
