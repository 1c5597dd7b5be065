/*
 * Builds the bookshelf screen as a ViewPager2 of two or three pages with a titled indicator.
 * initialize launches BookShelfLaunchedCollector, hands the header view to f_2.o and wires the
 * manage button to the shelf menu (showMenu), whose batch entry is ClickDispatcher(this, 13).
 * lazyLoad picks the page count from the MiOptionManager tabs, builds the adapter and indicator,
 * registers pageChangeCallback and selects page 0. onDestroyView unregisters that same callback.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.f_2
import app.callbacks.ClickDispatcher
import app.dialog3.FragmentHolder
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlBookrackMenuBinding
import com.teltavik.reader.databinding.BlFragmentBookShelfMainBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.book.activity.BlArchiveListActivity
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import com.teltavik.reader.main.mvvm.local.activity.BlBookScanActivity
import com.teltavik.reader.main.mvvm.setting.activity.BlBookshelfBackupActivity
import com.teltavik.reader.main.mvvm.yuewen.activity.BlSimilarityBookActivity
import ui.navigator.MagicIndicatorBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shelf.BookShelfPagerAdapter
import text.StringUtils

class BookShelfTabFragment : BlBaseMVVMFragment() {
    /**
     * The initializer reads viewLifecycleOwner, so the first access must wait until the view
     * exists.
     */
    val homepageViewModel by lazy(BookShelfViewModelInitializer(this, FragmentHolder(this)))

    override fun updateUiElements() {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return BlFragmentBookShelfMainBinding.inflate(inflater, container, false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun initialize(savedInstanceState: Bundle?) {
        // Launched on the view lifecycle scope, so the collector is cancelled when the view is
        // destroyed, not only when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch(
            block = { ViewLifecycleCollector(this@BookShelfTabFragment).collect() }
        )
        com.gyf.immersionbar.f_2.o(this, (mViewBinding as BlFragmentBookShelfMainBinding).headerView)

        (mViewBinding as BlFragmentBookShelfMainBinding).manageLayout.setOnClickListener { showMenu(it) }
    }

    /**
     * The shelf menu (bl_bookrack_menu) under [anchor]. An entry closes it and does its job: the
     * archive, the book scan, similar books and the backup open their screens, sync and search go
     * to the shelf page as its actions, batch is ClickDispatcher(this, 13). Cover mode has no job.
     */
    fun showMenu(anchor: View) {
        val menu = BlBookrackMenuBinding.inflate(layoutInflater).root
        val popupWindow = PopupWindow(menu, -2, -2)
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        fun entry(id: Int, job: View.OnClickListener) =
            menu.findViewById<View>(id).setOnClickListener { popupWindow.dismiss(); job.onClick(it) }
        fun screen(id: Int, screen: Class<*>) = entry(id) { startActivity(Intent(context, screen)) }
        fun action(id: Int, code: Int) = entry(id) { (homepageViewModel as BlHomepageViewModel).emitBookshelfAction(code) }
        screen(R.id.br_menu_archive, BlArchiveListActivity::class.java)
        entry(R.id.br_menu_batch_process, ClickDispatcher(this, 13))
        screen(R.id.br_menu_book_import, BlBookScanActivity::class.java)
        action(R.id.br_menu_book_sync, BlHomepageViewModel.BOOKSHELF_SYNC)
        action(R.id.br_menu_search, BlHomepageViewModel.BOOKSHELF_SEARCH)
        screen(R.id.find_similar_book_cover, BlSimilarityBookActivity::class.java)
        screen(R.id.menu_backup, BlBookshelfBackupActivity::class.java)
        popupWindow.showAsDropDown(anchor)
    }

    override fun lazyLoad() {
        super.lazyLoad()
        val miOptionManager = AppProvider.getMiOptionManager()
        // Example: tabs with tids [1, 7] give three pages and titles, while [1, 2] or no tabs give
        // two.
        val shouldShowRamaTab =
            miOptionManager.getTabs().isNotEmpty() && miOptionManager.getTabs().any { it.tid == 7 }

        // totalTabs and the titles list must agree, because the adapter's page count and the
        // indicator's titles are built separately.
        val totalTabs = if (shouldShowRamaTab) 3 else 2
        val titles = if (shouldShowRamaTab) listOf(
            getString(R.string.book_store), getString(R.string.history), StringUtils.localize("追剧")
        ) else listOf(getString(R.string.book_store), getString(R.string.history))

        // The adapter is set only with an attached activity. The offscreen limit equals the page
        // count, so ViewPager2 keeps every page loaded beside the visible one.
        activity?.let {
            (mViewBinding as BlFragmentBookShelfMainBinding).viewPagerWrapper.viewPager2.adapter =
                BookShelfPagerAdapter(it, totalTabs)
        }
        (mViewBinding as BlFragmentBookShelfMainBinding).viewPagerWrapper.viewPager2.offscreenPageLimit =
            totalTabs

        MagicIndicatorBinder.bind(
            context,
            (mViewBinding as BlFragmentBookShelfMainBinding).magicIndicator,
            titles,
            (mViewBinding as BlFragmentBookShelfMainBinding).viewPagerWrapper.viewPager2
        )

        (mViewBinding as BlFragmentBookShelfMainBinding).viewPagerWrapper.viewPager2.registerOnPageChangeCallback(
            pageChangeCallback
        )
        (mViewBinding as BlFragmentBookShelfMainBinding).viewPagerWrapper.viewPager2.currentItem = 0
    }

    override fun onDestroyView() {
        (mViewBinding as BlFragmentBookShelfMainBinding).viewPagerWrapper.viewPager2.unregisterOnPageChangeCallback(
            pageChangeCallback
        )
        super.onDestroyView()
    }

    /**
     * Property initializers run at construction, so this exists before lazyLoad registers it.
     * Keeping one instance lets onDestroyView remove the same object.
     */
    private val pageChangeCallback = f_2(this, 3)

}
