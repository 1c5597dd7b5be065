/*
 * Builds a two-page category screen whose pages are CategoryFragment instances, each told which
 * category type to show. initialize applies the header, fills the tabs, wires the search icon and
 * chooses the host behaviour. Inside BlHomepageActivity the shared BlHomepageViewModel's
 * tab-select events drive the pager; elsewhere a back button closes the activity. lazyLoad reads
 * the tabs that initTabs filled and turns them into pages, indicator titles and the pager adapter.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.category.CategoryFragment
import app.dialog3.FragmentHolder
import app.tag.FragmentPageAdapter
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentCategoryMainBinding
import com.teltavik.reader.main.data.BlTalveTixTab
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import kotlinx.coroutines.launch
import ui.navigator.MagicIndicatorBinder

class CategoryMainFragment : BlBaseMVVMFragment() {

    /**
     * Built on first access by CategoryMainViewModelLazy, which here happens inside the collector
     * launched in initialize.
     */
    val viewModel: BlHomepageViewModel by lazy(CategoryMainViewModelLazy(this, FragmentHolder(this)))

    /**
     * Cleared at the start of lazyLoad, so a repeated call replaces the pages instead of adding
     * more.
     */
    val fragments = ArrayList<Fragment>()

    var tabs: ArrayList<BlTalveTixTab>? = null

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BlFragmentCategoryMainBinding.inflate(inflater, container, false)
    }

    override fun initialize(savedInstanceState: Bundle?) {
        val viewBinding = mViewBinding as BlFragmentCategoryMainBinding
        com.gyf.immersionbar.f_2.o(this, viewBinding.categoryHeaderView)
        initTabs()
        viewBinding.categoryMainSearchIcon.setOnClickListener(HomepageClickHandler(2))
        if (activity is BlHomepageActivity) {
            // The collector is tied to the view lifecycle and stops when the view is destroyed,
            // and each emitted value is used directly as a page index.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.goCategoryTabSelectEvent.collect {
                    viewBinding.viewpager.setCurrentItem(it)
                }
            }
        } else {
            viewBinding.actionbarBack.isVisible = true
            viewBinding.actionbarBack.setOnClickListener { activity?.finish() }
        }
    }

    override fun updateUiElements() {
    }

    override fun lazyLoad() {
        super.lazyLoad()
        fragments.clear()
        // With gender 2 the tabs hold tids 2 then 1, so this page gets ctype 2, and if tabs is
        // null the pages fall back to ctypes 1 and 2.
        val firstTabTid = tabs?.getOrNull(0)?.tid ?: 1
        fragments.add(
            CategoryFragment().apply {
                arguments = Bundle().apply {
                    putInt("intent_ctype", firstTabTid)
                }
            }
        )
        val secondTabTid = tabs?.getOrNull(1)?.tid ?: 2
        fragments.add(
            CategoryFragment().apply {
                arguments = Bundle().apply {
                    putInt("intent_ctype", secondTabTid)
                }
            }
        )
        val mAdapter = FragmentPageAdapter(this, fragments)
        val viewBinding = mViewBinding as BlFragmentCategoryMainBinding
        // Two tabs give a limit of 2, which keeps both pages alive when the user switches between
        // them.
        viewBinding.viewpager.offscreenPageLimit = tabs?.size ?: 1
        viewBinding.viewpager.adapter = mAdapter
        // Titles come from the same tab order as the fragments, so title i labels page i.
        MagicIndicatorBinder.bind(context, viewBinding.categoryMagicIndicator, tabs?.map { it.name }, viewBinding.viewpager)
        pageChangeCallback?.let { viewBinding.viewpager.unregisterOnPageChangeCallback(it) }
        val callback = androidx.viewpager2.adapter.f_2(this, 6)
        pageChangeCallback = callback
        viewBinding.viewpager.registerOnPageChangeCallback(callback)
        // Every load starts on the first tab.
        viewBinding.viewpager.setCurrentItem(0)
    }

    // The tab matching the user's gender setting comes first, the other one second.
    fun initTabs() {
        // A new list on each call, so a repeated initTabs never adds more than two tabs.
        tabs = arrayListOf()
        val talveTixTab = BlTalveTixTab()
        talveTixTab.name = if (AppProvider.userManager.gender == 2) getString(R.string.female) else getString(R.string.male)
        // The first tid is the raw gender value, while the second is 1 for gender 2 and 2
        // otherwise, so gender 1 gives tids 1 then 2.
        talveTixTab.tid = AppProvider.userManager.gender
        tabs?.add(talveTixTab)
        val talveTixTab3 = BlTalveTixTab()
        talveTixTab3.name = if (AppProvider.userManager.gender == 2) getString(R.string.male) else getString(R.string.female)
        talveTixTab3.tid = if (AppProvider.userManager.gender == 2) 1 else 2
        tabs?.add(talveTixTab3)
    }

}
