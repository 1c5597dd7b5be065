/*
 * Builds the same two-tab scan screen as the book scanner, but for font files. Both tabs are
 * limited to ttf and receive SCAN_TYPE 1, which in BlPhoneDirFragment switches the add button to
 * the typeface label. initToolBar inflates the tab strip into the toolbar, and initialize then
 * binds it to the pager together with the titles. addObserver launches a typeface-specific
 * collector on the activity's lifecycle scope.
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
import scan.TypefaceScanLifecycleCollector
import app.scan.ScanTipsCallback
import app.core.AppStateManager
import app.core.UserPreferences
import app.tag.FragmentPageAdapter
import ui.navigator.MagicIndicatorBinder
import dialog.DialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BlTypefaceScanActivity : BlBaseMVVMActivity<BlActivityLocalScanBinding, BlLocalViewModel>() {
    /**
     * Pages in tab order, scan first and directory second. FragmentPageAdapter receives this list,
     * so it must be complete before setAdapter.
     */
    val fragments = ArrayList<Fragment>()
    var tabTitles: MutableList<String> = ArrayList()
    /**
     * Set only when the action container inflates; otherwise MagicIndicatorBinder receives null.
     */
    var magicIndicator: BlMagicIndicator? = null
    var tipsBinding: BlScanningBookTipsTopBinding? = null

    @Suppress("UNCHECKED_CAST")
    override fun addObserver() {
        super.addObserver()
        // Cancelled together with lifecycleScope when the activity is destroyed.
        lifecycleScope.launch(block = TypefaceScanLifecycleCollector(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun initToolBar(toolbarBinding: BlCommonToolbarBinding?) {
        toolbarBinding?.titleView?.visibility = View.GONE
        super.initToolBar(toolbarBinding)
        //在action_container中加载tab布局并获取magic_indicator
        toolbarBinding?.actionbarContainer?.apply {
            layoutResource = R.layout.bl_common_xttab
            magicIndicator = inflate()?.findViewById(R.id.magic_indicator)
            visibility = View.VISIBLE
        }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // With two pages, a limit of 2 keeps the unseen tab attached.
        mViewBinding.viewPagerContent.offscreenPageLimit = 2
        val pager = mViewBinding.viewPagerContent
        // The pages are cleared first so that a repeated initialize does not append a second pair
        // of pages.
        fragments.clear()
        tabTitles.clear()
        tabTitles = mutableListOf(getString(R.string.book_scan),getString(R.string.book_directory))

        val fileType = arrayOf("ttf")
        val wifiFragment =  BlPhoneScanFragment()
        val args1 = Bundle()
        args1.putStringArray("FILE_TYPE", fileType)
        // 1 marks font mode for the scan tab, as it does for the directory tab below.
        args1.putInt("SCAN_TYPE", 1)
        wifiFragment.setArguments(args1)
        fragments.add(wifiFragment)

        val sharedPreferencesUtil = CommonProvider.getPreferenceManager() as UserPreferences

        // Starting folder for the directory tab. If FILE_PATH ends up null, BlPhoneDirFragment
        // falls back to the external storage root.
        val path = sharedPreferencesUtil.directory
        val fileType2 = arrayOf("ttf")
        val dirFragment = BlPhoneDirFragment()
        val args2 = w.b("FILE_PATH", path)
        args2.putStringArray("FILE_TYPE", fileType2)
        args2.putInt("SCAN_TYPE", 1)
        dirFragment.setArguments(args2)
        fragments.add(dirFragment)

        pager.setAdapter(FragmentPageAdapter(this, fragments))

        MagicIndicatorBinder.bind(this, magicIndicator!!, tabTitles, mViewBinding.viewPagerContent)

        mViewBinding.viewPagerContent.registerOnPageChangeCallback(f_2(this, 8))
    }

    fun observeAppState(taskType: Int) {
        // The trailing 1 matches this screen's SCAN_TYPE.
        DialogUtils.observe(this, (CommonProvider.getAppStateManager() as AppStateManager).isPartitionedStorage,  ScanTipsCallback(this, taskType, 1))
    }


    companion object {
        @JvmField
        val defaultScanType = 0
    }
}
