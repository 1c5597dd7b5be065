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

import androidx.compose.runtime.p1_2
import com.teltavik.reader.databinding.BlFragmentBookShelfMainBinding
import com.teltavik.reader.databinding.BlFragmentCategoryMainBinding
import com.teltavik.reader.main.data.BlTalveTixTab
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentFragment2
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentHostFragment
import com.teltavik.reader.main.mvvm.bookrank.viewmodel.BlBookRankViewModel
import com.teltavik.reader.main.mvvm.category.viewmodel.BlCategoryViewModel
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.homepage.fragment.BlReadingRecordFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.BookRankFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.BookShelfTabFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.CategoryMainFragment
import com.teltavik.reader.main.mvvm.local.activity.BlBookScanActivity
import com.teltavik.reader.main.mvvm.local.activity.BlTypefaceScanActivity
import com.teltavik.reader.main.mvvm.local.fragment.BlPhoneDirFragment
import com.teltavik.reader.main.mvvm.read.fragment.ReadReplyFragment
import com.teltavik.reader.main.mvvm.read.fragment.ReaderPostBookCommentFragment
import app.reader.tasks.CommentEvent
import app.reader.tasks.CommentFailedEvent
import app.reader.tasks.CommentRejectedEvent
import app.reader.tasks.CommentResult
import app.reader.tasks.ReplyEvent
import app.ui.common.TipDialog
import app.scan.ScanActionListener
import dialog.DialogUtils
import app.category.CategoryFragment
import ui.navigator.BlSimplePagerTitleView
import ui.navigator.CommonNavigator
import id.StringUtils
import kotlinx.coroutines.flow.FlowCollector
import com.teltavik.reader.main.mvvm.tts.fragment.BlAudiobookChapterListFragment
import app.media.PlaybackState
import app.media.PlaybackState2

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
            4 -> {
                val flag = value as Boolean
                // state.value is read at emission time rather than captured earlier, so storing a
                // new function in the state changes which callback later values reach; the
                // Function1 cast is unchecked.
                val state = target as p1_2<*>
                (state.value as Function1<Boolean, Unit>).invoke(flag)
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
                    fragment.getCommentViewModel().showBindPhoneDialog(fragment.activity, result.errorMsg)
                }
            }
            9 -> {
                // Same handling as kind 8, except that a ReplyEvent also passes the reply to
                // onReplyComment before the text is cleared.
                val result = value as CommentResult
                val fragment = target as BookCommentFragment2
                if (result is CommentEvent) {
                    fragment.posting = false
                    fragment.activity
                    val callback = fragment.mSendCommentFragmentListener
                    callback?.onPostComment(result.comment)
                    val editCallback = fragment.mSendCommentFragmentListener
                    editCallback?.onCommentEdited(BookCommentFragment2.commentSourceId(fragment), "")
                    fragment.onSubmitDone()
                } else if (result is ReplyEvent) {
                    fragment.posting = false
                    fragment.activity
                    val callback = fragment.mSendCommentFragmentListener
                    callback?.onReplyComment(result.reply)
                    val editCallback = fragment.mSendCommentFragmentListener
                    editCallback?.onCommentEdited(BookCommentFragment2.commentSourceId(fragment), "")
                    fragment.onSubmitDone()
                } else if (result is CommentFailedEvent) {
                    TipDialog.showSystemToast(fragment.activity, result.errorMsg)
                    fragment.posting = false
                    fragment.onSubmitDone()
                } else {
                    if (result !is CommentRejectedEvent) {
                        throw NoWhenBranchMatchedException()
                    }
                    fragment.posting = false
                    fragment.waitingForBindPhone = true
                    fragment.getCommentViewModel().showBindPhoneDialog(fragment.activity, result.errorMsg)
                }
            }
            11 -> {
                value as Unit
                // The user type is read fresh on each signal and stored into cType before the
                // free-type lookup; when getFreeType returns null, cType is still updated but the
                // tabs are not rebuilt.
                val type = AppProvider.userManager.channelType()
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
                    fragment.getCommentViewModel().showBindPhoneDialog(fragment.activity, result.errorMsg)
                }
            }
            17 -> {
                val result = value as CommentResult
                val fragment = target as ReadReplyFragment
                if (result is CommentEvent) {
                    fragment.posting = false
                    fragment.activity
                    val callback = fragment.postCallback
                    callback?.onPostComment(result.comment)
                    val editCallback = fragment.postCallback
                    editCallback?.onCommentEdited(ReadReplyFragment.commentSourceId(fragment), "")
                    fragment.onSubmitDone()
                } else if (result is ReplyEvent) {
                    fragment.posting = false
                    fragment.activity
                    val callback = fragment.postCallback
                    callback?.onReplyComment(result.reply)
                    val editCallback = fragment.postCallback
                    editCallback?.onCommentEdited(ReadReplyFragment.commentSourceId(fragment), "")
                    fragment.onSubmitDone()
                } else if (result is CommentFailedEvent) {
                    TipDialog.showSystemToast(fragment.activity, result.errorMsg)
                    fragment.posting = false
                    fragment.onSubmitDone()
                } else {
                    if (result !is CommentRejectedEvent) {
                        throw NoWhenBranchMatchedException()
                    }
                    fragment.posting = false
                    fragment.waitingForBindPhone = true
                    fragment.getCommentViewModel().showBindPhoneDialog(fragment.activity, result.errorMsg)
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
                        val chapters = PlaybackState2.chapterList
                        // A missing chapter list counts as zero chapters.
                        val itemCount = chapters?.count ?: 0
                        val currentIndex = PlaybackState2.chapterIndex
                        // Clamping writes back to the shared PlaybackState2.chapterIndex: with
                        // 10 chapters an index of 12 becomes 9, and with an empty list the index
                        // first becomes -1 and then 0 at the next check.
                        if (currentIndex >= itemCount) {
                            PlaybackState2.chapterIndex = itemCount - 1
                        }
                        val clampedIndex = PlaybackState2.chapterIndex
                        if (clampedIndex < 0) {
                            PlaybackState2.chapterIndex = 0
                        }
                        val newIndex = PlaybackState2.chapterIndex
                        val prevIndex = adapter.selectedCount
                        // The old row is notified before selectedCount changes so its highlight
                        // is redrawn off, then the new row is notified; payload 2 is passed to
                        // both notifications.
                        adapter.notifyItemChanged(prevIndex, 2)
                        adapter.selectedCount = newIndex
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
        }
    }
}
