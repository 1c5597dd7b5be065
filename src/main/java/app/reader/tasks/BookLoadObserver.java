/*
 * Forwards chapter-list loading events into a BlReadingViewModel's live data. notifyUi decides
 * whether loading state, chapter count and errors reach the UI. A non-empty chapter list is stored
 * and posted either way.
 */
package app.reader.tasks;

import app.dispatch.ContentLoader;

import com.teltavik.reader.libraries.model.data.abs.ChapterList;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel;

public final class BookLoadObserver extends ContentLoader {
    public final boolean notifyUi;
    public final BlReadingViewModel viewModel;

    public BookLoadObserver(BlReadingViewModel blReadingViewModel, boolean z) {
        this.notifyUi = z;
        this.viewModel = blReadingViewModel;
    }

    @Override // app.dispatch.ContentLoader
    public final void onChapterCountChanged(int i) {
        if (this.notifyUi) {
            this.viewModel.get_mNumberOfChaptersLiveData().postValue(i);
        }
    }

    @Override // app.dispatch.ContentLoader
    public final void onChapterListLoaded(ChapterList chapterList) {
        BlReadingViewModel blReadingViewModel = this.viewModel;
        // A null or empty list counts as a failure. With notifyUi set it posts a -1 error whose
        // obj is TRUE; otherwise it is dropped silently.
        if (chapterList == null || chapterList.getCount() == 0) {
            if (this.notifyUi) {
                BlErrorResult blErrorResult = new BlErrorResult(-1, "信息获取失败");
                blErrorResult.setObj(Boolean.TRUE);
                blReadingViewModel.get_mLoadBookErrorLiveData().postValue(blErrorResult);
                return;
            }
            return;
        }
        // The retry counter goes back to 0 on every successful list.
        blReadingViewModel.setChapterListRetry(0);
        blReadingViewModel.setChapterList(chapterList);
        blReadingViewModel.get_mAsyncChapterListLiveData().postValue(chapterList);
    }

    @Override // app.dispatch.ContentLoader
    public final void onLoadFailed(BlErrorResult blErrorResult) {
        if (this.notifyUi) {
            // The new BlErrorResult copies only the code and message, so setting obj to TRUE
            // leaves the caller's object untouched. A null input becomes the -1 fallback.
            BlErrorResult blErrorResult2 = blErrorResult != null ? new BlErrorResult(blErrorResult.getErrorCode(), blErrorResult.getErrorMsg()) : new BlErrorResult(-1, "信息获取失败");
            blErrorResult2.setObj(Boolean.TRUE);
            this.viewModel.get_mLoadBookErrorLiveData().postValue(blErrorResult2);
        }
    }

    @Override // app.dispatch.ContentLoader
    public final void onLoadingChanged(boolean z) {
        if (this.notifyUi) {
            BlReadingViewModel blReadingViewModel = this.viewModel;
            blReadingViewModel.getMLoadingLiveData().postValue(z);
            // When loading starts again, any earlier error is cleared by posting null.
            if (z) {
                blReadingViewModel.get_mLoadBookErrorLiveData().postValue(null);
            }
        }
    }
}
