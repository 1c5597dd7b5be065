/*
 * Starts a search when the keyboard's send action or an Enter key reaches the search field. Type 0
 * drives BlNewSearchBookActivity and any other type drives BlSearchBookActivity. The type must
 * match the activity passed in, or the cast throws.
 */
package app.search2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.teltavik.reader.databinding.BlLayoutSearchCustomViewBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity
import app.tts.util.AppUtils

class SearchEditorActionListener(
        private val type: Int,
        private val binding: BlLayoutSearchCustomViewBinding,
        private val activity: BlBaseMVVMActivity<*, *>
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                val a = activity as BlNewSearchBookActivity
                // The keyboard is hidden before searching. Returning true marks the action as
                // handled, while the false at the end lets the field treat other actions normally.
                if (actionId == EditorInfo.IME_ACTION_SEND || isEnter(event)) {
                    val searchView = binding.scEditText
                    AppUtils.hideKeyboard(searchView)
                    BlNewSearchBookActivity.doSearch(a, 3)
                    return true
                }
            }
            else -> {
                val a = activity as BlSearchBookActivity
                if (actionId == EditorInfo.IME_ACTION_SEND || isEnter(event)) {
                    val searchView = binding.scEditText
                    AppUtils.hideKeyboard(searchView)
                    with(BlSearchBookActivity) { a.performSearch(3) }
                    return true
                }
            }
        }
        return false
    }

    /**
     * A null event makes the safe call give null, so it counts as not Enter.
     */
    private fun isEnter(event: KeyEvent?): Boolean {
        return event?.keyCode == KeyEvent.KEYCODE_ENTER
    }
}
