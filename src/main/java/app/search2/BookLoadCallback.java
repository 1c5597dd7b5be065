/*
 * Feeds book loading results into a BlBookViewModel's LiveData, and also forwards item clicks to a
 * two-argument function. The single target field holds whichever of these the caller needs, so the
 * methods used must match what was stored. onBookReceived and onResultError cast it to
 * BlBookViewModel, while onItemClick casts it to Function2.
 */
package app.search2;

import androidx.lifecycle.MutableLiveData;

import app.book.BookReceiveCallback;
import app.tag.BookLoadListener;
import com.teltavik.reader.libraries.model.data.abs.Book;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;
import com.teltavik.reader.main.mvvm.book.viewmodel.BlBookViewModel;

import kotlin.jvm.functions.Function2;

public final class BookLoadCallback implements BookLoadListener, BookReceiveCallback {
    public Object target;

    public BookLoadCallback() {
        this.target = null;
    }

    public BookLoadCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onBookReceived(Book book) {
        BlBookViewModel viewModel = (BlBookViewModel) this.target;
        if (book != null) {
            // postValue may be called from any thread; observers receive the book later on the
            // main thread.
            viewModel._mLoadBookLiveData.postValue(book);
        } else {
            // A null book is reported as an error with code -1 and a fixed message instead of
            // posting null.
            viewModel._mLoadBookErrorLiveData.postValue(new BlErrorResult(-1, "信息获取失败"));
        }
    }

    @Override
    public void onItemClick(String str, int i) {
        Function2 function2 = (Function2) this.target;
        // A null target makes the click a no-op.
        if (function2 != null) {
            function2.invoke(str, Integer.valueOf(i));
        }
    }

    @Override
    public void onLoading(boolean z) {
    }

    @Override
    public void onResultError(BlErrorResult response) {
        MutableLiveData liveData = ((BlBookViewModel) this.target)._mLoadBookErrorLiveData;
        // A null response, or one with no message, falls back to code -1 and the same fixed
        // message used for a null book.
        int errorCode = response != null ? response.getErrorCode() : -1;
        String errorMsg;
        if (response == null || (errorMsg = response.getErrorMsg()) == null) {
            errorMsg = "信息获取失败";
        }
        liveData.postValue(new BlErrorResult(errorCode, errorMsg));
    }
}
