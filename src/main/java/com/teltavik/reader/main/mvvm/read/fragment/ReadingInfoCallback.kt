/*
 * Renders the results of the book-info screen into BlReadingBookInfoFragment. The constructor's
 * type picks what one invocation handles: 0 is a reading-info result, 1 is a load error, 2 is a
 * comment-list refresh, 3 is an action pair, and any other value is a hot-comment list. Instances
 * are used as plain function values, so the payload is cast according to type, and a type paired
 * with the wrong payload fails that cast. Views are reached through the fragment's binding and all
 * data other than the payload through its view model. A type 0 call therefore renders only what
 * the view model already holds.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import android.text.TextUtils
import android.view.View
import androidx.compose.runtime.w
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.appevents.internal.d_2
import com.google.android.gms.internal.ads.gi
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.data.book.BlReadingInfo
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import loading.LoadingTipState
import app.tag.TagAdapter
import app.tag.TagLayoutConfig
import text.StringUtils
import utils.DimenUtils
import java.util.Locale

class ReadingInfoCallback(
    private val fragment: BlReadingBookInfoFragment,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (type) {
            0 -> {
                // A null payload shows the empty state and nothing else. Any non-null reading info
                // switches to the finished state and reveals the scroll content.
                val readingInfo = any as BlReadingInfo?
                if (readingInfo == null) {
                    fragment.binding.loadedTip.setLoadingTip(LoadingTipState.Empty)
                } else {
                    fragment.binding.loadedTip.setLoadingTip(LoadingTipState.Finish)
                    fragment.binding.nsvContent.visibility = View.VISIBLE
                    // The fields below are read from the view model's stored reading info, not
                    // from the payload. When that stored value is null, the score, counts, tags
                    // and intro keep whatever they showed before.
                    fragment.mViewModel.getReadingInfo()?.let { readingInfo ->
                        readingInfo.score?.let {
                            if (it > 0) {
                                // The score is held in tenths, so 87 becomes 8.7 with one decimal.
                                // Locale.CHINA keeps the decimal point a dot whatever the device
                                // locale. A zero or negative score shows -- and hides the unit.
                                fragment.binding.openBookScore.text =
                                    String.format(Locale.CHINA, "%.1f", readingInfo.score!! / 10.0f)
                                fragment.binding.openBookScoreUnit.visibility = View.VISIBLE
                            } else {
                                fragment.binding.openBookScore.text = "--"
                                fragment.binding.openBookScoreUnit.visibility = View.INVISIBLE
                            }
                        } ?: let {
                            fragment.binding.openBookScore.text = "--"
                            fragment.binding.openBookScoreUnit.visibility = View.INVISIBLE
                        }
                        readingInfo.readingCount?.let {
                            // formatCount receives the unit view as well as the count, and that
                            // view is then made visible. When the count is null, -- is shown and
                            // the unit is hidden.
                            fragment.binding.openBookClickCount.text = DimenUtils.formatCount(
                                it,
                                fragment.binding.openBookClickCountUnit,
                                "人"
                            )
                            fragment.binding.openBookClickCountUnit.visibility = View.VISIBLE
                        } ?: let {
                            fragment.binding.openBookClickCount.text = "--"
                            fragment.binding.openBookClickCountUnit.visibility = View.INVISIBLE
                        }
                        readingInfo.nComments?.let {
                            if (it > 0) {
                                // A positive count gives the number, the fixed suffix character
                                // and the reader_comment string, for example 12 followed by both.
                                // A count of zero or below, or null, falls back to the
                                // whole_book_comment text.
                                fragment.binding.tvMoreComment.text =
                                    readingInfo.nComments.toString() + "条" + fragment.context?.getString(
                                        R.string.reader_comment
                                    )
                            } else {
                                fragment.binding.tvMoreComment.text =
                                    fragment.context?.getString(R.string.whole_book_comment)
                            }
                        } ?: let {
                            fragment.binding.tvMoreComment.text =
                                fragment.context?.getString(R.string.whole_book_comment)
                        }
                        val tagList = readingInfo.tagList
                        // An empty or null tag list hides the row with GONE, so it takes no space
                        // in the layout.
                        if (!tagList.isNullOrEmpty()) {
                            fragment.binding.rvTag.visibility = View.VISIBLE
                            val rvTag = fragment.binding.rvTag
                            val tagClick = w(fragment, 5)
                            // Tags scroll horizontally; the adapter is created only once
                            if (rvTag.layoutManager == null) {
                                rvTag.layoutManager =
                                    LinearLayoutManager(rvTag.context, LinearLayoutManager.HORIZONTAL, false)
                            }
                            // The adapter outlives later calls, so its config and click handler
                            // are fixed on the first render. After that, only setTags replaces the
                            // tag list.
                            if (rvTag.adapter == null) {
                                val config = TagLayoutConfig()
                                config.itemSpacing = DimenUtils.dp2px(8)
                                config.lineSpacing = DimenUtils.dp2px(12)
                                config.textSize = d_2.w(14.0f)
                                config.paddingHorizontal = DimenUtils.dp2px(12)
                                config.paddingVertical = DimenUtils.dp2px(4)
                                config.singleLine = true
                                config.textColorRes = R.color.theme_color_text_thirdly
                                config.backgroundRes = R.drawable.bl_theme_shape_text_thirdly_a10_6dp
                                config.enabled = true
                                config.clickable = false
                                // From here the text size, padding, text colour and background are
                                // set again, replacing the values above. The adapter is built with
                                // these later values, so edits to the earlier assignments have no
                                // effect.
                                config.textSize = d_2.w(12.0f)
                                val paddingHorizontal = DimenUtils.dp2px(12)
                                val paddingVertical = DimenUtils.dp2px(4)
                                config.paddingHorizontal = paddingHorizontal
                                config.paddingVertical = paddingVertical
                                config.textColorRes = R.color.reader_theme_color_text_secondary
                                config.backgroundRes = R.drawable.bl_reader_theme_shape_text_thirdly_a10_100dp
                                val tagAdapter = TagAdapter(config)
                                tagAdapter.callback = gi(tagClick, 23)
                                rvTag.adapter = tagAdapter
                            }
                            (rvTag.adapter as? TagAdapter)?.setTags(-1, tagList)
                        } else {
                            fragment.binding.rvTag.visibility = View.GONE
                        }
                        // TextUtils.isEmpty treats null and an empty string alike, and both hide
                        // the two intro containers.
                        if (TextUtils.isEmpty(readingInfo.intro)) {
                            fragment.binding.openBookIntroView.visibility = View.GONE
                            fragment.binding.bdIntroView.visibility = View.GONE
                        } else {
                            fragment.binding.openBookIntroView.visibility = View.VISIBLE
                            fragment.binding.bdIntroView.visibility = View.VISIBLE
                            fragment.binding.bdIntroText.text = readingInfo.intro?.run {
                                StringUtils.toDisplayText(d_2.P(this))
                            }
                            // Posting defers the runnable until the intro text view has been laid
                            // out with its new text.
                            fragment.binding.bdIntroText.post(DispatchRunnable(fragment, 0))
                            // A click listener of type 0 toggles the intro between four lines and
                            // its full length.
                            fragment.binding.bdIntroView.setOnClickListener(
                                ReadingBookInfoClickListener(
                                    fragment, 0
                                )
                            )
                        }
                    }
                    // The word count comes from the view model's book, not from the reading info.
                    // It is skipped entirely when no book is loaded.
                    fragment.mViewModel.book?.let { book ->
                        book.allWords?.let {
                            if (it > 0) {
                                fragment.binding.openBookReadingCountView.visibility =
                                    View.VISIBLE
                                // From 10000 words the count is shown in units of ten thousand
                                // using integer division: 125000 reads 12 with the unit shown,
                                // while 9500 reads 9500 with the unit hidden. A count of zero or
                                // below, or null, hides the whole view with INVISIBLE, so it keeps
                                // its space.
                                if (it >= 10000) {
                                    fragment.binding.openBookReadingCount.text =
                                        "" + (it / 10000)
                                    fragment.binding.openBookReadingCountUnit.visibility =
                                        View.VISIBLE
                                } else {
                                    fragment.binding.openBookReadingCount.text = "" + it
                                    fragment.binding.openBookReadingCountUnit.visibility =
                                        View.GONE
                                }
                                fragment.binding.openBookReadingCountHint.text =
                                    StringUtils.toDisplayText(book.status?.toString())
                            } else {
                                fragment.binding.openBookReadingCountView.visibility =
                                    View.INVISIBLE
                            }
                        } ?: let {
                            fragment.binding.openBookReadingCountView.visibility =
                                View.INVISIBLE
                        }
                    }
                }
            }
            1 -> {
                // The error payload is only cast, and every error shows the same network-error
                // state.
                val error = any as BlErrorResult
                fragment.binding.loadedTip.setLoadingTip(LoadingTipState.NetworkError)
            }
            2 -> {
                // This only asks the adapter to redraw and passes it no data.
                fragment.commentAdapter?.notifyDataSetChanged()
            }
            3 -> {
                // The pair's first value selects the action. A null pair or a null first value
                // does nothing.
                val pair = any as Pair<*, *>?
                val anyType = pair?.first as Int?
                anyType?.let {
                    when (it) {
                        0 -> {
                            fragment.loadBookInfo(true)
                        }
                        1 -> {
                            // If the second value is not a BlComment, invoke returns at once.
                            val comment = pair?.second as? BlComment ?: return
                            val source = fragment.mViewModel.getHotComments()
                            if (source != null) {
                                // Looks for a stored hot comment with the same non-null cid that
                                // is not equal to the new one. Example: a stored comment with cid
                                // 7 and old text is replaced in place by a new cid 7 comment with
                                // edited text, and the hot comments reload. An equal comment, or
                                // no match, leaves index at -1 and nothing reloads.
                                val index = source.indexOfFirst {
                                    it.cid != null && it.cid == comment.cid && it != comment
                                }
                                if (index != -1) {
                                    (source as MutableList)[index] = comment
                                    fragment.loadHotComments(true)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any other type treats the payload as the hot-comment list, which may be null,
                // and passes it on to the fragment.
                fragment.showHotComments(any as List<BlComment>?)
            }
        }

    }
}
