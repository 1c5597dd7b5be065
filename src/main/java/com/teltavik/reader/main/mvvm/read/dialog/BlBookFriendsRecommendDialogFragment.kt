/*
 * Shows a bottom sheet with a horizontal list of book recommendations, backed by the
 * activity-scoped BlReadingViewModel. onCreateContentView binds the layout and wires the close,
 * exit-reading and switch-book actions. It also starts observing mDialogBookwormLiveData, with the
 * fragment itself as the lifecycle owner. When the sheet is hidden or collapsed while
 * recommendRefreshed is false, onStateChanged asks the view model to refresh the recommendation
 * list.
 */
package com.teltavik.reader.main.mvvm.read.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.i2
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlDialogBookFriendsRecommendBinding
import com.teltavik.reader.main.mvvm.homepage.fragment.SpacingItemDecoration
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import dialog.BaseBottomSheetFragment
import h5.BookFriendsAdapter
import app.reading.menu.FunctionObserver
import app.ui.touch.TouchDismissListener

class BlBookFriendsRecommendDialogFragment : BaseBottomSheetFragment() {
    /**
     * Scoped to the host activity, so this sheet shares reading state with the reader screen and
     * the other reading dialogs.
     */
    val viewModelLazy: BlReadingViewModel by activityViewModels()

    var binding: BlDialogBookFriendsRecommendBinding? = null
    /**
     * Checked in onStateChanged: while it is false, every hide or collapse requests a refresh.
     */
    @JvmField var recommendRefreshed = false
    var adapter: BookFriendsAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets the dialog window extend past the screen's layout limits; the flag is added before
        // the base class runs its own view setup.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateContentView(rootView: View): View {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.bl_dialog_book_friends_recommend, null)
        binding = BlDialogBookFriendsRecommendBinding.bind(contentView)
        rootView.setOnTouchListener(TouchDismissListener(this, 1))
        binding?.rvBooks?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Converts 12 dp to pixels so the gap between books scales with screen density, e.g. 36 px
        // at a density of 3.
        val spacing = CommonProvider.getDisplayMetricsManager().dpToPx(12f)
        binding?.rvBooks?.addItemDecoration(SpacingItemDecoration(spacing, -1))
        binding?.ivClose?.setOnClickListener(BookFriendsRecommendClickListener(this, 0))
        binding?.tvExitReading?.setOnClickListener(BookFriendsRecommendClickListener(this, 1))
        binding?.tvSwitchBook?.setOnClickListener(BookFriendsRecommendClickListener(this, 2))
        viewModelLazy.mDialogBookwormLiveData.observe(this, FunctionObserver(i2(this, 9), 0.toShort()))
        return contentView
    }

    override fun onStateChanged(newState: Int, bottomSheet: View) {
        if ((newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED)
            && !recommendRefreshed
        ) {
            viewModelLazy.notifyRefreshRecommendBookList(1)
        }
    }
}
