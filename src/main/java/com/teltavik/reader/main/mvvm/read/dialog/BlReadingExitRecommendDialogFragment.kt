/*
 * Shows a bottom sheet of ranked book recommendations next to close, switch-more, exit-reading and
 * continue-reading actions, backed by the activity-scoped BlReadingViewModel. onCreateContentView
 * binds the layout, wires those actions and observes mExitRecommendBookListLiveData, with the
 * fragment as the lifecycle owner. Hiding or collapsing the sheet asks the view model to refresh
 * recommendations as long as recommendRefreshed is still false.
 */
package com.teltavik.reader.main.mvvm.read.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.i2
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlDialogReadingExitRecommendBinding
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import dialog.BaseBottomSheetFragment
import app.reading.menu.FunctionObserver
import app.popup2.BookRankAdapter
import app.ui.touch.TouchDismissListener

class BlReadingExitRecommendDialogFragment : BaseBottomSheetFragment() {
    val viewModelLazy: BlReadingViewModel by activityViewModels()

    var binding: BlDialogReadingExitRecommendBinding? = null
    @JvmField var recommendRefreshed = false
    var adapter: BookRankAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Added before calling super so the window flag is already in place when the base class
        // sets up the view.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateContentView(rootView: View): View {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.bl_dialog_reading_exit_recommend, null)
        binding = BlDialogReadingExitRecommendBinding.bind(contentView)
        rootView.setOnTouchListener(TouchDismissListener(this, 3))

        binding?.closeIcon?.setOnClickListener(ReadingExitRecommendClickListener(this, 0))
        binding?.switchMoreBookText?.setOnClickListener(ReadingExitRecommendClickListener(this, 1))
        binding?.exitReadingText?.setOnClickListener(ReadingExitRecommendClickListener(this, 2))
        binding?.readContinueText?.setOnClickListener(ReadingExitRecommendClickListener(this, 3))

        viewModelLazy.mExitRecommendBookListLiveData.observe(
            this,
            FunctionObserver(i2(this, 11), 0.toByte(), 0.toByte())
        )

        return contentView
    }

    override fun onStateChanged(newState: Int, bottomSheet: View) {
        // Both hidden and collapsed count, and the check runs on every such state change, so
        // several refreshes can follow while the flag stays false.
        if ((newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED)
            && !recommendRefreshed
        ) {
            viewModelLazy.notifyRefreshRecommendBookList()
        }
    }
}
