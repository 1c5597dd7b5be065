/*
 * Shows the open book's chapter list in a bottom sheet and starts the asynchronous load that fills
 * it. onCreateView builds the view, wires the click and scroll listeners, registers two
 * ChapterListCallback observers (type 0 for the chapter list, type 1 for night-mode changes), and
 * installs the layout manager and adapter. Only then does it call asyncFetchChapterList. The list
 * layout stays hidden behind a loading tip until the type 0 callback shows it or reports Empty.
 * The fragment, both callbacks and the scroll listener share binding and chapterAdapter.
 */
package com.teltavik.reader.main.mvvm.book.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import com.google.android.gms.internal.ads.gi
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlDialogBookChapterListBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.viewmodel.BlBookViewModel
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import com.teltavik.reader.main.mvvm.widget.BlSmartScrollLayoutManager
import app.audiobook.ui.BookShelfAdapter
import app.callbacks.ObserverWrapper
import app.core.ThemeManager
import util.ThemeColors
import dialog.BaseBottomSheetFragment
import loading.LoadingTipState

class BlBookChapterListFragment : BaseBottomSheetFragment() {

    /**
     * Assigned in onCreateView and null before it; every later use goes through safe calls, so
     * callbacks and applyThemeColors do nothing without it.
     */
    var binding: BlDialogBookChapterListBinding? = null

    val viewModel by activityViewModels<BlBookViewModel>()
    /**
     * Resolved on first read in onCreateView, where it is cast to BlAppViewModel?; a null value
     * skips the night-mode observer.
     */
    val appViewModelLazy: Lazy<Any?> = lazy { AppProvider.appViewModel }
    /**
     * Null until onCreateView creates it; ChapterListCallback and ChapterListScrollListener read
     * it here and skip their adapter work while it is null.
     */
    var chapterAdapter: BookShelfAdapter? = null

    override fun onCreateView(background: View): View {
        // Inflated with no parent; the view is returned as the sheet content.
        val view = LayoutInflater.from(context).inflate(R.layout.bl_dialog_book_chapter_list, null)

        val binding = BlDialogBookChapterListBinding.bind(view)
        this.binding = binding

        val recyclerView = binding.rvChapterList

        // The same listener class serves three views, told apart by code: 0 for the close icon, 1
        // for the order view, 2 for the floating action button.
        binding.ivClose.setOnClickListener(ChapterListClickListener(this, 0))
        recyclerView.setNestedScrollingEnabled(true)
        recyclerView.setHandleDrawable(R.drawable.bl_common_icon_fastscroll)
        recyclerView.addOnScrollListener(ChapterListScrollListener(binding, this))

        binding.llOrderView.setOnClickListener(ChapterListClickListener(this, 1))
        binding.floatingAction.setOnClickListener(ChapterListClickListener(this, 2))

        // Observed with this fragment as lifecycle owner; type 0 turns each delivered ChapterList
        // into adapter items.
        viewModel.mAsyncChapterListLiveData.observe(this, ObserverWrapper(ChapterListCallback(this, 0), 2))

        val appViewModel = appViewModelLazy.value as BlAppViewModel?
        appViewModel?.mUpdateNightModeLiveData?.observe(this, ObserverWrapper(ChapterListCallback(this, 1), 2))

        // Hidden behind the Loading tip until the type 0 callback shows it or switches the tip to
        // Empty.
        this.binding?.clChapterList?.setVisibility(View.GONE)
        this.binding?.loadedTip?.setLoadingTip(LoadingTipState.Loading)

        this.binding?.rvChapterList?.setLayoutManager(BlSmartScrollLayoutManager(requireContext()))
        // Created before the fetch, so the callback finds a non-null adapter to fill.
        val adapter = BookShelfAdapter(2)
        chapterAdapter = adapter
        this.binding?.rvChapterList?.setAdapter(adapter)


        applyThemeColors()
        chapterAdapter?.searchKey = gi(this, 17)

        // Called last, once the observers, layout manager, adapter and theme colors are in place.
        viewModel.asyncFetchChapterList()

        return view
    }

    /**
     * Runs at creation and again from the night-mode callback, reading colors from ThemeManager
     * each time so the button follows the current theme.
     */
    fun applyThemeColors() {
        val themeManager = CommonProvider.getThemeManager() as ThemeManager
        val baseColor = ThemeColors.getColor(R.color.theme_color_background, themeManager.context)
        // Half-transparent theme background for the floating button
        val transparentColor = Color.argb(128, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))
        binding?.floatingAction?.backgroundTintList = ColorStateList.valueOf(transparentColor)
        // SRC_ATOP keeps the icon's shape but paints it in the primary text color.
        binding?.floatingAction?.drawable?.colorFilter = PorterDuffColorFilter(
            (CommonProvider.getThemeManager() as ThemeManager).getThemeTextPrimary(), PorterDuff.Mode.SRC_ATOP
        )
    }
}
