/*
 * Lets one listener class serve many unrelated views. The constructor pairs a target with an
 * integer tag, and onClick casts target to the type that tag expects before acting on it. The
 * branches cover the rank "more" action, player controls such as fullscreen, track selection, the
 * settings menu and the overflow animations, moving from the floating player into the reader,
 * closing sheets, activities and menus, the word-count filter popup, reload, tag collapsing and
 * the auto-scroll toggle. If target does not match its tag, the cast throws ClassCastException
 * when the view is clicked.
 */
package app.talvetix

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.facebook.login.e0_2
import com.inmobi.media.aj0
import com.inmobi.media.bj0
import com.inmobi.media.ga_2
import com.inmobi.media.u9_2
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip
import com.teltavik.reader.databinding.BlPopupBookAdPosterBinding
import com.teltavik.reader.databinding.BlRankWordFilterMenuBinding
import com.teltavik.reader.libraries.model.data.abs.ChapterContent
import com.teltavik.reader.main.application.ActivityTracker
import com.teltavik.reader.main.mvvm.mine.activity.BlIncomeHistoryActivity
import com.teltavik.reader.main.mvvm.payment.activity.BlPeriodRechargeActivity
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.widget.BlDropDownMenuLayout

import app.media.FloatingPlayerWidget
import app.media.PlaybackState2
import app.media.RunOnSuccessCallback
import app.core.AppEnvironment
import app.popup2.BookRankTitleHolder
import app.popup2.PopupClickListener
import app.zenvitra.NavHelper
import drama.ui.DramaRightSheet
import app.reader.BookNavigator
import id.StringUtils
import lh.OnReloadListener as ReloadCallBack

// Shared click listener; [tag] selects the action performed on [target].
internal class DispatchClickListener(
    private val target: Any,
    private val tag: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The tag is fixed at construction, so a given listener instance always runs the same
        // branch.
        when (tag) {
            8 -> {
                val player: FloatingPlayerWidget = target as FloatingPlayerWidget
                val currentBook = PlaybackState2.currentBook
                // Nothing happens unless a current book exists and its sourceString is non-empty.
                if (currentBook != null && !TextUtils.isEmpty(currentBook.sourceString)) {
                    // With a container present, the click opens the listen-book page, unless
                    // isAdComplianceRequired is true, in which case it does nothing; without one
                    // it goes down the reader path below.
                    if (player.container != null) {
                        if (!(CommonProvider.getAppConfigManager() as AppEnvironment).isAdComplianceRequired) {
                            NavHelper.openAudiobookActivity(null, 0, 0, 31)
                        }
                    } else {
                        // Hooks playback state to the player's activity before any reader is
                        // finished or opened.
                        PlaybackState2.observeLifecycle(player.activity)
                        // The tracker returns references whose get() may be null, and those are
                        // skipped. The break means at most one open reader is finished: the first
                        // one whose source string is found in PlaybackState2.bookSource.
                        val list0 = ActivityTracker.getActivitiesByClass(BlReadingNewActivity::class.java)
                        if (list0.isNotEmpty()) {
                            val iterator = list0.iterator()
                            while (iterator.hasNext()) {
                                val activity = iterator.next().get()
                                if (activity != null && activity is BlReadingNewActivity) {
                                    val context1 = PlaybackState2.bookSource ?: ""
                                    if (context1.contains(activity.mViewModel.sourceString!!)) {
                                        activity.finish()
                                        break
                                    }
                                }
                            }
                        }
                        val context = player.activity
                        val bookSource = PlaybackState2.currentBook
                        val chapterList = PlaybackState2.chapterList
                        // A null chapter list counts as zero chapters.
                        val chapters = chapterList?.count ?: 0
                        // chapterIndex must already be set here, because the !! throws otherwise.
                        val chapterIndex = PlaybackState2.chapterIndex!!
                        // Clamps the index into range. Example: with 5 chapters, index 7 becomes
                        // 4. With 0 chapters it first becomes -1, and the next check raises it to
                        // 0.
                        if (chapterIndex >= chapters) {
                            PlaybackState2.chapterIndex = chapters - 1
                        }
                        if (PlaybackState2.chapterIndex!! < 0) {
                            PlaybackState2.chapterIndex = 0
                        }
                        val chapterIndex2 = PlaybackState2.chapterIndex
                        val minPosition = PlaybackState2.minPosition
                        val content: ChapterContent? = PlaybackState2.chapterContent
                        // Null when no chapter content is cached; it is passed on as null.
                        val totalLength = content?.contentLength
                        BookNavigator.openReader(
                            context,
                            bookSource,
                            chapterIndex2,
                            minPosition,
                            totalLength,
                            true
                        )
                    }
                }
            }

            10 -> {
                (target as BlIncomeHistoryActivity).finish()
            }

            11 -> {
                val viewHolder = target as BookRankTitleHolder
                val binding = viewHolder.binding
                // Inflated without a parent and shown in a PopupWindow sized -2 by -2, the
                // WRAP_CONTENT value. The transparent background, together with outside-touchable
                // and focusable, lets a touch outside the popup close it.
                val view = LayoutInflater.from(binding.root.context).inflate(R.layout.bl_rank_word_filter_menu, null)
                val filterMenuBinding = BlRankWordFilterMenuBinding.bind(view)
                filterMenuBinding.tvWordsAll.setText(viewHolder.context.getString(R.string.number_word_all))
                filterMenuBinding.tvWords1.setText(viewHolder.context.getString(R.string.number_word1))
                filterMenuBinding.tvWords2.setText(viewHolder.context.getString(R.string.number_word2))
                filterMenuBinding.tvWords3.setText(viewHolder.context.getString(R.string.number_word_3))
                val popupWindow = PopupWindow(view, -2, -2)
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupWindow.setOutsideTouchable(true)
                popupWindow.setFocusable(true)
                // The runnable goes onto wordsFilterLayout's message queue, so it runs after this
                // click has been handled rather than inside it.
                binding.wordsFilter.post(
                    e0_2(
                        24,
                        view,
                        viewHolder,
                        popupWindow
                    )
                )
                // Indexes 0 to 3 follow the menu rows: All, then options 1, 2 and 3. Every row
                // gets the same popup, holder and filter callback.
                val filterCallback = viewHolder.adapter
                filterMenuBinding.tvWordsAll.setOnClickListener(
                    PopupClickListener(popupWindow, viewHolder, filterCallback, 0)
                )
                filterMenuBinding.tvWords1.setOnClickListener(
                    PopupClickListener(popupWindow, viewHolder, filterCallback, 1)
                )
                filterMenuBinding.tvWords2.setOnClickListener(
                    PopupClickListener(popupWindow, viewHolder, filterCallback, 2)
                )
                filterMenuBinding.tvWords3.setOnClickListener(
                    PopupClickListener(popupWindow, viewHolder, filterCallback, 3)
                )
            }

            12 -> {
                aj0.a(target as bj0, v)
            }

            13 -> {
                ga_2.a(target as ga_2, v)
            }

            14 -> {
                u9_2.a(target as u9_2, v)
            }

            15 -> {
                val tip: BlLoadingTip = target as BlLoadingTip
                // Nothing happens if no reload listener is set. A set listener must be a
                // RunOnSuccessCallback, or the cast throws.
                val operateListener: ReloadCallBack? = tip.reloadListener
                if (operateListener != null) {
                    operateListener.reload()
                }
            }

            17 -> {
                val binding2 = target as BlPopupBookAdPosterBinding
                val scrollView = binding2.autoScrollView
                // Each click toggles scrolling; computeScroll is called only when scrolling is
                // switched back on, to restart it.
                scrollView.running = !scrollView.running
                if (scrollView.running) {
                    scrollView.computeScroll()
                }
            }

            18 -> {
                (target as androidx.activity.t_2).dismiss()
            }

            19 -> {
                val activity = target as BlPeriodRechargeActivity
                // Passes two localized strings, three nulls, a_2(activity, 14), false and 220.
                android.support.v4.media.session.b_2.y(
                    activity,
                    StringUtils.localize("确定关闭自动续费吗？"),
                    StringUtils.localize("续费会员可享受阅读免广告、听书、等级加速等海量权益~"),
                    null,
                    null,
                    null,
                    okhttp3.internal.connection.a_2(activity, 14),
                    false,
                    220
                )
            }

            20 -> {
                (target as BlDropDownMenuLayout).closeMenu()
            }

            21 -> (target as DramaRightSheet).closeSheetIfOpen()
            22 -> {
                // Tags 22 to 28 and the else branch each pass the target and the clicked view to
                // the static a of the target's own class.
                ComponentButton.a(target as ComponentButton, v)
            }

            23 -> {
                ComponentFrameLayout.a(target as ComponentFrameLayout, v)
            }

            24 -> {
                ComponentGridView.a(target as ComponentGridView, v)
            }

            25 -> {
                ComponentHorizontalScrollView.a(target as ComponentHorizontalScrollView, v)
            }

            26 -> {
                ComponentInduceClickView.a(target as ComponentInduceClickView, v)
            }

            27 -> {
                ComponentLinearLayout.a(target as ComponentLinearLayout, v)
            }

            28 -> {
                ComponentListView.a(target as ComponentListView, v)
            }

            else -> ComponentRelativeLayout.a(target as ComponentRelativeLayout, v)
        }
    }
}
