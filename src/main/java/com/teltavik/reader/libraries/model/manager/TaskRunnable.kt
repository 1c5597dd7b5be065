/*
 * Bundles a deferred action as a Runnable: the constructor stores an integer kind with a target
 * and an argument, and run() switches on the kind, casts both objects to the types that branch
 * expects, and calls into the matching component. The branches cover media playback reporting, ad
 * SDK callbacks, router injection, reader and book mall UI updates, bookshelf pruning and cache
 * clearing. Some branches do not finish inline but post follow-up work to MainDispatcher or a
 * Handler. Callers must pair each kind with objects of the expected types, because a mismatch only
 * fails with ClassCastException once run() executes.
 */
package com.teltavik.reader.libraries.model.manager

import android.content.Context
import android.os.Environment
import android.os.Handler
import androidx.compose.material.ripple.n_2
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import talvetix.TalveTixTabFragment
import app.ui.common.CacheCleaner
import chapter.ChapterContentView
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.abs.ChapterContent
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.application.AppBookManager
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageRefreshListener
import com.teltavik.reader.main.mvvm.read.fragment.DispatchRunnable as ReadFragmentTask
import com.tiktok.appevents.TTAppEventLogger
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.InitializationListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.core.properties.SdkProperties
import dispatch.MainDispatcher
import files.FileUtils

/**
 * Runnable that performs one of several deferred actions, chosen by [kind],
 * on [target] with [argument].
 */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    /**
     * Runs on whatever thread executes this Runnable. No branch checks its types first, so a null
     * or wrongly typed target fails at the cast, except in kind 28, which accepts null content.
     */
    override fun run() {
        when (kind) {
            8 -> {
                SdkProperties.c(target as InitializationListener, argument as String)
            }
            9 -> {
                SdkProperties.b(target as IUnityAdsInitializationListener, argument as String)
            }
            7 -> {
                UnityAdsImplementation.b(target as IUnityAdsLoadListener, argument as String)
            }
            6 -> {
                TTAppEventLogger.i(target as TTAppEventLogger, argument as TTAppEventLogger.FlushReason)
            }
            28 -> {
                val content =
                    argument as ChapterContent?
                val it =
                    target as ChapterContentView
                // The loading state is cleared first, so it is cleared whether content arrives or
                // not.
                it.onLoading(
                    false,
                )
                if (content ==
                    null
                ) {
                    // Null content is reported as an error result with code -1. The return skips
                    // showChapterContent.
                    it.onResultError(BlErrorResult(-1,
                        "获取章节内容失败")); return
                }
                it.showChapterContent(content)
            }
            16 -> {
                val manager =
                    target as StaggeredGridLayoutManager
                val fragment =
                    argument as TalveTixTabFragment
                // The view model's mScrollY is reset with the scroll, so the stored offset matches
                // the list now at the top.
                manager.scrollToPositionWithOffset(0, 0)
                (fragment.mViewModel as BlTalveTixViewModel).mScrollY = 0
            }
            0 -> {
                val bookManager: MiBookManager =
                    target as AppBookManager
                val listener =
                    argument as HomepageRefreshListener
                val shelfData =
                    bookManager.bookshelf()
                // Entries are removed through the iterator itself, which lets the shelf list
                // shrink while it is traversed without a ConcurrentModificationException.
                val iterator = shelfData.getBookList().iterator()
                while (iterator.hasNext()) {
                    val wrapper = iterator.next() as BookWrapper?
                    // Drop selected books that were deleted successfully
                    if (wrapper != null && !wrapper.notBookItem() && (wrapper.isSelect() && shelfData.removeBook(wrapper))) {
                        iterator.remove()
                        // The book's source key is removed together with the book, which keeps
                        // getSourceKeys() in step with getBooks().
                        shelfData.getSourceMap()!!.remove(wrapper.item.getSourceString())
                    }
                }
                // Posts n_2, built with the listener and 26, only after the whole shelf has been
                // pruned.
                MainDispatcher.post(n_2(listener, 26))
            }
            22 -> {
                val context =
                    target as Context
                val cleaner =
                    argument as CacheCleaner
                // The internal cache directory is always emptied.
                FileUtils.deleteContents(context.cacheDir)
                // "mounted" is the value of Environment.MEDIA_MOUNTED. External cache is touched
                // only when external storage is mounted.
                if (Environment.getExternalStorageState() == "mounted") {
                    FileUtils.deleteContents(context.externalCacheDir)
                }
                // The follow-up task is posted only after both directories have been handled.
                MainDispatcher.post(ReadFragmentTask(cleaner, 21))
            }
        }
    }
}
