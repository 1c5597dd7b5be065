/*
 * Builds and runs the chapter list screen of BlReadingChapterListFragment as a suspend function,
 * with caseIndex choosing one of three jobs. Case 0 runs first on the UI side: it shows a loading
 * tip, installs a fresh adapter and the listeners, and subscribes to the view model's LiveData.
 * Unless a check fails, it then starts an IO task whose body is case 1 and whose start action is
 * case 2. Case 1 reads the chapters from the view model, and case 2 hides the list while loading
 * shows. All cases share state only through the fragment's binding, view model and
 * chapterListHelper.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import reader.ui.ChapterListAdapter
import android.view.View
import androidx.collection.SparseArrayCompat as f_2
import androidx.compose.material3.m7_2
import androidx.datastore.preferences.i
import androidx.lifecycle.lifecycleScope
import app.callbacks.ObserverWrapper
import com.facebook.appevents.j_2
import com.google.android.gms.internal.ads.ew
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.widget.BlSmartScrollLayoutManager
import app.bridge2.MultiHelper
import kotlinx.coroutines.CoroutineScope
import loading.LoadingTipState
import java.util.ArrayList

/**
 * BlReadingChapterListFragment 协程辅助类
 */
class ChapterListSetupCoroutine(
    private val fragment: BlReadingChapterListFragment,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Any caseIndex other than 0 or 1 falls to the loading branch, so invoke returns Unit, a list,
     * or the result of setLoadingTip.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (caseIndex) {
        0 -> {
            // 初始化UI组件
            fragment.context?.let { context ->
                fragment.binding.loadedTip.setLoadingTip(LoadingTipState.Loading)
                fragment.binding.rvChapterList.setLayoutManager(
                    BlSmartScrollLayoutManager(context)
                )
                // The adapter is created only when a context exists and starts with no selected
                // row (-1), empty items and maps, and isFirstLoad set; without a context,
                // chapterListHelper keeps its earlier value.
                val adapter = ChapterListAdapter()
                adapter.selectedPosition = -1
                adapter.chapters = ArrayList()
                adapter.cachedFlags = f_2()
                adapter.lockedFlags = f_2()
                adapter.isFirstLoad = true
                fragment.chapterListHelper = adapter
                fragment.binding.rvChapterList.setAdapter(fragment.chapterListHelper)
                fragment.applyThemeColors()
            }
            fragment.binding.rvChapterList.setHandleDrawable(R.drawable.bl_common_icon_fastscroll)
            // 设置滚动监听
            fragment.binding.rvChapterList.addOnScrollListener(
                ChapterListScrollListener(
                    fragment
                )
            )
            // 设置点击监听
            fragment.binding.floatingAction.setOnClickListener(ChapterListClickListener(fragment, 0))
            // The safe call is needed because chapterListHelper is assigned only inside the
            // context block above, so with no context no item click listener is attached.
            fragment.chapterListHelper?.chapterClickListener = ew(fragment, 16)
            // 目录按钮点击事件
             fragment.binding.dirCategoryView.setOnClickListener(ChapterListClickListener(fragment, 1))
            // 观察书籍信息
            fragment.mViewModel.mReadingInfoLiveData.observe(
                fragment, ObserverWrapper(
                    ChapterListObserver(
                        fragment, 0
                    ), 11
                )
            )
            // Each observer gets a different ChapterListObserver case (0 reading info, 1 chapter
            // index, 2 theme), and the theme source is skipped when appViewModel or its LiveData
            // is null.
            fragment.mViewModel.mChapterIndexLiveData.observe(
                fragment, ObserverWrapper(
                    ChapterListObserver(
                        fragment, 1
                    ), 11
                )
            )
           fragment.appViewModel?.mUpdateReaderThemeViewLiveData?.observe(
                fragment, ObserverWrapper(
                    ChapterListObserver(
                        fragment, 2
                    ), 11
                )
            )
                // 加载章节列表
                if (!j_2.n(fragment)) {
                    // The task runs on the view's lifecycleScope, so it is cancelled with the
                    // view; case 2 is registered as the start action, so loading shows before case
                    // 1 gathers chapters.
                    val task = MultiHelper.newIoTask(
                        fragment.viewLifecycleOwner.lifecycleScope,
                        ChapterListSetupCoroutine(fragment, 1),
                        14
                    )
                    ChapterListSetupCoroutine(fragment, 2).invoke(
                        scope
                    )
                        task.onSuccess(
                            null,
                            i(fragment, null,1)
                    )
                    task.onComplete(
                        null,
                        m7_2(fragment,
                            1))
                }
            Unit
        }
        1 -> {
            // Copies the non-null chapters in order; a null or empty source gives an empty list,
            // and a count of 3 with item 1 null gives two entries.
            val permission = ArrayList<Any>()
            val chapterList = fragment.mViewModel.chapterList
            if (chapterList != null && chapterList.count > 0) {
                val count = chapterList.count
                for (i in 0..<count) {
                    val bookMark = chapterList.getItem(i)
                    if (bookMark != null) {
                        permission.add(bookMark)
                    }
                }
            }
            permission
        }
        else -> {
            // 显示加载状态
            fragment.binding.llChapterList.visibility = View.GONE
            fragment.binding.loadedTip.setLoadingTip(LoadingTipState.Loading)
        }
    }

}
