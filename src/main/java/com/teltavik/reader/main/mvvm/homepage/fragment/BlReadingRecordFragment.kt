/*
 * Shows the reading-record list and lets the user switch it into a batch mode with a top bar and a
 * bottom bar laid over the activity window. initialize reads the launch arguments and starts
 * collecting the shared shelf view model's event flow. onResume runs a task through the book
 * manager unless batch mode is on. setBatchMode flips the adapter's list mode and the homepage
 * view-model flags, and creates the two bars on first use. updateBatchButtons then keeps their
 * enabled state, count title and select-all label in step with the adapter's selection, and
 * updateEmptyTip fills the empty-state view with an action chosen by isFilterDrama.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.gyf.immersionbar.a_2
import com.google.android.play.core.appupdate.c_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlBookrackBatchTopViewBinding
import com.teltavik.reader.databinding.BlFragmentReadingRecordBinding
import com.teltavik.reader.databinding.BlReadingRecordBatchBottomBinding
import com.teltavik.reader.databinding.BlReadingRecordSyncBottomBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlBookShelfViewModel
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel

import app.popup2.BookRankAdapter
import app.dialog3.FragmentHolder
import app.ui.common.TipDialog
import androidx.compose.foundation.lazy.staggeredgrid.h_2
import id.StringUtils
import kotlinx.coroutines.launch
import text.LogBuilder

class BlReadingRecordFragment : BlBaseMVVMFragment() {

    /**
     * activityViewModels shares one instance with the hosting activity and its other fragments, so
     * flags set here, such as isNeedSyncReadRecord, are visible to them.
     */
    override val mViewModel: BlBookShelfViewModel by activityViewModels()
    /**
     * The initializer reads viewLifecycleOwner, so the first access must happen while the
     * fragment's view exists.
     */
    val homepageViewModel: BlHomepageViewModel by lazy(HomepageViewModelInitializer(this, FragmentHolder(this)))
    /**
     * Both bars stay null until the first setBatchMode call; after that the same views are reused
     * on every toggle.
     */
    var mBatchBottomBinding: BlReadingRecordBatchBottomBinding? = null
    var mBatchTopBinding: BlBookrackBatchTopViewBinding? = null
    var mAdapter: BookRankAdapter? = null
    var mSyncBottomBinding: BlReadingRecordSyncBottomBinding? = null
    /**
     * Read from the "intent_filter_drama" argument; it only decides which label and listener
     * updateEmptyTip puts on the empty view.
     */
    var isFilterDrama = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BlFragmentReadingRecordBinding.inflate(inflater, container, false)
    }

    override fun initialize(savedInstanceState: Bundle?) {
        (mViewBinding as BlFragmentReadingRecordBinding).rvLoadedTip.setBackgroundType(-1)
        // A missing arguments bundle and a missing key both give false.
        mViewModel.isNeedSyncReadRecord = arguments?.getBoolean("isNeedSyncReadRecord", false) ?: false
        isFilterDrama = arguments?.getBoolean("intent_filter_drama", false) ?: false
        // Collection runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed and started again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.eventFlow.collect(ReadingRecordEventCollector(this@BlReadingRecordFragment))
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        context
    }

    override fun onResume() {
        super.onResume()
        // A null adapter also passes, because null != true; the task is skipped only while the
        // adapter is in list mode.
        if (mAdapter?.listMode != true) {
            AppProvider.getMiBookManager().runTask(ReadingRecordTask(this, 1))
        }
    }

    /**
     * An empty list always blocks with a toast, and with isFromDelete an empty selection blocks
     * too. For example, with 5 items and 0 selected it returns true when isFromDelete is false and
     * false when it is true.
     */
    fun canBatchAction(isFromDelete: Boolean): Boolean {
        if (((mAdapter?.dataList as List<*>?)?.size ?: 0) <= 0) {
            TipDialog.showSystemToast(context, getString(R.string.none_actionable_books))
            return false
        } else {
            if (isFromDelete && ((mAdapter?.differOrSelected as Collection<*>?)?.size ?: 0) <= 0) {
                TipDialog.showSystemToast(context, getString(R.string.none_actionable_books))
                return false
            } else {
                return true
            }
        }
    }

    fun setBatchMode(isBatchMode: Boolean) {
        // Only entering batch mode is checked; leaving it always goes ahead.
        if (isBatchMode && !canBatchAction(false)) {
            return
        }
        homepageViewModel?.let {

            // batchType becomes 0 in batch mode and 1 otherwise, and the shelf stops scrolling
            // while batch mode is on.
            it.setBatchType(if (!isBatchMode) {
                1
            } else {
                0
            })
        }
        homepageViewModel?.let {

            it.setBookshelfScrollable(!isBatchMode)
        }
        mAdapter?.apply {
            listMode = isBatchMode
            notifyDataSetChanged()
        }
        // Both bars are inflated together and added to the window as overlays, each with
        // MATCH_PARENT width and WRAP_CONTENT height; gravity 80 (Gravity.BOTTOM) pins the bottom
        // bar to the bottom of the window.
        if (mBatchTopBinding == null || mBatchBottomBinding == null) {
            mBatchBottomBinding = BlReadingRecordBatchBottomBinding.bind(View.inflate(context, R.layout.bl_reading_record_batch_bottom, null))
            BlBookrackBatchTopViewBinding.bind(View.inflate(context, R.layout.bl_bookrack_batch_top_view, null)).also {
                mBatchTopBinding = it
                it.topViewLayout.setPadding(0, a_2.a(requireContext(), "status_bar_height"), 0, 0)
                // This compares exact classes, so a subclass of BlHomepageActivity does not get
                // the background image.
                if (activity?.javaClass == BlHomepageActivity::class.java) {
                    mBatchTopBinding?.backgroundImage?.alpha = if (AppProvider.getThemeManager().isNightMode()) 0.0f else 1.0f
                    mBatchTopBinding?.backgroundImage?.visibility = View.VISIBLE
                }
                activity?.window?.addContentView(mBatchTopBinding?.root, FrameLayout.LayoutParams(-1, -2))
                activity?.window?.addContentView(mBatchBottomBinding?.root, FrameLayout.LayoutParams(-1, -2, 80))
                mBatchTopBinding?.bpDone?.setOnClickListener(ReadingRecordClickListener2(this, 0))
                mBatchBottomBinding?.selectAllView?.setOnClickListener(ReadingRecordClickListener2(this, 2))
                mBatchBottomBinding?.deleteView?.setOnClickListener(ReadingRecordClickListener2(this, 3))
                mBatchBottomBinding?.addBookstoreView?.setOnClickListener(ReadingRecordClickListener2(this, 4))
            }
        }
        // Every toggle, on or off, clears the selection before the buttons are refreshed.
        mAdapter?.setAllSelected(false)
        updateBatchButtons()
        if (isBatchMode) {
            // Entering batch mode closes the sync bar by simulating a tap, so the close button's
            // own listener does that work.
            mSyncBottomBinding?.syncClose?.performClick()
        }
        c_2.s(1, context, mBatchTopBinding?.root, isBatchMode)
        c_2.s(0, context, mBatchBottomBinding?.root, isBatchMode)
    }

    /**
     * Called on theme change: the batch top background is hidden (alpha 0) at night and opaque by
     * day.
     */
    override fun updateUiElements() {
        mBatchTopBinding?.backgroundImage?.alpha = if (AppProvider.getThemeManager().isNightMode()) 0.0f else 1.0f
    }

    override fun onDestroy() {
        (mBatchTopBinding?.root?.parent as? ViewGroup)?.removeView(mBatchTopBinding?.root)
        (mBatchBottomBinding?.root?.parent as? ViewGroup)?.removeView(mBatchBottomBinding?.root)
        mBatchTopBinding = null
        mBatchBottomBinding = null
        super.onDestroy()
    }

    fun updateBatchButtons() {
        if (mBatchBottomBinding != null) {
            // Delete is enabled only with at least one selection, while add-to-bookstore depends
            // on hasSelectableItems instead.
            val selectedSize = (mAdapter?.differOrSelected as Collection<*>?)?.size ?: 0
            if (selectedSize > 0) {
                mBatchBottomBinding?.deleteView?.alpha = 1.0f
                mBatchBottomBinding?.deleteView?.isEnabled = true
            } else {
                mBatchBottomBinding?.deleteView?.alpha = 0.6f
                mBatchBottomBinding?.deleteView?.isEnabled = false
            }
            if (mAdapter?.hasSelectableItems() == true) {
                mBatchBottomBinding?.addBookstoreView?.alpha = 1.0f
                mBatchBottomBinding?.addBookstoreView?.isEnabled = true
            } else {
                mBatchBottomBinding?.addBookstoreView?.alpha = 0.6f
                mBatchBottomBinding?.addBookstoreView?.isEnabled = false
            }
            mBatchBottomBinding?.deleteText?.let {

                LogBuilder.setJoinedText(getString(R.string.cd_delete), if (selectedSize > 0) h_2.h(selectedSize, "(", ")") else "", it)
            }
            mBatchTopBinding?.bpTitle?.text = StringUtils.convert("\u5df2\u9009\u62e9${selectedSize}\u672c\u4e66")
            // For example, 4 of 4 selected gives true and the label switches to cancel-select-all.
            // An empty list with nothing selected also gives true, since 0 >= 0.
            val isSelectAll = selectedSize >= ((mAdapter?.dataList as List<*>?)?.size ?: 0)
            mBatchBottomBinding?.selectAllText?.text = getString(
                    if (isSelectAll) {
                        R.string.cancel_select_all
                    } else {
                        R.string.select_all
                    }
            )
            mBatchBottomBinding?.selectAllIcon?.setImageResource(
                    if (isSelectAll) {
                        R.drawable.bl_icon_batch_unselect_all
                    } else {
                        R.drawable.bl_icon_batch_select_all
                    }
            )
        }
    }

    fun updateEmptyTip() {
        loadingTipEmpty(getString(R.string.no_reading_record), (mViewBinding as BlFragmentReadingRecordBinding).rvLoadedTip)
        // Both branches show the action text; only its label and click listener differ.
        if (isFilterDrama) {
            (mViewBinding as BlFragmentReadingRecordBinding).rvLoadedTip.getButtonOperate().apply {
                text = StringUtils.convert("\u627e\u6f2b\u5267")
                visibility = View.VISIBLE
                setOnClickListener(TipClickListener(0))
            }
        } else {
            (mViewBinding as BlFragmentReadingRecordBinding).rvLoadedTip.getButtonOperate().apply {
                text = getString(R.string.go_book_mall)
                visibility = View.VISIBLE
                setOnClickListener(ReadingRecordClickListener2(this@BlReadingRecordFragment, 1))
            }
        }
    }

}
