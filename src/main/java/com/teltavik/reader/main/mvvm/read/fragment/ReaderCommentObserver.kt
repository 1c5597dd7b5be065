/*
 * Routes values from the comment screen's observers into BlReaderCommentFragment's views, picking
 * one branch per call by the fixed kind. Kind 0 drives the loading tip, kinds 1 and 2 show comment
 * lists, and kinds 3 and 4 handle load errors. Kind 5 fills the rating header, kind 6 applies a
 * score for a matching source, and any other kind refreshes the list rows. Every view access goes
 * through the nullable binding, so a call after the view is gone changes nothing.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.book.model.BlBookInfo
import java.util.Locale
import lh.LoadingTipState

/**
 * Because kind is set once in the constructor, each instance handles only one kind of value and
 * must be given the matching param type.
 */
class ReaderCommentObserver(private val fragment: BlReaderCommentFragment, private val kind:Int) :
    (Any?) -> Unit {

    override fun invoke(param: Any?): Unit {
        when (kind) {
            // Kind 0 takes a Boolean. True shows the loading tip. False moves the tip to Finish
            // only while it is still Loading, so an error state set in between is kept.
            0 -> if (param as Boolean) fragment.binding?.commentLoadingTip?.setLoadingTip(LoadingTipState.Loading) else if (fragment.binding?.commentLoadingTip?.currentStatus === LoadingTipState.Loading) fragment.binding?.commentLoadingTip?.setLoadingTip(
                LoadingTipState.Finish
            )

            // Kinds 1 and 2 behave the same here: each hands the list straight to showComments.
            1 -> {
                fragment.showComments(param as List<*>)
                return
            }

            2 -> {
                fragment.showComments(param as List<*>);
                return
            }

            // The error's obj picks the case. True sets noMoreData and calls p(false) on the
            // refresh layout. False hides the refresh layout and shows the error in the loading
            // tip. Any other obj, null included, changes nothing.
            3 -> {
                run {
                    val errorResult = param as BlErrorResult
                    val isLoadDown = errorResult.obj as? Boolean
                    if (isLoadDown != null) {
                        if (isLoadDown) {
                            fragment.noMoreData = true
                            fragment.binding?.refreshLayout?.finishLoadMore(false)
                        } else {
                            fragment.binding?.refreshLayout?.finishRefresh(0, false, null)
                            fragment.binding?.refreshLayout?.setEnableLoadMore(false)
                            fragment.binding?.refreshLayout?.visibility = View.GONE
                            fragment.binding?.commentLoadingTip?.loadingTipError(errorResult)
                        }
                    }
                }
                return

            }

            // Kind 4 runs exactly the same steps as kind 3 on its BlErrorResult.
            4 -> {

                run {
                    val errorResult = param as BlErrorResult
                    val isLoadDown = errorResult.obj as? Boolean

                    if (isLoadDown != null) {
                        if (isLoadDown) {
                            fragment.noMoreData = true
                            fragment.binding?.refreshLayout?.finishLoadMore(false)
                        } else {
                            fragment.binding?.refreshLayout?.finishRefresh(0, false, null)
                            fragment.binding?.refreshLayout?.setEnableLoadMore(false)
                            fragment.binding?.refreshLayout?.visibility = View.GONE
                            fragment.binding?.commentLoadingTip?.loadingTipError(errorResult)
                        }
                    }
                }

                return
            }

            5 -> {
                run {
                    // The comment count comes from the passed BookInfo, but score, stars and
                    // myComment are read from the view model's mBookInfo. A null param prints
                    // "null" inside the parentheses.
                    val bookInfo = param as BlBookInfo?
                    fragment.binding?.chapterCommentNumber?.text =
                        StringBuilder("(").append(bookInfo?.nComments).append("条)")
                    val score=fragment.viewModel().mBookInfo?.score?:0f
                    // The score is stored at ten times the shown value: 85 prints as 8.5 in 24sp.
                    // Zero or below shows the empty-grade string in 18sp and hides the hint.
                    if (score > 0f) {
                        fragment.binding?.bookVoteScore?.setTextSize(TypedValue.COMPLEX_UNIT_SP,24f)
                        fragment.binding?.bookVoteScore?.text = String.format(
                            Locale.getDefault(),
                            "%.1f",
                            (1f * score) / 10f
                        )
                        fragment.binding?.bookVoteScoreHint?.visibility = View.VISIBLE
                    } else {
                        fragment.binding?.bookVoteScore?.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f)
                        fragment.binding?.bookVoteScore?.text = fragment.context?.getString(R.string.empty_grade)
                        fragment.binding?.bookVoteScoreHint?.visibility = View.GONE
                    }
                    val nStars=(fragment.viewModel().mBookInfo?.nStars?:0)
                    // The label depends only on whether nStars is above zero.
                    fragment.binding?.bookCommentScoreTips?.text=if(nStars>0)"评分" else "快来评分吧"
                    val myComment = fragment.viewModel().mBookInfo?.myComment
                    val score2 = myComment?.score ?: 0
                    // With an existing comment the status shows the mine and grade strings joined;
                    // otherwise it shows the touch-to-comment prompt. score2 falls back to 0, so
                    // updateMyScore always runs.
                    fragment.binding?.bookCommentStatus?.text = if (myComment != null) {
                        StringBuilder().append(fragment.context?.getString(R.string.mine))
                            .append(fragment.context?.getString(R.string.grade))
                    } else {
                        fragment.context?.getString(R.string.touch_to_comment)
                    }
                    fragment.updateMyScore(score2)
                }
                return

            }

            6 -> {
                run {
                    // The param is a pair of source id and score. The score is applied only when
                    // the id is non-empty and contains the current book's sourceString. A null
                    // pair gives a null id, so nothing is updated.
                    val pair = param as Pair<*, *>?
                    val sourceId = pair?.first as String?
                    val score = if (pair != null) (pair.second as Number).toInt() else 0
                    val bookInfo = fragment.viewModel().mBookInfo
                    val sFlag = bookInfo?.sourceString
                    if (!TextUtils.isEmpty(sourceId) && sourceId!!.contains(sFlag!!)) {
                        fragment.updateMyScore(score)
                    }
                }
                return

            }

            else -> {
                run {
                    // Redraws every row with payload 2, so the adapter's payload-aware bind
                    // receives it instead of a plain rebind.
                    fragment.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount, 2) }
                }
                return

            }
        }
    }


}
