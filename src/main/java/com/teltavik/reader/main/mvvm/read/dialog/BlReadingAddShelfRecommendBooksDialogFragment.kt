/*
 * Shows a bottom sheet that offers to add the current book to the shelf, together with recommended
 * books from the activity-scoped BlReadingViewModel. onCreateContentView binds the layout and
 * wires the switch-more, exit and add-to-shelf actions. It also observes
 * mExitRecommendBookListLiveData and fills in the cover and prompt when the view model holds a
 * book. requestExitRecommendBooks uses the progress bar's visibility as an in-flight flag before
 * asking the view model for more books. Hiding or collapsing the sheet requests a recommendation
 * refresh while recommendRefreshed is false.
 */
package com.teltavik.reader.main.mvvm.read.dialog

import com.teltavik.reader.main.mvvm.read.widget.BlReadActivityCallback
import kotlinx.coroutines.delay
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.i2
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlDialogReadingExitAddShelfRecommendBinding
import com.teltavik.reader.main.application.AppConfig
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import dialog.BaseBottomSheetFragment
import id.StringUtils
import app.reading.menu.FunctionObserver
import app.shelf.recommend.RecommendBookAdapter
import app.ui.touch.TouchDismissListener

class BlReadingAddShelfRecommendBooksDialogFragment : BaseBottomSheetFragment() {

    private val viewModelLazy: BlReadingViewModel by activityViewModels()
    var binding: BlDialogReadingExitAddShelfRecommendBinding? = null
    var adapter: RecommendBookAdapter? = null

    var recommendRefreshed = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateContentView(rootView: View): View {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.bl_dialog_reading_exit_add_shelf_recommend, null)
        binding = BlDialogReadingExitAddShelfRecommendBinding.bind(contentView)
        rootView.setOnTouchListener(TouchDismissListener(this, 2))

        binding?.rlSwitchMore?.setOnClickListener(AddShelfRecommendClickListener(this, 0))
        binding?.tvSwitchMore?.setOnClickListener(AddShelfRecommendClickListener(this, 1))
        binding?.tvExitReading?.setOnClickListener(AddShelfRecommendClickListener(this, 2))
        binding?.tvAddShelf?.setOnClickListener(AddShelfRecommendClickListener(this, 3))

        viewModelLazy.mExitRecommendBookListLiveData.observe(
            this,
            FunctionObserver(i2(this, 10), 0.toByte(), false)
        )

        // Read once when the view is built; if there is no current book, the cover and prompt are
        // left as inflated.
        val book = viewModelLazy.book
        if (book != null) {
            binding?.let {
                it.ivBookCover.loadCover(book.cover)
                // Builds a prompt meaning "add 《name》 to the bookshelf" and passes it through
                // StringUtils.convert before display.
                it.tvBookName.text = StringUtils.convert("将《" + book.bookName + "》加入书架")
            }
        }

        return contentView
    }

    override fun onStateChanged(newState: Int, bottomSheet: View) {
        if ((newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED)
            && !recommendRefreshed
        ) {
            viewModelLazy.notifyRefreshRecommendBookList()
        }
    }

    fun requestExitRecommendBooks() {
        // A visible progress bar means a request is already running, so repeated taps do nothing
        // until the bar is hidden again.
        if (binding?.tvSwitchMoreProgressbar?.visibility != View.VISIBLE) {
            binding?.tvSwitchMoreProgressbar?.visibility = View.VISIBLE
            binding?.tvSwitchMoreLoan?.visibility = View.GONE
            val context = context
            // Requests 6 books when isScreenOrientationPref returns false, and 3 when it returns
            // true or the fragment has no context.
            val bookCount = if (context != null) {
                if (!AppConfig.getInstance().isScreenOrientationPref(context)) 6 else 3
            } else {
                3
            }
            viewModelLazy.getExitReadingRecommendBookList(bookCount)
        }
    }

    fun getViewModel(): BlReadingViewModel {
        return viewModelLazy
    }

    /** Leaves the book: closes the sheet, then after 200 ms lets the reading screen finish. */
    suspend fun exitReading() {
        closeDialog()
        delay(200L)
        (context as? BlReadActivityCallback)?.onSuperFinish()
    }
}
