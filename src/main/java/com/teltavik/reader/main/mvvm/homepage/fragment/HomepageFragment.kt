/*
 * The bookshelf page: the shelf's books in a list or grid (the user's shelf mode), filtered by
 * category and by the search box, pulled down to check the books for new chapters. The shelf's
 * events come from BlBookShelfViewModel and from the home screen's BlHomepageViewModel, and reach
 * the page through BookShelfEventCollector while its view is started (HomepageLifecycleLambda).
 * In batch mode the shelf's batch bar (bl_book_shelf_batch_bottom_view) lies over the bottom of
 * the window, as the reading records' bar does; its delete control asks first and then deletes the
 * selected books (FunctionDispatcher kind 2).
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.audiobook.ui.BookShelfAdapter
import app.callbacks.FunctionDispatcher
import app.core.UserPreferences
import app.dialog3.FragmentHolder
import com.facebook.appevents.m_2
import com.google.android.play.core.appupdate.c_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlBookShelfBatchBottomViewBinding
import com.teltavik.reader.databinding.BlBookrackSearchBinding
import com.teltavik.reader.databinding.BlFragmentBookShelfBinding
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.BookrackCategoryManager
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlBookShelfViewModel
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import kotlinx.coroutines.launch
import util.StringUtils

class HomepageFragment : BlBaseMVVMFragment() {

    override val mViewModel: BlBookShelfViewModel by lazy {
        ViewModelProvider(this)[BlBookShelfViewModel::class.java]
    }

    /** The home screen's view model; it reads viewLifecycleOwner, so only while the view exists. */
    val homepageViewModel = lazy(HomepageViewModelLazy(this, FragmentHolder(this)))

    var bookShelfAdapter: BookShelfAdapter? = null

    /** The search box, inflated from its stub the first time a search is asked for. */
    var searchBinding: BlBookrackSearchBinding? = null

    /** Set by a pull-down refresh, so the result of its update check is told to the user. */
    var needsUpdateTip = false

    var secretCategoryOpened = false

    /** The batch bar, added to the window the first time batch mode is switched. */
    var batchBottomBinding: BlBookShelfBatchBottomViewBinding? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BlFragmentBookShelfBinding.inflate(inflater, container, false)
    }

    override fun initialize(savedInstanceState: Bundle?) {
        val binding = mViewBinding as BlFragmentBookShelfBinding
        val adapter = BookShelfAdapter(1)
        adapter.items = ArrayList<BookWrapper>()
        adapter.categoryName = BookrackCategoryManager.ALL_BOOK_CATEGORY
        adapter.placeholder = HomepageStateHolder(this)
        bookShelfAdapter = adapter
        val listMode = (CommonProvider.getPreferenceManager() as UserPreferences).bookViewMode == 0
        binding.bookShelfList.layoutManager = if (listMode) LinearLayoutManager(context) else GridLayoutManager(context, 3)
        binding.bookShelfList.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(HomepageRefreshListener(this))
        viewLifecycleOwner.lifecycleScope.launch(block = HomepageLifecycleLambda(this))
    }

    override fun lazyLoad() {
        super.lazyLoad()
        reloadBookShelf()
    }

    /** Shows the shelf's books for the current category and search key. */
    fun refreshBookShelf() {
        val adapter = bookShelfAdapter ?: return
        val books = adapter.filterBooks()
        mViewModel.bookWrappers = books
        adapter.updateData(books)
    }

    /** Shows the shelf again and, with [checkUpdate], asks the server for new chapters. */
    fun refreshBookshelf(checkUpdate: Boolean) {
        refreshBookShelf()
        if (checkUpdate) {
            checkBooksUpdate()
        }
    }

    fun refreshHomepage() {
        reloadBookShelf()
    }

    /** Pull-down refresh: checks the shelf's books for new chapters and reports the count. */
    fun refreshData(pullDown: Boolean) {
        needsUpdateTip = pullDown
        checkBooksUpdate()
    }

    /** Rebuilds the shelf from the book manager and marks the view model initialised. */
    fun reloadBookShelf() {
        refreshBookShelf()
        if (!mViewModel.initialed) {
            mViewModel.initialed = true
            checkBooksUpdate()
        }
    }

    private fun checkBooksUpdate() {
        val sourceStrings = mViewModel.bookWrappers
            .filter { !it.notBookItem() }
            .mapNotNull { it.item?.sourceString }
            .joinToString(",")
        if (sourceStrings.isEmpty()) {
            (mViewBinding as BlFragmentBookShelfBinding).refreshLayout.finishRefresh()
            return
        }
        mViewModel.getBooksUpdateInfo(sourceStrings)
    }

    fun switchCategory(category: String) {
        bookShelfAdapter?.categoryName = category
    }

    fun selectCategory(category: String) {
        switchCategory(category)
        refreshBookShelf()
    }

    /** Empties and hides the search box and shows the whole category again. */
    fun clearSearch() {
        searchBinding?.searchEditText?.setText("")
        searchBinding?.root?.visibility = View.GONE
        bookShelfAdapter?.searchKey = null
        refreshBookShelf()
    }

    /** The shelf menu's batch entry (on) and the back key in batch mode (off). */
    fun setNeedRefreshHistory(batch: Boolean) {
        setBatchMode(batch)
    }

    /** A second tap on the bookshelf tab scrolls the shelf back to its top. */
    fun onBookShelfReselected() {
        (mViewBinding as BlFragmentBookShelfBinding).bookShelfList.smoothScrollToPosition(0)
    }

    /**
     * Turns the shelf's selection mode on or off, tells the home screen which batch is active and
     * shows or hides the batch bar; every switch clears the selection.
     */
    fun setBatchMode(batchMode: Boolean) {
        val adapter = bookShelfAdapter ?: return
        adapter.selectMode = batchMode
        homepageViewModel.value.setBatchType(
            if (batchMode) BlHomepageViewModel.BOOKSHELF_BATCH else BlHomepageViewModel.BOOKSHELF_BATCH_CANCEL
        )
        if (batchBottomBinding == null) {
            batchBottomBinding = BlBookShelfBatchBottomViewBinding.inflate(layoutInflater).also {
                activity?.window?.addContentView(it.root, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
                it.bpDeleteView.setOnClickListener { confirmDelete() }
            }
        }
        adapter.setAllSelected(false)
        adapter.selectedCount = 0
        updateBatchButtons()
        c_2.s(0, context, batchBottomBinding?.root, batchMode)
    }

    /** Redraws the shelf after its selection changed; delete works only with a selection. */
    fun updateBatchButtons() {
        val adapter = bookShelfAdapter ?: return
        adapter.notifyDataSetChanged()
        val binding = batchBottomBinding ?: return
        val selected = adapter.selectedCount
        binding.bpDeleteView.isEnabled = selected > 0
        binding.bpDeleteView.alpha = if (selected > 0) 1.0f else 0.6f
        binding.bpDelete.text = getString(R.string.cd_delete) + if (selected > 0) "($selected)" else ""
    }

    /**
     * Asks before deleting the selected books; FunctionDispatcher kind 2 deletes them and, while
     * the shelf still receives recommended books, offers to turn that off.
     */
    private fun confirmDelete() {
        val recommending = !m_2.m(context, "BOOKRACK_BOODS_RECOMMEND", false)
        b_2.y(
            activity,
            getString(R.string.delete_hint),
            StringUtils.toDisplayText("是否删除选中的${bookShelfAdapter?.selectedCount}本书?"),
            null,
            null,
            null,
            { FunctionDispatcher(this, recommending, 2).invoke(true); Unit },
            false,
            220
        )
    }

    /** Leaves batch mode after the selected books were handled and shows the shelf again. */
    fun exitEditMode() {
        setBatchMode(false)
        refreshBookShelf()
    }
}
