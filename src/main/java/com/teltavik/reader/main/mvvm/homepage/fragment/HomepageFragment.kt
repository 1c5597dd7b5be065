/*
 * The bookshelf page: the shelf's books in a list or grid (the user's shelf mode), filtered by
 * category and by the search box, pulled down to check the books for new chapters. The shelf's
 * events come from BlBookShelfViewModel and from the home screen's BlHomepageViewModel, and reach
 * the page through BookShelfEventCollector while its view is started (HomepageLifecycleLambda).
 * In batch mode the shelf's batch bar (bl_book_shelf_batch_bottom_view) lies over the bottom of
 * the window, as the reading records' bar does; its delete control asks first and then deletes the
 * selected books (FunctionDispatcher kind 2), its pin control puts them on top (setBookTop), its
 * select-all control selects every book or none, and its category control opens the category
 * dialog, which moves them into a category or a new group.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.app.Dialog
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.compose.material.ripple.n_2
import androidx.compose.runtime.i2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.audiobook.ui.BookShelfAdapter
import app.reader.adapter.BookShelfCategoryItem
import app.vip.adapter.BenefitAdapter
import callback.CallbackHolder
import app.callbacks.FunctionDispatcher
import app.core.UserPreferences
import app.dialog3.FragmentHolder
import com.facebook.appevents.m_2
import com.google.android.gms.internal.ads.gi
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.c_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlBookShelfBatchBottomViewBinding
import com.teltavik.reader.databinding.BlBookrackSearchBinding
import com.teltavik.reader.databinding.BlFragmentBookShelfBinding
import com.teltavik.reader.databinding.BlFragmentBookShelfCategoryBinding
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.BookrackCategoryManager
import com.teltavik.reader.libraries.model.manager.BookshelfManager
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlBookShelfViewModel
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import dispatch.MainDispatcher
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

    /** The category dialog the batch bar's category control opened; its taps go to ClickHandler 27. */
    var categoryDialog: Dialog? = null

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

    /**
     * The category dialog's create-group entry ends here (ClickHandler 27, HomepageFlowCollector 3):
     * in batch mode it asks for the new group's name (i2 kind 7); otherwise it reloads the shelf.
     */
    fun refreshHomepage() {
        if (bookShelfAdapter?.selectMode != true) return reloadBookShelf()
        b_2.C(activity, StringUtils.toDisplayText("新建分组"), getString(R.string.enter_custom_group_name), false, false) {
            i2(this, 7).invoke((it as Dialog).findViewById<EditText>(R.id.edit_view).text.toString())
            Unit
        }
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

    /** Shows [category]; a tap in the open category dialog moves the selected books there instead. */
    fun switchCategory(category: String) {
        val adapter = bookShelfAdapter ?: return
        if (categoryDialog?.isShowing == true && adapter.selectMode && adapter.selectedCount > 0) {
            moveSelectedBooks(category)
        } else {
            adapter.categoryName = category
        }
    }

    /** A new group's name from the create-group entry (i2 kind 7): the selected books go into it. */
    fun applyGroupName(groupName: String) {
        moveSelectedBooks(groupName)
    }

    /**
     * Puts the selected books into [category]: their store rows and the shelf's category counts
     * change, then n_2 kind 27 tells the user, shows that category and leaves batch mode.
     */
    private fun moveSelectedBooks(category: String) {
        val shelf = AppProvider.getMiBookManager().bookshelf()
        val categories = shelf.getCategoryManager()!!
        for (bw in selectedBooks(shelf)) {
            categories.removeCategoryBook(bw.item.dirName)
            bw.item.dirName = category
            shelf.updateBookItem(bw)
            categories.addBookCategory(category)
        }
        categories.sortCategories()
        MainDispatcher.post(n_2(CallbackHolder(this, category), 27))
    }

    /** The shelf's selected books, in shelf order (a copy, as moving or pinning them changes the list). */
    private fun selectedBooks(shelf: BookshelfManager): List<BookWrapper> =
        shelf.getBookList().filter { it != null && !it.notBookItem() && it.isSelect }.map { it!! }

    /** The batch bar's category control: the shelf's categories (BenefitAdapter 3) after a create-group entry. */
    private fun showCategoryDialog() {
        val binding = BlFragmentBookShelfCategoryBinding.inflate(layoutInflater)
        binding.categoryList.layoutManager = GridLayoutManager(context, 3)
        binding.categoryList.adapter = BenefitAdapter(3).apply {
            data = ArrayList(listOf(BookShelfCategoryItem(null, 0)) + mViewModel.getBookShelfCategoryList())
            setOnItemClickListener(gi(this@HomepageFragment, 27))
        }
        categoryDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog).apply {
            setContentView(binding.root)
            show()
        }
    }

    /** The batch bar's pin control: the selected books go to the top of the shelf, then batch mode is left. */
    private fun pinSelectedBooks() {
        val shelf = AppProvider.getMiBookManager().bookshelf()
        // Each pinned book moves to index 0, so the last one pinned leads: pinning from the bottom keeps their order.
        selectedBooks(shelf).asReversed().forEach { shelf.setBookTop(it, true) }
        exitEditMode()
    }

    /** The batch bar's select-all control, as the reading records' bar: all books unless all are selected, then none. */
    private fun toggleSelectAll() {
        val adapter = bookShelfAdapter ?: return
        val all = adapter.selectedCount < adapter.getBookCount()
        adapter.setAllSelected(all)
        adapter.selectedCount = if (all) adapter.getBookCount() else 0
        updateBatchButtons()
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
                it.bpFlagTopView.setOnClickListener { pinSelectedBooks() }
                it.bpSelectAllView.setOnClickListener { toggleSelectAll() }
                it.bpCategoryView.setOnClickListener { showCategoryDialog() }
            }
        }
        adapter.setAllSelected(false)
        adapter.selectedCount = 0
        updateBatchButtons()
        c_2.s(0, context, batchBottomBinding?.root, batchMode)
    }

    /**
     * Redraws the shelf after its selection changed; delete, pin and category work only with a
     * selection, and select-all offers to clear it once every book is selected.
     */
    fun updateBatchButtons() {
        val adapter = bookShelfAdapter ?: return
        adapter.notifyDataSetChanged()
        val binding = batchBottomBinding ?: return
        val selected = adapter.selectedCount
        for (view in listOf(binding.bpDeleteView, binding.bpFlagTopView, binding.bpCategoryView)) {
            view.isEnabled = selected > 0
            view.alpha = if (selected > 0) 1.0f else 0.6f
        }
        binding.bpDelete.text = getString(R.string.cd_delete) + if (selected > 0) "($selected)" else ""
        val allSelected = selected >= adapter.getBookCount()
        binding.bpSelectAll.text = getString(if (allSelected) R.string.cancel_select_all else R.string.select_all)
        binding.bpSelectAllIcon.setImageResource(
            if (allSelected) R.drawable.bl_icon_batch_unselect_all else R.drawable.bl_icon_batch_select_all
        )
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
