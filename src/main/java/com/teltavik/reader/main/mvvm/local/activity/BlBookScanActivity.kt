/*
 * Sets up a two-tab screen for finding book files. The first tab scans the device, and the second
 * browses folders starting from the directory saved in user preferences. Both tabs are limited to
 * txt and ttb files and get SCAN_TYPE 0. initToolBar hides the title and inflates the tab strip
 * into the toolbar, and initialize later passes the resulting magicIndicator, the titles and the
 * pager to MagicIndicatorBinder. addObserver starts a lifecycle-bound collector.
 */
package com.teltavik.reader.main.mvvm.local.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.w
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.f_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator
import com.teltavik.reader.databinding.BlActivityLocalScanBinding
import com.teltavik.reader.databinding.BlCommonToolbarBinding
import com.teltavik.reader.databinding.BlScanningBookTipsTopBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.local.fragment.BlPhoneDirFragment
import com.teltavik.reader.main.mvvm.local.fragment.BlPhoneScanFragment
import com.teltavik.reader.main.mvvm.local.viewmodel.BlLocalViewModel
import scan.BookScanLifecycleCollector
import app.scan.ScanTipsCallback
import app.core.AppStateManager
import app.core.UserPreferences
import app.tag.FragmentPageAdapter
import ui.navigator.MagicIndicatorBinder
import dialog.DialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BlBookScanActivity : BlBaseMVVMActivity<BlActivityLocalScanBinding, BlLocalViewModel>() {
    /**
     * Pager pages in tab order: index 0 is the scan tab and index 1 the directory tab, matching
     * the order of tabTitles.
     */
    val fragments = ArrayList<Fragment>()
    var tabTitles: MutableList<String> = ArrayList()
    /**
     * Assigned only in initToolBar. It stays null if the toolbar binding or its action container
     * is null, and it is passed to MagicIndicatorBinder as is.
     */
    var magicIndicator: BlMagicIndicator? = null
    var tipsBinding: BlScanningBookTipsTopBinding? = null

    @Suppress("UNCHECKED_CAST")
    override fun addObserver() {
        super.addObserver()
        // Launched in lifecycleScope, so the collector is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(block = BookScanLifecycleCollector(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun initToolBar(toolbarBinding: BlCommonToolbarBinding?) {
        toolbarBinding?.titleView?.visibility = View.GONE
        super.initToolBar(toolbarBinding)
        //在action_container中加载tab布局并获取magic_indicator
        toolbarBinding?.actionbarContainer?.apply {
            // Set before inflate() so that the tab strip is what fills the action container.
            layoutResource = R.layout.bl_common_xttab
            magicIndicator = inflate()?.findViewById(R.id.magic_indicator)
            visibility = View.VISIBLE
        }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // With two pages, a limit of 2 keeps both fragments alive while the user switches tabs.
        mViewBinding.viewPagerContent.offscreenPageLimit = 2
        val pager = mViewBinding.viewPagerContent
        fragments.clear()
        tabTitles.clear()
        // Replaced with a fresh list whose order must match the fragments list.
        tabTitles = mutableListOf(getString(R.string.book_scan),getString(R.string.book_directory))

        val fileType = arrayOf("txt", "ttb")
        val wifiFragment =  BlPhoneScanFragment()
        val args1 = Bundle()
        args1.putStringArray("FILE_TYPE", fileType)
        args1.putInt("SCAN_TYPE", 0)
        wifiFragment.setArguments(args1)
        fragments.add(wifiFragment)

        val sharedPreferencesUtil = CommonProvider.getPreferenceManager() as UserPreferences

        // Starting folder for the directory tab. If FILE_PATH ends up null, BlPhoneDirFragment
        // falls back to the external storage root.
        val path = sharedPreferencesUtil.directory
        val fileType2 = arrayOf("txt", "ttb")
        val dirFragment = BlPhoneDirFragment()
        val args2 = w.b("FILE_PATH", path)
        args2.putStringArray("FILE_TYPE", fileType2)
        args2.putInt("SCAN_TYPE", 0)
        dirFragment.setArguments(args2)
        fragments.add(dirFragment)

        pager.setAdapter(FragmentPageAdapter(this, fragments))

        MagicIndicatorBinder.bind(this, magicIndicator!!, tabTitles, mViewBinding.viewPagerContent)

        mViewBinding.viewPagerContent.registerOnPageChangeCallback(f_2(this, 7))
    }

    /**
     * The trailing 0 matches this screen's SCAN_TYPE; the typeface screen passes 1.
     */
    fun observeAppState(taskType: Int) {
        DialogUtils.observe(this, (CommonProvider.getAppStateManager() as AppStateManager).isPartitionedStorage,  ScanTipsCallback(this, taskType, 0))
    }


    companion object {
        @JvmField
        val defaultScanType = 0
    }
}
