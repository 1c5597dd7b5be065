/*
 * Handles clicks on the book-info screen, with the constructor's type choosing the action. Type 0
 * expands or collapses the intro, type 1 opens the comment screen, and type 2 or any other value
 * shares the book. Type 0 is attached to the intro view by ReadingInfoCallback and acts only while
 * the more/fold label is visible.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import android.view.View
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.mvvm.book.model.BlBookInfo
import app.util3.CompatUtils

class ReadingBookInfoClickListener(
    private val fragment: BlReadingBookInfoFragment,
    private val type: Int,
): View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.binding.bdIntroMoreView.let {
                    if (it.visibility == View.VISIBLE) {
                        // Toggle the intro between collapsed (4 lines) and fully expanded
                        val maxLines = !fragment.binding.bdIntroText.expanded
                        fragment.binding.bdIntroText.maxLines = if (maxLines) Int.MAX_VALUE else 4
                        fragment.binding.bdIntroText.setExpandState(if (maxLines) CommonProvider.getDisplayMetricsManager()
                            .dpToPx(20.0F) else 0, maxLines)
                        // The label reads expanded after updateExpandState has run, so it shows
                        // fold when the intro is open and expand when it is closed.
                        fragment.binding.bdIntroMoreView.text =
                            if (fragment.binding.bdIntroText.expanded) fragment.context?.getString(R.string.fold) else fragment.context?.getString(R.string.expand)
                    }
                }

            }
            1 -> {
                val bookInfo: BlBookInfo = fragment.mViewModel.toBookInfo()
                // postComment is true exactly when rlEmpty is visible at the moment of the click.
                bookInfo.postComment = fragment.binding.rlEmpty.visibility == View.VISIBLE
                BlReaderCommentFragment.startBookComment(fragment.activity, bookInfo)
            }
            2 -> {
                BlReadingBookInfoFragment.shareBookInfo(fragment)
            }
            else -> {
                BlReadingBookInfoFragment.shareBookInfo(fragment)
            }

        }
    }
}
