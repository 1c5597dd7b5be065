/*
 * Bridges the loading of a chapter list to a suspended coroutine. onSuccess publishes the book,
 * its key, the two ints and the loaded list to the static fields of PlaybackState2, then resumes
 * the continuation with true. onError logs the code and message and resumes with false. Only the
 * first resume takes effect, because a later one is swallowed.
 */
package app.media;

import app.dispatch.ContentLoader;
import app.tts.util.AppUtils;

import com.teltavik.reader.libraries.model.data.abs.Book;
import com.teltavik.reader.libraries.model.data.abs.ChapterList;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;

import kotlinx.coroutines.CancellableContinuation;

public final class ChapterLoadCallback extends ContentLoader {
    public final CancellableContinuation continuation;
    public final int limit;
    public final Book book;
    public final String bookKey;
    public final int offset;

    public ChapterLoadCallback(Book book, String bookKey, int offset, int limit, CancellableContinuation continuation) {
        this.book = book;
        this.bookKey = bookKey;
        this.offset = offset;
        this.limit = limit;
        this.continuation = continuation;
    }

    @Override
    public final void onError(BlErrorResult blErrorResult) {
        Integer errorCode;
        // A null result is logged as "code=null msg=null" and still resumes with false.
        if (blErrorResult != null) {
            errorCode = Integer.valueOf(blErrorResult.getErrorCode());
        } else {
            errorCode = null;
        }
        String errorMsg = blErrorResult != null ? blErrorResult.getErrorMsg() : null;
        StringBuilder sb = new StringBuilder("loadChapterList error code=");
        sb.append(errorCode);
        sb.append(" msg=");
        sb.append(errorMsg);
        AppUtils.logDebug(sb.toString());
        try {
            // Resuming an already resumed CancellableContinuationImpl throws
            // IllegalStateException; catching it lets a late or repeated callback pass without
            // effect.
            this.continuation.resumeWith(Boolean.FALSE);
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public final void onLoadingChanged(boolean loading) {
    }

    @Override
    public final void onChapterList(ChapterList chapterList) {
        int count;
        PlaybackState2.currentBook = this.book;
        PlaybackState2.bookSource = this.bookKey;
        // offset is stored as chapterIndex, and limit as minPosition.
        PlaybackState2.chapterIndex = this.offset;
        PlaybackState2.minPosition = this.limit;
        PlaybackState2.chapterList = chapterList;
        if (chapterList != null) {
            count = chapterList.getCount();
        } else {
            // A null list is stored as it is and logged with count -1, and the load still counts
            // as a success.
            count = -1;
        }
        AppUtils.logDebug("loadChapterList success count=" + count);
        try {
            this.continuation.resumeWith(Boolean.TRUE);
        } catch (IllegalStateException ignored) {
        }
    }
}
