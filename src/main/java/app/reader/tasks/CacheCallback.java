/*
 * Relays the progress and outcome of a chapter-caching run into a BlReadingViewModel. Each
 * callback posts a status code from 2 to 6 to the cache live data, updates the cache status, and
 * some also show a toast through the held Context. onChapterLoaded is the per-chapter path and
 * aborts the run once the status reads Abort. The other callbacks end or reset the run.
 */
package app.reader.tasks;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.ui.common.TipDialog;

import com.teltavik.reader.libraries.model.data.abs.Book;
import com.teltavik.reader.libraries.model.data.abs.ChapterList;
import com.teltavik.reader.main.application.BookLoadListener;
import com.teltavik.reader.main.di.AppProvider;
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel;

public final class CacheCallback implements BookLoadListener {
    public final BlReadingViewModel viewModel;
    public final Context context;

    public CacheCallback(BlReadingViewModel blReadingViewModel, Context context) {
        this.viewModel = blReadingViewModel;
        this.context = context;
    }

    @Override // com.teltavik.reader.main.application.BookLoadListener
    public final void onChapterLoaded(Book book, int i, int i2) {
        BlReadingViewModel blReadingViewModel = this.viewModel;
        // i is the zero-based chapter just cached and i2 is the total, so i = 4 and i2 = 10 give
        // "(5/10)" and a progress of 50.
        blReadingViewModel.setCacheIndex(i);
        blReadingViewModel.setCacheProgressString("(" + (i + 1) + '/' + i2 + ')');
        blReadingViewModel.setCacheProgress((int) ((double) (i + 1) / i2 * 100));
        blReadingViewModel.get_mStartCacheBookLiveData().postValue(2);
        // The abort check runs after the progress is posted, so the chapter just loaded is still
        // reported.
        if (blReadingViewModel.getCacheStatus() == ActivityProvider.Abort) {
            blReadingViewModel.getBookLoadManager().cancelLoad(book);
        }
    }

    @Override // com.teltavik.reader.main.application.BookLoadListener
    public final void onLoadCancel() {
        this.viewModel.get_mStartCacheBookLiveData().postValue(3);
        TipDialog.showSystemToast(this.context, "缓存取消");
    }

    @Override // com.teltavik.reader.main.application.BookLoadListener
    public final void onLoadEnd() {
        // onLoadEnd and onLoadError both only return the status to Caching; they post nothing and
        // show no toast.
        this.viewModel.setCacheStatus(ActivityProvider.Caching);
    }

    @Override // com.teltavik.reader.main.application.BookLoadListener
    public final void onLoadError() {
        this.viewModel.setCacheStatus(ActivityProvider.Caching);
    }

    @Override // com.teltavik.reader.main.application.BookLoadListener
    public final void onLoadReset() {
        Context context = this.context;
        // Any Context that is not a FragmentActivity is passed on as null.
        FragmentActivity fragmentActivity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        BlReadingViewModel blReadingViewModel = this.viewModel;
        ChapterList chapterList = blReadingViewModel.getChapterList();
        // A chapter count above cacheIndex + 1 means chapters remain past the cached range. With
        // 100 chapters, start 0 and index 49, the toast reports chapters 1 to 50 as cached. A null
        // list counts as 0 and gives the all-chapters-cached toast.
        if ((chapterList != null ? chapterList.getCount() : 0) > blReadingViewModel.getCacheIndex() + 1) {
            TipDialog.showSystemToast(fragmentActivity, (blReadingViewModel.getCacheStartIndex() + 1) + "至" + (blReadingViewModel.getCacheIndex() + 1) + "章缓存完成");
        } else {
            TipDialog.showSystemToast(fragmentActivity, "全部章节已缓存");
        }
        blReadingViewModel.get_mStartCacheBookLiveData().postValue(5);
        blReadingViewModel.setCacheStatus(ActivityProvider.Finished);
    }

    @Override // com.teltavik.reader.main.application.BookLoadListener
    public final void onLoadStart() {
        BlReadingViewModel blReadingViewModel = this.viewModel;
        blReadingViewModel.get_mStartCacheBookLiveData().postValue(4);
        Context context = this.context;
        // This path shows a caching-failure toast and marks the status Error.
        TipDialog.showSystemToast(context instanceof FragmentActivity ? (FragmentActivity) context : null, "缓存失败");
        blReadingViewModel.setCacheStatus(ActivityProvider.Error);
    }

    @Override // com.teltavik.reader.main.application.BookLoadListener
    public final void onProgress(int i) {
        BlReadingViewModel blReadingViewModel = this.viewModel;
        blReadingViewModel.get_mStartCacheBookLiveData().postValue(6);
        // i is shown as the number of chapters that failed to cache, yet the status still ends as
        // Finished.
        TipDialog.showSystemToast(this.context, i + " 个章节缓存失败");
        blReadingViewModel.setCacheStatus(ActivityProvider.Finished);
    }
}
