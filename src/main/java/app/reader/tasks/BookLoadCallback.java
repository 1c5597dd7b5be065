/*
 * Callback pair that reports either a loaded Book or a BlErrorResult describing the failure.
 */
package app.reader.tasks;

import com.teltavik.reader.libraries.model.data.abs.Book;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;

public interface BookLoadCallback {
    void onBookReceived(Book book);

    void onResultError(BlErrorResult errorResult);
}
