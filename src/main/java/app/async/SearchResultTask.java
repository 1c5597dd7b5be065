/*
 * Main-thread half of a search: it turns the AdClient produced by SearchTask into exactly one call
 * on the ExceptionLogAction, either onError with the failure or onResult with the found book
 * items. Both modes run identical code, and the bookSource constructor argument is not stored.
 */
package app.async;

import app.result.AdClient;
import com.teltavik.reader.libraries.model.data.TYSearchBookList;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;
import com.teltavik.reader.main.application.ExceptionLogAction;
import reader.source.SqliteBookCache;

import java.util.Collections;

public final class SearchResultTask implements Runnable {
    public final int mode;
    public final AdClient result;
    public final ExceptionLogAction callback;

    public SearchResultTask(SqliteBookCache bookSource, AdClient result, ExceptionLogAction callback, int mode) {
        this.mode = mode;
        this.result = result;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                AdClient adClient2 = this.result;
                // A failed result goes to onError; the error field is cast to BlErrorResult, so it
                // must hold that type or null.
                boolean m = adClient2.isSuccess();
                ExceptionLogAction callback1 = this.callback;
                if (!m) {
                    callback1.onError((BlErrorResult) adClient2.error);
                    return;
                }
                // On success the data must be a TYSearchBookList; null data would throw
                // NullPointerException at the list check below.
                TYSearchBookList s = (TYSearchBookList) adClient2.getData();
                // A missing item list is reported as an empty list, so onResult never receives
                // null.
                if (s.getBookItemList() == null) {
                    callback1.onResult(Collections.EMPTY_LIST);
                    return;
                } else {
                    callback1.onResult(s.getBookItemList());
                    return;
                }
            default:
                AdClient adClient3 = this.result;
                boolean m2 = adClient3.isSuccess();
                ExceptionLogAction callback2 = this.callback;
                if (!m2) {
                    callback2.onError((BlErrorResult) adClient3.error);
                    return;
                }
                TYSearchBookList s2 = (TYSearchBookList) adClient3.getData();
                if (s2.getBookItemList() == null) {
                    callback2.onResult(Collections.EMPTY_LIST);
                    return;
                } else {
                    callback2.onResult(s2.getBookItemList());
                    return;
                }
        }
    }
}
