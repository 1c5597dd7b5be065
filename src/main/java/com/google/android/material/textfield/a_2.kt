/*
 * Routes text-change callbacks from many edit fields to screen-specific behaviour. The integer
 * kind is fixed at construction and picks both the branch that runs in each callback and the type
 * that target is cast to. Kinds 0 to 3 drive text-input layout helpers, 4 to 9 update comment
 * editors, 6 filters the bookshelf adapter, and 10 and above handle search screens' clear buttons
 * and suggestion state. A kind that does not match target's runtime type throws ClassCastException
 * on the first edit. Any kind not listed falls through to the BlSearchBookActivity branches.
 */
package com.google.android.material.textfield

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.facebook.appevents.internal.d_2
import com.teltavik.reader.databinding.BlActivityCoverSwitchBinding
import com.teltavik.reader.main.mvvm.book.activity.BlCoverSwitchActivity
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentHostFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageFragment
import com.teltavik.reader.main.mvvm.read.fragment.BlTypoFeedbackFragment
import app.search2.NewSearchState
import app.search2.SearchState
import text.StringUtils
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentFragment2
import com.teltavik.reader.main.mvvm.read.fragment.ReadReplyFragment
import com.teltavik.reader.main.mvvm.read.fragment.ReaderPostBookCommentFragment

/** One [TextWatcher] shared by several screens; [kind] selects how [target] is updated. */
class a_2(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : TextWatcher {

    /**
     * Only kinds 0, 1, 3, 5, 8 and 11 or higher act after the edit; the empty branches leave their
     * work to the other two callbacks.
     */
    override fun afterTextChanged(editable: Editable) {
        when (kind) {
            2 -> {}
            4 -> {}
            5 -> {
                val fragment = target as BookCommentFragment2
                // Typing 12 characters shows "12/300"; this callback only displays the count and
                // does not limit the length.
                fragment.binding!!.tvTextCount.setText(editable.length.toString() + "/300")
            }
            6 -> {}
            7 -> {}
            8 -> {
                val fragment = target as ReadReplyFragment
                fragment.binding!!.tvTextCount.setText(editable.length.toString() + "/300")
            }
            9, 10 -> {}
            11 -> updateNewSearchSuggestions(editable)
            else -> updateSearchSuggestions(editable)
        }
    }

    /**
     * Only kind 2 reacts before the edit, setting c's checked state to the negation of r_2.d for
     * the delegate as it stands before the text changes.
     */
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        when (kind) {
            else -> {}
        }
    }

    /**
     * Comment editors dim the post button to 0.4 alpha when d_2.D returns true for the current
     * text and show full alpha otherwise; kinds 4, 5, 7 and 8 also forward the comment id and text
     * to their listener if one is set.
     */
    override fun onTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        when (kind) {
            0, 1, 2, 3 -> {}
            4 -> {
                val fragment = target as BookCommentHostFragment
                fragment.binding!!.postCommentButton.setAlpha(if (d_2.D(charSequence.toString())) 0.4f else 1.0f)
                fragment.callback?.onCommentEdited(BookCommentHostFragment.getCommentId(fragment), charSequence.toString())
            }
            6 -> {
                val fragment = target as HomepageFragment
                val adapter = fragment.bookShelfAdapter
                if (adapter != null) {
                    // The keyword must be set first because filterBooks takes no arguments; its
                    // result is pushed back through updateData, and nothing happens while the
                    // adapter is null.
                    adapter.searchKey = charSequence.toString()
                    adapter.updateData(adapter.filterBooks())
                }
            }
            5 -> {
                val fragment = target as BookCommentFragment2
                fragment.binding!!.postCommentButton.setAlpha(if (d_2.D(charSequence.toString())) 0.4f else 1.0f)
                fragment.mSendCommentFragmentListener?.onCommentEdited(BookCommentFragment2.getCommentId(fragment), charSequence.toString())
            }
            7 -> {
                val fragment = target as ReaderPostBookCommentFragment
                fragment.binding!!.postCommentButton.setAlpha(if (d_2.D(charSequence.toString())) 0.4f else 1.0f)
                fragment.commentCallback?.onCommentEdited(ReaderPostBookCommentFragment.commentSourceId(fragment), charSequence.toString())
            }
            8 -> {
                val fragment = target as ReadReplyFragment
                fragment.binding!!.postCommentButton.setAlpha(if (d_2.D(charSequence.toString())) 0.4f else 1.0f)
                fragment.postCallback?.onCommentEdited(ReadReplyFragment.getCommentId(fragment), charSequence.toString())
            }
            9 -> {
                val fragment = target as BlTypoFeedbackFragment
                fragment.binding!!.postCommentButton.setAlpha(if (d_2.D(charSequence.toString())) 0.4f else 1.0f)
            }
            10 -> {
                // An empty text hides the clear button and any other text shows it.
                val activity = target as BlCoverSwitchActivity
                (activity.mViewBinding as BlActivityCoverSwitchBinding).btnClearSearchText.setVisibility(if (charSequence.toString().length == 0) View.GONE else View.VISIBLE)
            }
            11 -> {
                val activity = target as BlNewSearchBookActivity
                val clearButton = activity.searchCustomBinding?.btnClearSearchText
                // The string template turns the sequence into a String before the emptiness test;
                // a null binding skips the update.
                clearButton?.setVisibility(if (!TextUtils.isEmpty("$charSequence")) View.VISIBLE else View.GONE)
            }
            else -> {
                val activity = target as BlSearchBookActivity
                val clearButton = activity.customViewBinding?.btnClearSearchText
                clearButton?.setVisibility(if (!TextUtils.isEmpty("$charSequence")) View.VISIBLE else View.GONE)
            }
        }
    }

    /**
     * Every edit first marks the screen as showing tips. An empty query then cancels the running
     * search job and drops back to IDLE. A non-empty one asks the view model for recommended books
     * by the keyword form of the text, but only while the state reads TIPS.
     */
    private fun updateNewSearchSuggestions(editable: Editable) {
        val activity = target as BlNewSearchBookActivity
        val s = editable.toString()
        activity.setState(NewSearchState.TIPS)
        if (TextUtils.isEmpty(s)) {
            activity.mViewModel.cancelSearchJob()
            activity.setState(NewSearchState.IDLE)
        } else if (activity.state == NewSearchState.TIPS) {
            activity.mViewModel.getSearchRecommendBooksByKeyword(StringUtils.toKeyword(s))
        }
    }

    /**
     * Same flow as the new search screen but with SearchState, reached for every kind that
     * afterTextChanged does not list.
     */
    private fun updateSearchSuggestions(editable: Editable) {
        val activity = target as BlSearchBookActivity
        val s = editable.toString()
        activity.setState(SearchState.TIPS)
        if (TextUtils.isEmpty(s)) {
            activity.mViewModel.cancelSearchJob()
            activity.setState(SearchState.IDLE)
        } else if (activity.state == SearchState.TIPS) {
            activity.mViewModel.getSearchRecommendBooksByKeyword(StringUtils.toKeyword(s))
        }
    }
}
