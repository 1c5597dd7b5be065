/*
 * Holds the shelf's book wrappers and exposes two shared flows, one for update counts and one for
 * sync progress and results. It also merges fetched update info into the wrappers and builds the
 * sorted category list. Both flows are MutableSharedFlow with no replay, so a value emitted while
 * nothing collects is lost.
 */
package com.teltavik.reader.main.mvvm.homepage.viewmodel

import android.app.Activity
import com.teltavik.reader.libraries.account.response.BlBooksUpdateInfo
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.BookrackCategoryManager
import com.teltavik.reader.libraries.quaravio.response.QuaraVio
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.yuewen.repository.BlBookShelfRepository
import app.background.TalvetixException
import app.background.BooleanEvent
import app.background.EmptyEvent
import app.background.MessageException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.reader.adapter.BookShelfCategoryItem

class BlBookShelfViewModel : BlBaseViewModel<BlBookShelfRepository>() {

   var bookWrappers: MutableList<BookWrapper> =ArrayList<BookWrapper>()
    var initialed =false
    /**
     * 是否需要同步阅读记录,默认:false
     */
    var isNeedSyncReadRecord =false

    private val _booksUpdateInfo = MutableSharedFlow<Int>()
    fun getBooksUpdateInfo(sourceStrings: String) {
        launch(
            {
                 val it = repository.getBooksUpdateInfo(sourceStrings)
                // The emitted number is the count of books that updateBooksUpdateInfo marks as
                // updated, with null giving 0.
                val size = updateBooksUpdateInfo(it)
                _booksUpdateInfo.emit(size)
            })
    }

    val booksUpdateInfo =_booksUpdateInfo.asSharedFlow()

    fun updateBooksUpdateInfo(updateList: List<BlBooksUpdateInfo>?): Int {
        if (updateList.isNullOrEmpty()) {
            return 0
        }

        // associateBy keeps the last entry when sourceStrings repeat; the map is mutable so each
        // matched entry is removed and applied at most once.
        val updateInfoMap = updateList.associateBy { it.sourceString }.toMutableMap()

        var updateNumber =0
        if (updateInfoMap.isNotEmpty()) {
            // The loop walks a copy of bookWrappers and stops early once every update entry has
            // been used.
            for (wrapper in bookWrappers.toList()) {
                if (updateInfoMap.isEmpty()) break

                if (wrapper.notBookItem()) {
                    continue
                }
                val storeItem = wrapper.item ?: continue
                val book = wrapper.book ?: continue
                // When two wrappers share a sourceString, only the first one reached gets the
                // update.
                val updateInfo = updateInfoMap.remove(storeItem.sourceString) ?: continue
                var needUpdateDB = false

                if ((updateInfo.latestChapterUpdateTime ?: 0L) > (book.lastUpdated?.time ?: 0L)) {
                    // For example, 3 entries of which 2 match shelf books and 1 has new chapters
                    // return 1.
                    updateNumber++
                    wrapper.item.setHasUpdate(true)
                    wrapper.item.chapterSize =(updateInfo.chapterSize)
                    book.latestChapterUpdateTime = updateInfo.latestChapterUpdateTime
                    book.lastChapter = updateInfo.latestChapter
                    needUpdateDB = true
                   AppProvider.getMiBookManager().bookshelf().updateBookItem(wrapper)
                }

                val status = updateInfo.status
                // A status change is saved only for QuaraVio and does not add to the returned count.
                if (book is QuaraVio && status != null) {
                    book.status = status.toInt()
                    needUpdateDB = true
                }

                // One updateBook write covers both a chapter update and a status change.
                if (needUpdateDB) {
                    book.let { b-> AppProvider.getMiBookManager().getBookSource(b)?.catalog?.insertRecord(b) }
                }
            }
        }
        return updateNumber
    }


    /**
     * 书架的分类列表
     */
    fun getBookShelfCategoryList(): List<BookShelfCategoryItem> {
        val categoryCounter = AppProvider.getMiBookManager().bookshelf().getCategoryManager()!!.getCategoryCounter()
        // 私密分类排在最后，其余按书籍数量从多到少
        val compareCategoryCounts = { j: BookShelfCategoryItem, j1: BookShelfCategoryItem ->
            if (j.name.equals(BookrackCategoryManager.SECRETE_CATEGORY, true)) {
                1
            } else if (j1.name.equals(BookrackCategoryManager.SECRETE_CATEGORY, true)) {
                -1
            } else {
                j1.count - j.count
            }
        }
        // The !! throws if the counter map or any of its counts is null.
        return  categoryCounter!!.entries.map {
            BookShelfCategoryItem(it.key, it.value!!)
        }.sortedWith(Comparator(compareCategoryCounts)).run {
            // This makes sure the secret category is always listed, appended with count 0 when it
            // is absent.
            if (any { BookrackCategoryManager.SECRETE_CATEGORY.equals(it.name, true) }) {
                this
            } else {
                plus(BookShelfCategoryItem(BookrackCategoryManager.SECRETE_CATEGORY, 0))
            }
        }
    }


    private val _eventFlow = MutableSharedFlow<TalvetixException>()
    val eventFlow = _eventFlow.asSharedFlow()

    /**
     * 同步所有的书
     */
    fun syncBooksShelf(activity: Activity){
        launch(
            {
                // The loading-on event is emitted before the sync starts, so collectors can show a
                // dialog for the whole call.
                _eventFlow.emit(BooleanEvent(true))
                repository.syncBooksShelf(AppProvider.getMiBookManager().syncInfoJson())
                // Loading-off is emitted before the block's result, so a success toast comes after
                // the dialog is dismissed.
                _eventFlow.emit(BooleanEvent(false))
                _eventFlow.emit(EmptyEvent.INSTANCE)
            }, {
                _eventFlow.emit(BooleanEvent(false))
                _eventFlow.emit(MessageException(it.errorMsg))
            }
        )

    }

    /**
     * Gives the base class the repository instance it uses for this view model's requests.
     */
    override fun initDataRepository(): BlBookShelfRepository {
        return BlBookShelfRepository()
    }

}
