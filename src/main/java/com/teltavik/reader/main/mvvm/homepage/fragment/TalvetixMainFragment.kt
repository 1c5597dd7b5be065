/*
 * Hosts the book mall tab pages in a ViewPager2, binds a tab indicator to the page titles, and
 * wires the search, VIP and history controls in the collapsing header. initialize() starts a
 * lifecycle-bound collector, observes rewarded-ad verification, prepares the bookshelf, sets up
 * the header and listeners, and calls setupTabs(). The pager adapter is kept in a nullable field:
 * setupTabs() builds it only when it is null, and onDestroyView() tears it down, so every new view
 * gets fresh pages. onResume() refreshes the VIP entry visibility and the search hint each time
 * the fragment comes back.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.i2
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.f_2
import com.gyf.immersionbar.ImmersionBar
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlFragmentTalveTixMainNewBinding
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlTalvetixMainViewModel
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import app.core.AppEnvironment as AppComplianceConfig
import app.core.UserPreferences
import app.dialog3.FragmentHolder
import id.StringUtils
import ui.navigator.MagicIndicatorBinder
import kotlinx.coroutines.launch
import app.reading.menu.FunctionObserver
import app.tag.FragmentPageAdapter

class TalvetixMainFragment : BlBaseMVVMFragment() {

    override val mViewModel: BlTalvetixMainViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(this)[BlTalvetixMainViewModel::class.java]
    }

    /**
     * Lazy, so the provider runs on first access and not at construction; by then holder, which is
     * declared below, is already set.
     */
    @get:JvmName("homepageViewModelLazy") private val homepageViewModel by lazy {
        TalvetixHomepageViewModelProvider(this, holder).invoke() as BlHomepageViewModel
    }

    private val holder = FragmentHolder(this)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        return BlFragmentTalveTixMainNewBinding.inflate(inflater, container, false)
    }

    /**
     * The order matters: listeners and padding are set on the binding before setupTabs(), so the
     * pager and indicator attach to a fully set-up header.
     */
    override fun initialize(savedInstanceState: Bundle?) {
        // Launched on the view lifecycle scope, so the collector is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            collectWhenStarted()
        }
        BlRewardedAdManager.getInstance().mAdRewardedVerifyLiveData.observe(viewLifecycleOwner, FunctionObserver(i2(this, 8), 0))
        (mViewModel as BlTalvetixMainViewModel).initBookShelf(requireActivity())
        (getMViewBinding() as BlFragmentTalveTixMainNewBinding).run {
            ImmersionBar.setTitleBar(this@TalvetixMainFragment, appBarLayout)
            searchLayout.visibility = View.VISIBLE
            searchIcon.visibility = View.GONE
            // The bottom padding equals the status bar height, or 0 when the fragment has no
            // activity.
            viewPager.setPadding(0, 0, 0, activity?.let { ImmersionBar.getStatusBarHeight(it) } ?: 0)
            appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this@TalvetixMainFragment, 0))
            searchIcon.setOnClickListener(TalvetixMainClickListener(this@TalvetixMainFragment, 0))
            searchView.setOnClickListener(TalvetixMainClickListener(this@TalvetixMainFragment, 1))
            searchEditText.setOnClickListener(TalvetixMainClickListener(this@TalvetixMainFragment, 2))
            getVipView.setOnClickListener(TalvetixMainClickListener(this@TalvetixMainFragment, 3))
            historyView.setOnClickListener(IndexedClickListener(1))
        }
        setupTabs()
    }

    override fun updateUiElements() {
    }

    /**
     * The page-change callback is unregistered and the adapter detached before
     * super.onDestroyView(), so the pager keeps no references to the old view. Resetting
     * pagerAdapter to null lets setupTabs() build a new adapter for the next view.
     */
    override fun onDestroyView() {
        (getMViewBinding() as BlFragmentTalveTixMainNewBinding).run {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            viewPager.adapter = null
        }
        // The adapter's fragment list is emptied before the reference is dropped.
        pagerAdapter?.fragments = emptyList()
        pagerAdapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (getMViewBinding() as BlFragmentTalveTixMainNewBinding).getVipView.visibility =
            if (!(CommonProvider.getAppConfigManager() as AppComplianceConfig).isAdComplianceRequired) {
                View.VISIBLE
            } else {
                View.GONE
            }
        updateSearchTip()
    }

    var pagerAdapter: FragmentPageAdapter? = null
    fun getHomepageViewModel(): BlHomepageViewModel {
        return homepageViewModel
    }

    /**
     * Runs only when no adapter exists. It sizes the pager, attaches the adapter and callback,
     * binds the indicator to the tab names in the view model's order, then picks the start page.
     */
    fun setupTabs() {
        if (pagerAdapter == null) {
            pagerAdapter =
                FragmentPageAdapter(this, (mViewModel as BlTalvetixMainViewModel).fragmentList)

            (getMViewBinding() as BlFragmentTalveTixMainNewBinding).run {
                viewPager.run {
                    // The offscreen limit equals the page count, so every tab stays created once
                    // the pager is laid out.
                    offscreenPageLimit = (mViewModel as BlTalvetixMainViewModel).fragmentList.size
                    adapter = pagerAdapter
                    registerOnPageChangeCallback(pageChangeCallback)
                }

                MagicIndicatorBinder.bind(
                    context, magicIndicator,
                    (mViewModel as BlTalvetixMainViewModel).talveTixTabs.map { it.name },
                    viewPager
                )

                // The start tab is 1 when the send-ad-info preference is on, otherwise 0. It is
                // applied without smooth scrolling, and only when it differs from the current
                // item.
                val indexClickPay =
                    if ((CommonProvider.getPreferenceManager() as UserPreferences).isSendAdInfoEnabled) 1 else 0
                if (indexClickPay != viewPager.currentItem) {
                    viewPager.setCurrentItem(indexClickPay, false)
                }
            }
        }
    }

    /**
     * 获取搜索提示文本的方法
     */
    fun updateSearchTip() {
        (mViewModel as BlTalvetixMainViewModel).getNextSearchTip()
        // getNextSearchTip() runs first, so the tip read here is the advanced one. When it is null
        // or empty, the existing hint is kept.
        if ((mViewModel as BlTalvetixMainViewModel).searchTip.isNullOrEmpty()) return
        (getMViewBinding() as BlFragmentTalveTixMainNewBinding).searchEditText.hint =
            StringUtils.toDisplayText((mViewModel as BlTalvetixMainViewModel).searchTip)
    }


    /**
     * This callback instance is kept in a field so the same object is both registered and later
     * unregistered.
     */
    private val pageChangeCallback = f_2(this, 5)
}
