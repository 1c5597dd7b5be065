/*
 * Turns the reading records held by the reading record manager into list items for one of two
 * screens, chosen by type: 0 expects owner to be an AccountFragment and any other value a
 * BlReadingRecordFragment, and a mismatched cast throws ClassCastException. Both paths skip null
 * records and treat a source string ending in txt as a local book. For non-local books with no
 * cover, they fill the cover from findBook, and they mark whether each book is in the book store.
 * The account path then feeds the helper adapter and tracks the first record. The record-screen
 * path filters, feeds BookRankAdapter and decides whether to start read-record sync.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.internal.ads.gv
import com.teltavik.reader.databinding.BlFragmentAccountNewBinding
import com.teltavik.reader.databinding.BlFragmentReadingRecordBinding
import com.teltavik.reader.libraries.model.data.MiReadingRecord
import com.teltavik.reader.main.data.BlReadingRecordItem
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlBookShelfViewModel
import kotlinx.coroutines.launch
import app.popup2.BookRankAdapter
import app.reader.adapter.ReadingRecordState
import views.ViewRunnable
import app.vip.adapter.BenefitAdapter

class ReadingRecordTask(
    val owner: BlBaseMVVMFragment,
    val type: Int
) {

    fun execute() {
        when (type) {
            0 -> {
                // Type 0 path: a null or empty record collection hides readingRecordView instead
                // of building items.
                val accountFragment = owner as AccountFragment
                val readRecords =
                    AppProvider.miBookManager.readingRecordList()?.miReadingRecords
                if (readRecords != null && !readRecords.isEmpty()) {
                    (accountFragment.mViewBinding as BlFragmentAccountNewBinding).readingRecordView.visibility =
                        View.VISIBLE
                    val itemList = mutableListOf<BlReadingRecordItem>()
                    for (record in readRecords) {
                        // Null entries are skipped, so itemList can be shorter than readRecords or
                        // even empty.
                        if (record != null) {
                            val item = BlReadingRecordItem()
                            item.readingRecord = record
                            item.bookCover = record.cover
                            // A source string such as book.txt marks a local book, and local books
                            // never go through the cover lookup below.
                            item.localBook =
                                record.sourceString.endsWith("txt")
                            //不是本地书且没记录封面时处理
                            if (!item.localBook && TextUtils.isEmpty(record.cover)) {
                                // A found cover is copied into both the item and the record, so
                                // the record object already carries it on the next run and the
                                // lookup is not repeated for it.
                                val book =
                                    AppProvider.miBookManager.findBook(
                                        record.sourceString
                                    )
                                if (book != null) {
                                    item.bookCover = book.cover
                                    record.cover = book.cover
                                }
                            }
                            item.isInBookStore =
                                AppProvider.miBookManager.bookshelf()
                                    .containsSource(
                                        record.sourceString
                                    )
                            itemList.add(item)
                        }
                    }
                    // The adapter is created and attached to readingRecords only on the first run;
                    // later runs reuse it through helper.
                    if (accountFragment.helper == null) {
                        accountFragment.helper =
                            BenefitAdapter(1)
                        (accountFragment.mViewBinding as BlFragmentAccountNewBinding).rvReadingRecord.adapter =
                            accountFragment.helper
                    }

                    accountFragment.helper?.let {
                        val rvTask: View =
                            (accountFragment.mViewBinding as BlFragmentAccountNewBinding).rvReadingRecord
                        // first is taken before the data swap; getOrNull yields null when every
                        // record was null, which skips the change check below.
                        val first = itemList.getOrNull(0)
                        it.data = itemList
                        it.notifyDataSetChanged()

                        //有效的阅读记录
                        if (first != null) {
                            val firstSourceString = first.readingRecord?.sourceString
                            // onItemClick holds the first item saved by the previous run. Example:
                            // previous source a and new source b post a ViewRunnable after 200 ms.
                            // On the very first run previous is null, so any non-null first source
                            // posts it, while equal sources post nothing.
                            val previous =
                                (it.onItemClick) as BlReadingRecordItem?
                            val sourceString = previous?.readingRecord?.sourceString
                            //首条阅读记录变化时延迟执行
                            if (firstSourceString != sourceString) {
                                rvTask.postDelayed(ViewRunnable(rvTask, 4), 200L)
                            }
                        }
                        //记录本次的首条阅读记录
                        it.onItemClick = first
                    }
                } else {
                    (accountFragment.mViewBinding as BlFragmentAccountNewBinding).readingRecordView.visibility =
                        View.GONE
                }
            }

            else -> {
                // Any other type: the list is rebuilt from the records currently held locally.
                val fragment = owner as BlReadingRecordFragment
                //直接从本地获取阅读记录
                val readRecords =
                    AppProvider.miBookManager.readingRecordList()?.miReadingRecords
                // toList takes a snapshot, so the filtering below never alters the manager's own
                // collection.
                var recordList = readRecords?.toList().orEmpty()
                //如果过滤，则筛选
                if (fragment.isFilterDrama) {
                    // With filterDrama on, only records whose isDrama is true are kept.
                    recordList = mutableListOf<MiReadingRecord?>().apply {
                        for (record in recordList) {
                            if (record != null && record.isDrama) {
                                add(record)
                            }
                        }
                    }
                }
                //数据为空
                if (recordList.isEmpty()) {
                    // Reached when there are no records at all or the drama filter removed every
                    // one; the adapter and loading tip are left untouched.
                    fragment.updateEmptyTip()
                } else {
                    val olders = mutableListOf<ReadingRecordState>()
                    for (record in recordList) {
                        if (record != null) {
                            val state = ReadingRecordState()
                            state.record = record
                            // On the state, coverUrl carries the cover and showName the
                            // local-book flag, matching bookCover and localBook on the account
                            // path.
                            state.coverUrl = record.cover
                            state.showName =
                                record.sourceString.endsWith("txt")
                            //不是本地书且没记录封面时处理
                            if (!state.showName && TextUtils.isEmpty(record.cover)) {
                                val book =
                                    AppProvider.miBookManager.findBook(
                                        record.sourceString
                                    )
                                if (book != null) {
                                    state.coverUrl = book.cover
                                    record.cover = book.cover
                                }
                            }
                            state.inShelf =
                                AppProvider.miBookManager.bookshelf()
                                    .containsSource(
                                        record.sourceString
                                    )

                            olders.add(state)
                        }
                    }

                    // The adapter, its empty dataList and differOrSelected set, the click listener
                    // and the layout manager are set up once; later runs only push new data.
                    if (fragment.mAdapter == null) {
                        fragment.mAdapter = BookRankAdapter(1).apply {
                            dataList = mutableListOf<Any?>()
                            differOrSelected = mutableSetOf<Any?>()
                            setOnItemClickListener(gv(fragment, 12))
                        }
                        (fragment.mViewBinding as BlFragmentReadingRecordBinding).rvRecord.layoutManager =
                            LinearLayoutManager(fragment.context)
                        (fragment.mViewBinding as BlFragmentReadingRecordBinding).rvRecord.adapter =
                            fragment.mAdapter
                    }
                    // olders can still be empty here if every record was null, and
                    // loadingTipFinish runs either way.
                    fragment.mAdapter?.updateData(olders)
                    fragment.loadingTipFinish((fragment.mViewBinding as BlFragmentReadingRecordBinding).rvLoadedTip)

                    //执行数据同步逻辑
                    if (fragment.mViewModel.isNeedSyncReadRecord && !AppProvider.userManager.isLoggedIn()) {
                        // Sync starts only when the view model reports it is needed and the user
                        // is not logged in. In every other case the sync bar's close button is
                        // clicked, which does nothing when syncBottomBinding is null.
                        fragment.lifecycleScope.launch { ReadingRecordSyncCoroutine(fragment, 0).run() }
                    } else {
                        fragment.mSyncBottomBinding?.syncClose?.performClick()
                    }
                }
            }
        }
    }
}
