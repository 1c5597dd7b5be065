/*
 * Builds the reading screen's popup menu from a layout. It shows that layout in a transparent,
 * WRAP_CONTENT, focusable window that closes on an outside touch, and wires each row to a
 * ReadMenuClickListener with its own kind. The init block reads two lazies, one cast to
 * BlReadingViewModel and one to FragmentActivity. It uses them to decide which rows are visible
 * and to observe the current page's bookmark LiveData under the activity's lifecycle.
 */
package app.reading.menu

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.i2
import androidx.fragment.app.FragmentActivity
import app.popup.PopupActionTask
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel

class ReadingPopupMenu(context: BlReadingNewActivity) : android.widget.PopupWindow(context) {
    /**
     * Assigned first in init, before either lazy is read; ReadMenuClickListener reaches the screen
     * through it.
     */
    val activity: BlReadingNewActivity
    /**
     * Both lazies are created at construction but resolve only when init reads value, which
     * happens after activity is set.
     */
    val viewModel: Lazy<*> =
        lazy(
            { activity.readingViewModel }
        )
    val fragmentActivity: Lazy<*> =
        lazy(
            PopupActionTask(this, 2)
        )
    val bookMarkText: TextView
    /**
     * Starts true; the bookmark row's click reads it to choose between saving a bookmark and the
     * other path.
     */
    var bookmarked: Boolean = true

    init {
        activity = context
        val inflater = LayoutInflater.from(context)
        // Inflating with a null parent drops the root's XML layout params, so the window's width
        // and height are set below instead.
        val contentView = inflater.inflate(R.layout.bl_reading_pop_menu_bar, null)
        setContentView(contentView)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // ColorDrawable(0) is fully transparent, so only the layout's own views are drawn.
        setBackgroundDrawable(ColorDrawable(0))
        setOutsideTouchable(true)
        isFocusable = true
        bookMarkText = contentView.findViewById(R.id.rtv_book_mark)
        // A null view model shows the comment and detail rows, as for an online book, while local
        // books hide both rows and their dividers.
        val readingViewModel = viewModel.value as BlReadingViewModel?
        if (readingViewModel != null && readingViewModel.isLocalBook()) {
            contentView.findViewById<View>(R.id.ll_book_comment).setVisibility(View.GONE)
            contentView.findViewById<View>(R.id.book_comment_view_divider).setVisibility(View.GONE)
            contentView.findViewById<View>(R.id.ll_book_detail).setVisibility(View.GONE)
            contentView.findViewById<View>(R.id.ll_book_detail_divider).setVisibility(View.GONE)
        } else {
            contentView.findViewById<View>(R.id.ll_book_comment).setVisibility(View.VISIBLE)
            contentView.findViewById<View>(R.id.book_comment_view_divider).setVisibility(View.VISIBLE)
            contentView.findViewById<View>(R.id.ll_book_detail).setVisibility(View.VISIBLE)
            contentView.findViewById<View>(R.id.ll_book_detail_divider).setVisibility(View.VISIBLE)
        }
        contentView.findViewById<View>(R.id.ll_add_bookmark).setOnClickListener(ReadMenuClickListener(this, 0))
        contentView.findViewById<View>(R.id.ll_book_comment).setOnClickListener(ReadMenuClickListener(this, 1))
        contentView.findViewById<View>(R.id.ll_book_detail).setOnClickListener(ReadMenuClickListener(this, 2))
        val shareBook = contentView.findViewById<View>(R.id.ll_share_book)
        val shareBookDivider = contentView.findViewById<View>(R.id.ll_share_book_divider)
        // When ad compliance is required, the share row and its divider are hidden, but the row's
        // click listener is still set.
        val isAdComplianceRequired = (CommonProvider.appConfigManager as app.core.AppEnvironment).isAdComplianceRequired
        shareBook.setVisibility(if (!isAdComplianceRequired) View.VISIBLE else View.GONE)
        shareBookDivider.setVisibility(if (isAdComplianceRequired) View.GONE else View.VISIBLE)
        shareBook.setOnClickListener(ReadMenuClickListener(this, 3))
        contentView.findViewById<View>(R.id.ll_book_report).setOnClickListener(ReadMenuClickListener(this, 4))
        // The observer is tied to the activity's lifecycle, so delivery stops once the activity is
        // destroyed; the safe calls skip observing when the view model or its LiveData is null.
        val fragmentActivity = this.fragmentActivity.value as FragmentActivity?
        if (fragmentActivity != null) {
            (viewModel.value as BlReadingViewModel?)?.mCurrentViewBookMarkLiveData?.observe(fragmentActivity, FunctionObserver(i2(this, 3)))
        }
    }
}
