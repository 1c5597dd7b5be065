/*
 * Routes each value of a collected flow to one receiver, with the branch fixed once by kind when
 * the collector is built. Every branch casts both value and target to the types it expects, so
 * pairing a kind with the wrong target or value type fails with ClassCastException at the first
 * emission, not at construction. Branches cover homepage navigation, input-method cursor updates,
 * DataStore state unwrapping, comment submission results for four comment screens, tab and pager
 * refreshes, audiobook chapter highlighting, scan screen modes, request state and drama chapter
 * comment state. Only kind 6 passes values on to another collector; every other branch acts on its
 * target and ends.
 */
package app.callbacks

import android.os.Build
import android.view.inputmethod.CursorAnchorInfo
import androidx.compose.foundation.text.input.internal.g0_2
import androidx.compose.foundation.text.input.internal.p_2
import androidx.compose.foundation.text.input.internal.s_2
import androidx.compose.foundation.text.input.internal.t_2
import androidx.compose.foundation.text.input.internal.y_2
import androidx.compose.runtime.e3_2
import androidx.compose.runtime.p1_2
import androidx.compose.ui.platform.d2_2
import androidx.datastore.core.a1_2
import androidx.datastore.core.e0_2
import androidx.datastore.core.e_2
import androidx.datastore.core.i1_2
import androidx.datastore.core.k1_2
import androidx.datastore.core.n0_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentBookShelfMainBinding
import com.teltavik.reader.databinding.BlFragmentCategoryMainBinding
import com.teltavik.reader.main.data.BlTalveTixTab
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentHostFragment
import com.teltavik.reader.main.mvvm.book.fragment.BookReplyFragment
import com.teltavik.reader.main.mvvm.bookrank.viewmodel.BlBookRankViewModel
import com.teltavik.reader.main.mvvm.category.viewmodel.BlCategoryViewModel
import com.teltavik.reader.main.mvvm.drama.data.DramaChapterCommentState
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.homepage.fragment.AccountFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.BlReadingRecordFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.BookRankFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.BookShelfTabFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.CategoryMainFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.ReadingRecordTask
import com.teltavik.reader.main.mvvm.local.activity.BlBookScanActivity
import com.teltavik.reader.main.mvvm.local.activity.BlTypefaceScanActivity
import com.teltavik.reader.main.mvvm.local.fragment.BlPhoneDirFragment
import com.teltavik.reader.main.mvvm.read.fragment.ReaderPostBookCommentFragment
import com.teltavik.reader.main.mvvm.read.fragment.ReadReplyFragment
import com.teltavik.reader.main.mvvm.tts.fragment.BlAudiobookChapterListFragment
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import app.reader.tasks.CommentEvent
import app.reader.tasks.CommentFailedEvent
import app.reader.tasks.CommentRejectedEvent
import app.reader.tasks.CommentResult
import app.reader.tasks.ReplyEvent
import app.scan.ScanActionListener
import app.ui.common.TipDialog
import app.media.AudiobookPlayback
import app.media.PlaybackState
import app.category.CategoryFragment
import ui.navigator.BlSimplePagerTitleView
import ui.navigator.CommonNavigator
import id.StringUtils
import dialog.DialogUtils
import request.RequestController
import request.RequestState
import request.RequestType
import drama.ui.DramaCommentHelper
import drama.ui.DramaCommentPanel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted value to [target]; [kind] selects which handler runs.
 */
class DispatchCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {
    /**
     * Called once per upstream value; the when picks the same branch every time because kind never
     * changes after construction.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Any Number is accepted and truncated by toInt, so an emitted 2.9 selects
                // navigation item 2.
                val action = (value as Number).toInt()
                val activity = target as BlHomepageActivity
                activity.selectNavItem(action)
            }
            1 -> {
                // The Unit cast only checks the signal's type; the emission itself is the trigger,
                // and any non-Unit value throws ClassCastException.
                value as Unit
                val delegate = target as g0_2
                // Below API level 34 the signal is consumed and nothing happens.
                if (Build.VERSION.SDK_INT >= 34) {
                    p_2.a.a(delegate.a(), delegate.a)
                }
            }
            2 -> {
                value as Unit
                val runner = target as s_2
                runner.a()
            }
            3 -> {
                val info = value as CursorAnchorInfo
                val holder = target as y_2
                val connectionHolder = holder.c as t_2
                // Each CursorAnchorInfo is forwarded unchanged together with connectionHolder.a,
                // so the receiver gets cursor geometry as soon as it is emitted.
                connectionHolder.b().updateCursorAnchorInfo(connectionHolder.a, info)
            }
            4 -> {
                val flag = value as Boolean
                // state.value is read at emission time rather than captured earlier, so storing a
                // new function in the state changes which callback later values reach; the
                // Function1 cast is unchecked.
                val state = target as p1_2<*>
                (state.value as Function1<Boolean, Unit>).invoke(flag)
            }
            5 -> {
                val floatValue = (value as Number).toFloat()
                val holder = target as d2_2
                (holder.a as e3_2).g(floatValue)
            }
            6 -> {
                val collector = target as FlowCollector<Any?>
                // Each state is unwrapped before anything goes downstream: a1_2 rethrows its
                // stored exception, e_2 passes on its payload, and every other subtype ends in an
                // exception.
                val result = value as i1_2
                if (result is a1_2) {
                    // Throwing here ends collection, so the downstream collector sees the failure
                    // as an exception rather than as a value.
                    throw result.b
                }
                if (result !is e_2) {
                    // Uninitialized and read-failure states must never reach this collector.
                    if (result is n0_2 || result is k1_2) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw NoWhenBranchMatchedException()
                }
                // Only the e_2 case gets this far, so downstream receives bare payloads, never
                // wrapper states.
                collector.emit(result.b)
            }
            7 -> {
                value as Unit
                val store = target as e0_2
                // The call runs only when the state read from store.h is not n0_2; otherwise the
                // signal is dropped.
                if (store.h.A() !is n0_2) {
                    e0_2.e(store, true)
                }
            }
            8 -> {
                // A CommentEvent posts the new comment, then reports empty text for this comment
                // source and finishes the submission; unlike kinds 9, 16 and 17, a ReplyEvent here
                // does not call onReplyComment and only clears the text.
                val result = value as CommentResult
                val fragment = target as BookCommentHostFragment
                if (result is CommentEvent) {
                    // isSubmitting is reset in all four outcomes, so the flag never stays set once
                    // a result arrives.
                    fragment.isSubmitting = false
                    fragment.activity
                    val callback = fragment.commentCallback
                    callback?.onPostComment(result.comment)
                    val editCallback = fragment.commentCallback
                    // The empty string is reported as the edited text for this comment source
                    // after a successful post.
                    editCallback?.onCommentEdited(BookCommentHostFragment.commentSourceId(fragment), "")
                    fragment.onSubmitDone()
                } else if (result is ReplyEvent) {
                    fragment.isSubmitting = false
                    fragment.activity
                    val callback = fragment.commentCallback
                    callback?.onCommentEdited(BookCommentHostFragment.commentSourceId(fragment), "")
                    fragment.onSubmitDone()
                } else if (result is CommentFailedEvent) {
                    // A failure shows errorMsg as a toast and still calls onSubmitDone, just like
                    // the success paths.
                    TipDialog.showSystemToast(fragment.activity, result.errorMsg)
                    fragment.isSubmitting = false
                    fragment.onSubmitDone()
                } else {
                    if (result !is CommentRejectedEvent) {
                        // A CommentResult subtype outside these four throws here, so a new subtype
                        // needs its own branch in kinds 8, 9, 16 and 17.
                        throw NoWhenBranchMatchedException()
                    }
                    fragment.isSubmitting = false
                    // Only a rejection sets waitingForBindPhone, and it skips onSubmitDone,
                    // leaving the screen open while the bind-phone dialog shows the server's
                    // message.
                    fragment.waitingForBindPhone = true
                    fragment.loginHelper.showBindPhoneDialog(fragment.activity, result.errorMsg)
                }
            }
            9 -> {
                // Same handling as kind 8, except that a ReplyEvent also passes the reply to
                // onReplyComment before the text is cleared.
                val result = value as CommentResult
                val fragment = target as BookReplyFragment
                if (result is CommentEvent) {
                    fragment.isSubmitting = false
                    fragment.activity
                    val callback = fragment.commentCallback
                    callback?.onPostComment(result.comment)
                    val editCallback = fragment.commentCallback
                    editCallback?.onCommentEdited(BookReplyFragment.commentSourceId(fragment), "")
                    fragment.onSubmitDone()
                } else if (result is ReplyEvent) {
                    fragment.isSubmitting = false
                    fragment.activity
                    val callback = fragment.commentCallback
                    callback?.onReplyComment(result.reply)
                    val editCallback = fragment.commentCallback
                    editCallback?.onCommentEdited(BookReplyFragment.commentSourceId(fragment), "")
                    fragment.onSubmitDone()
                } else if (result is CommentFailedEvent) {
                    TipDialog.showSystemToast(fragment.activity, result.errorMsg)
                    fragment.isSubmitting = false
                    fragment.onSubmitDone()
                } else {
                    if (result !is CommentRejectedEvent) {
                        throw NoWhenBranchMatchedException()
                    }
                    fragment.isSubmitting = false
                    fragment.waitingForBindPhone = true
                    fragment.loginHelper.showBindPhoneDialog(fragment.activity, result.errorMsg)
                }
            }
            10 -> {
                val item = (value as Number).toInt()
                val id = R.id.nav_account
                // Only emissions equal to R.id.nav_account trigger a refresh; every other
                // navigation id is ignored.
                if (item == id) {
                    val fragment = target as AccountFragment
                    fragment.updateUserInfo()
                    val mgr = AppProvider.miBookManager
                    val task = ReadingRecordTask(fragment, 0)
                    mgr.submitTask(task)
                    // appViewModel may be null, in which case the account info update is skipped
                    // while the user info refresh and reading-record task still run.
                    val vm: BlAppViewModel? = fragment.appViewModel
                    vm?.updateMiRpAccountInfo()
                }
            }
            11 -> {
                value as Unit
                // The user type is read fresh on each signal and stored into cType before the
                // free-type lookup; when getFreeType returns null, cType is still updated but the
                // tabs are not rebuilt.
                val type = AppProvider.userManager.userType()
                val fragment = target as BookRankFragment
                val vm = fragment.mViewModel
                (vm as BlBookRankViewModel).cType = type
                val freeType = AppProvider.miBookManager.getFreeType(type)
                if (freeType != null) {
                    // The category titles are loaded, then the fragment list is built, then the
                    // pager is set up, in that order on every rebuild.
                    fragment.loadCategoryTitles(freeType.categoryList)
                    fragment.buildFragmentList()
                    fragment.setupViewPager()
                }
            }
            12 -> {
                val scrollable = value as Boolean
                val fragment = target as BookShelfTabFragment
                val binding = fragment.mViewBinding as BlFragmentBookShelfMainBinding
                val pager = binding.viewPagerWrapper
                // The Boolean is passed on unchanged, so each emission directly turns paging on or
                // off.
                pager.setScrollable(scrollable)
            }
            13 -> {
                val state = (value as Number).toInt()
                val fragment = target as BlReadingRecordFragment
                // State 0 turns batch mode on, 1 turns it off, and any other value is ignored.
                if (state != 0) {
                    if (state == 1) {
                        fragment.setBatchMode(false)
                    }
                } else {
                    fragment.setBatchMode(true)
                }
            }
            14 -> {
                value as Unit
                val fragment = target as CategoryMainFragment
                // Tabs are initialised first so that fragment.tabs holds the list the title loop
                // reads from below.
                fragment.initTabs()
                val indicator = fragment.mViewBinding as BlFragmentCategoryMainBinding
                val magic = indicator.categoryMagicIndicator
                val nav = magic.navigator
                if (nav is CommonNavigator) {
                    val container = nav.titleContainer
                    container?.let { root ->
                        val count = root.childCount
                        // Titles are matched to tabs by position, so tabs must hold at least as
                        // many entries as the container has child views; a null tabs list throws
                        // at the !! access.
                        for (i in 0 until count) {
                            val child = root.getChildAt(i)
                            child as BlSimplePagerTitleView
                            val fragment2 = fragment
                            val tab = fragment2.tabs!!.get(i)
                            tab as BlTalveTixTab
                            val displayName = tab.name
                            // Each tab name goes through StringUtils.toDisplayText before it is
                            // shown.
                            val title = StringUtils.toDisplayText(displayName)
                            child.text = title
                        }
                    }
                }
                val binding = fragment.mViewBinding as BlFragmentCategoryMainBinding
                // The pager returns to the first page even when the titles were not updated
                // because the navigator isn't a CommonNavigator or has no title container.
                binding.viewpager.currentItem = 0
            }
            15 -> {
                // Any Boolean reloads the current directory; true and false lead to the same call.
                value as Boolean
                val fragment = target as BlPhoneDirFragment
                fragment.changeDirectory(fragment.currentPath)
            }
            16 -> {
                val result = value as CommentResult
                val fragment = target as ReaderPostBookCommentFragment
                if (result is CommentEvent) {
                    fragment.isSubmitting = false
                    fragment.activity
                    val callback = fragment.commentCallback
                    callback?.onPostComment(result.comment)
                    val editCallback = fragment.commentCallback
                    editCallback?.onCommentEdited(ReaderPostBookCommentFragment.commentSourceId(fragment), "")
                    fragment.onSubmitDone()
                } else if (result is ReplyEvent) {
                    fragment.isSubmitting = false
                    fragment.activity
                    val callback = fragment.commentCallback
                    callback?.onReplyComment(result.reply)
                    val editCallback = fragment.commentCallback
                    editCallback?.onCommentEdited(ReaderPostBookCommentFragment.commentSourceId(fragment), "")
                    fragment.onSubmitDone()
                } else if (result is CommentFailedEvent) {
                    TipDialog.showSystemToast(fragment.activity, result.errorMsg)
                    fragment.isSubmitting = false
                    fragment.onSubmitDone()
                } else {
                    if (result !is CommentRejectedEvent) {
                        throw NoWhenBranchMatchedException()
                    }
                    fragment.isSubmitting = false
                    fragment.waitingForBindPhone = true
                    fragment.loginHelper.showBindPhoneDialog(fragment.activity, result.errorMsg)
                }
            }
            17 -> {
                val result = value as CommentResult
                val fragment = target as ReadReplyFragment
                if (result is CommentEvent) {
                    fragment.isSubmitting = false
                    fragment.activity
                    val callback = fragment.commentCallback
                    callback?.onPostComment(result.comment)
                    val editCallback = fragment.commentCallback
                    editCallback?.onCommentEdited(ReadReplyFragment.commentSourceId(fragment), "")
                    fragment.onSubmitDone()
                } else if (result is ReplyEvent) {
                    fragment.isSubmitting = false
                    fragment.activity
                    val callback = fragment.commentCallback
                    callback?.onReplyComment(result.reply)
                    val editCallback = fragment.commentCallback
                    editCallback?.onCommentEdited(ReadReplyFragment.commentSourceId(fragment), "")
                    fragment.onSubmitDone()
                } else if (result is CommentFailedEvent) {
                    TipDialog.showSystemToast(fragment.activity, result.errorMsg)
                    fragment.isSubmitting = false
                    fragment.onSubmitDone()
                } else {
                    if (result !is CommentRejectedEvent) {
                        throw NoWhenBranchMatchedException()
                    }
                    fragment.isSubmitting = false
                    fragment.waitingForBindPhone = true
                    fragment.loginHelper.showBindPhoneDialog(fragment.activity, result.errorMsg)
                }
            }
            18 -> {
                val action = value as PlaybackState
                val ordinalValue = action.ordinal
                // The check uses enum ordinals, so reordering PlaybackState changes which states
                // move the highlight.
                if (ordinalValue == 6 || ordinalValue == 7) {
                    val fragment = target as BlAudiobookChapterListFragment
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        // Clamp the current chapter index into the chapter list, then move the highlight.
                        val chapters = AudiobookPlayback.chapterList
                        // A missing chapter list counts as zero chapters.
                        val itemCount = chapters?.count ?: 0
                        val currentIndex = AudiobookPlayback.chapterIndex
                        // Clamping writes back to the shared AudiobookPlayback.chapterIndex: with
                        // 10 chapters an index of 12 becomes 9, and with an empty list the index
                        // first becomes -1 and then 0 at the next check.
                        if (currentIndex >= itemCount) {
                            AudiobookPlayback.chapterIndex = itemCount - 1
                        }
                        val clampedIndex = AudiobookPlayback.chapterIndex
                        if (clampedIndex < 0) {
                            AudiobookPlayback.chapterIndex = 0
                        }
                        val newIndex = AudiobookPlayback.chapterIndex
                        val prevIndex = adapter.selectedPosition
                        // The old row is notified before selectedPosition changes so its highlight
                        // is redrawn off, then the new row is notified; payload 2 is passed to
                        // both notifications.
                        adapter.notifyItemChanged(prevIndex, 2)
                        adapter.selectedPosition = newIndex
                        adapter.notifyItemChanged(newIndex, 2)
                    }
                }
            }
            19 -> {
                val mode = (value as Number).toInt()
                val activity = target as BlBookScanActivity
                // Mode 0 opens the import dialog with a ScanActionListener of variant 0, modes 1
                // and 2 go to observeAppState, and any other mode is ignored.
                if (mode != 0) {
                    if (mode == 1) {
                        activity.observeAppState(mode)
                    } else if (mode == 2) {
                        activity.observeAppState(mode)
                    }
                } else {
                    DialogUtils.showDialog(activity, "导入", ScanActionListener(activity, 0))
                }
            }
            20 -> {
                val mode = (value as Number).toInt()
                val activity = target as BlTypefaceScanActivity
                // Same as kind 19, but for the typeface scan screen, whose dialog listener is
                // variant 1.
                if (mode != 0) {
                    if (mode == 1) {
                        activity.observeAppState(mode)
                    } else if (mode == 2) {
                        activity.observeAppState(mode)
                    }
                } else {
                    DialogUtils.showDialog(activity, "导入", ScanActionListener(activity, 1))
                }
            }
            21 -> {
                value as Unit
                val fragment = target as CategoryFragment
                val vm = fragment.mViewModel
                vm as BlCategoryViewModel
                val currentType = vm.cType
                // cType toggles: 1 becomes 2, and any other value, including 0, becomes 1; the
                // tags are then reloaded for the new type.
                vm.cType = if (currentType != 1) 1 else 2
                fragment.loadCategoryTags()
            }
            22 -> {
                val state = value as RequestState
                val controller = target as RequestController
                // The new state is stored before any pending restart runs.
                controller.requestState = state
                if (controller.pendingStart) {
                    // pendingStart is cleared before restart is called, so one pending flag yields
                    // at most one restart.
                    controller.pendingStart = false
                    controller.restart()
                }
                val key = state.request.key
                // Dispatch runs on every emission, using the request key of the newly stored state
                // and RequestType.GENERAL.
                RequestController.dispatch(controller, key, RequestType.GENERAL)
            }
            23 -> {
                val map = value as Map<String, DramaChapterCommentState>
                val panel = target as DramaCommentPanel
                val activeId = panel.chapterId
                // A blank chapterId, or a map with no entry for it, leaves the panel unchanged;
                // return ends only this emission, and collection goes on.
                if (activeId.isBlank()) return
                // The state is stored on the panel before it is shown, so chapterCommentState
                // always matches what is on screen.
                val state = map.get(panel.chapterId) ?: return
                panel.chapterCommentState = state
                DramaCommentPanel.showCommentState(panel, state)
            }
            else -> {
                // Same lookup as kind 23, applied to a DramaCommentHelper: the state is stored in
                // commentState and then passed to updateCommentState.
                val map = value as Map<String, DramaChapterCommentState>
                val helper = target as DramaCommentHelper
                val activeId = helper.chapterId
                if (activeId.isBlank()) return
                val state = map.get(helper.chapterId) ?: return
                helper.commentState = state
                DramaCommentHelper.updateCommentState(helper, state)
            }
        }
    }
}
