/*
 * Routes clicks in the add-to-shelf recommendation dialog using the action code each listener was
 * built with. Codes 0 and 1 (the switch-more row and its label) reload the recommendations, 2 (the
 * exit button) exits reading in the view model's coroutine scope, and any other code either adds
 * the book to the shelf or, if it is already there, dismisses the dialog.
 */
package com.teltavik.reader.main.mvvm.read.dialog

import android.view.View
import androidx.lifecycle.viewModelScope
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.widget.BlReadActivityCallback
import id.StringUtils
import kotlinx.coroutines.launch

class AddShelfRecommendClickListener(val fragment: BlReadingAddShelfRecommendBooksDialogFragment,
                                  val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // switch-more row
            0 -> {
                fragment.requestExitRecommendBooks()
            }

            // switch-more label
            1 -> {
                fragment.requestExitRecommendBooks()
            }

            // exit reading; the flag keeps the dismissal from asking for a refresh
            2 -> {
                fragment.recommendRefreshed = true
                // The exit runs in the view model scope, so it is cancelled when that view
                // model is cleared.
                fragment.getViewModel().viewModelScope.launch {
                    fragment.exitReading()
                }
            }

            else -> {
                val mInstance = AppProvider.getMiBookManager()
                if (mInstance.bookshelf().containsSource(fragment.getViewModel().sourceString)) {
                    fragment.closeDialog()
                } else {
                    // A null sourceString does nothing. Otherwise the book is added through the
                    // hosting activity's callback, and the button is relabeled to continue
                    // reading.
                    fragment.getViewModel().sourceString?.let {
                        val callback = fragment.context as? BlReadActivityCallback
                        callback?.addToBookShelf(it)
                        fragment.binding?.tvAddShelf?.setText(fragment.context?.getString(R.string.read_continue))
                        fragment.binding?.tvBookName?.setText(StringUtils.formatText("《${fragment.getViewModel().book?.bookName}》已加入书架"))
                    }
                }
            }
        }
    }
}
