/*
 * Turns observed values into updates of a book comment screen. Each instance has a fixed mode, and
 * invoke casts the untyped payload to what that mode expects, then writes to the fragment's
 * binding, view model or helpers. Modes 0 to 6 cover the loading tip, comment lists, load errors,
 * the rating summary and score changes. Any other mode restyles the status bar from the theme.
 * Binding access is null-safe, but a payload of the wrong type throws at the cast.
 */
package com.teltavik.reader.main.mvvm.book.fragment

import android.util.TypedValue
import android.view.View
import com.gyf.immersionbar.f_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.book.model.BlBookInfo
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import app.core.ThemeManager
import app.loading.LoadingTipState
import app.util.LogBuilder
import java.util.Locale

class CommentStateHandler(val fragment: BookCommentFragment, val mode:Int) : (Any?) ->Unit {
    override fun invoke(it: Any?) {
        when (mode){
            0 -> {
                // A null payload throws here, since it is cast to a non-null Boolean.
                if (it as Boolean) {
                    fragment.binding?.commentLoadingTip?.setLoadingTip(LoadingTipState.Loading)
                } else {
                    // Finish is set only while Loading is shown, so a false that arrives during an
                    // error state leaves that state alone.
                    if (fragment.binding?.commentLoadingTip?.currentStatus ==
                        LoadingTipState.Loading
                    ) {
                        fragment.binding?.commentLoadingTip?.setLoadingTip(LoadingTipState.Finish)
                    }
                }
            }
            in 1..2 -> fragment.setCommentListData(it as List<BlComment>) //获取评论列表
            in 3..4 -> {
                // The error's obj decides the outcome. True means there are no more pages, so
                // load-more is turned off. False means the load failed. Any other value, null
                // included, changes nothing.
                val p = it as BlErrorResult
                val isFinish = it.obj as? Boolean
                if (isFinish!=null){
                    if (isFinish) {
                        fragment.hasLoaded = true
                        fragment.binding?.refreshLayout?.setEnableLoadMore(false)
                    } else {
                        // Closes the pending load-more at once with a failed result, then hides
                        // the list and hands the error to the loading tip.
                        fragment.binding?.refreshLayout?.finishLoadMore(
                            0,
                            false,
                            false
                        )
                        fragment.binding?.refreshLayout?.setEnableRefresh(false)
                        fragment.binding?.refreshLayout?.visibility = View.GONE
                        BookCommentFragment.loadingTipError(p,fragment.binding?.commentLoadingTip)
                    }
                }
            }
            5 ->{
                val info = it as BlBookInfo?

                fragment.binding?.chapterCommentNumber?.text = "(" + info?.nComments + "条)"
                // The rating is read from the view model's book info, not from the payload, and is
                // stored ten times larger: 87 shows as 8.7. Zero or below shows the empty-grade
                // text in a smaller size.
                val star = fragment.viewModel.mBookInfo?.score ?: 0f
                if (star!= 0f && star>0) {
                    fragment.binding?.bookVoteScore?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                    fragment.binding?.bookVoteScore?.text = String.format(Locale.getDefault(), "%.1f", star/10)
                    fragment.binding?.bookVoteScoreHint?.visibility = View.VISIBLE
                } else {
                    fragment.binding?.bookVoteScore?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    fragment.binding?.bookVoteScore?.text = fragment.context?.getString(R.string.empty_grade)
                    fragment.binding?.bookVoteScoreHint?.visibility = View.GONE
                }
                val voters = fragment.viewModel.mBookInfo?.nStars?:0
                fragment.binding?.bookCommentScoreTips?.text = if (voters>0) "评分" else "快来评分吧"
                // Stays 0 when there is no comment of the user's own, so setMyScore always runs
                // and clears an earlier score.
                var score = 0
                val comment = fragment.viewModel.mBookInfo?.myComment
                if (comment!= null) {
                    score = comment.score
                    fragment.binding?.bookCommentStatus?.let {
                    LogBuilder.setJoinedText(
                        fragment.context?.getString(R.string.mine),
                        fragment.context?.getString(R.string.grade),
                        it
                    )
                    }
                } else {
                    fragment.binding?.bookCommentStatus?.let {
                    it.text = fragment.context?.getString(R.string.touch_to_comment)
                    }
                }
                fragment.setMyScore(score)
            }
            6 -> {
                val pair = it as Pair<String, Int>?
                val sourceId = pair?.first
                val score = pair?.second ?: 0
                // The score is applied only when the pair's source id is non-empty and equals the
                // current book's source string, so updates meant for another book are dropped.
                if (!sourceId.isNullOrEmpty()) {
                    val current = fragment.viewModel.mBookInfo?.sourceString
                    if (sourceId != null) {
                        if (current != null) {
                            if (sourceId == current) {
                                fragment.setMyScore(score)
                            }
                        }
                    }
                }
            }
            else->{
                val model = it as String?
                val isDark = (CommonProvider.getThemeManager() as ThemeManager).isDayNightMode()
                // Both flags get the inverse of isDayNightMode, and the bar color is read with
                // false. f() is called after the apply block has set them.
                f_2.t(fragment).apply {
                    p(!isDark)
                    i(!isDark)
                    h((CommonProvider.getThemeManager() as ThemeManager).getBarColor(false))
                }.f()
            }
        }
    }

}
