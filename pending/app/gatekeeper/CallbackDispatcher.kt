/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a target object
 * and an integer kind, and each callback casts target to the type it expects before acting on it.
 * Where several callers share one interface method, such as book loading, item clicks or get, kind
 * picks the branch. A dispatcher must therefore be built with the kind that matches its target, or
 * the cast throws ClassCastException. The secondary constructors and fromChar fix the kind for
 * their targets. No state is kept besides target and kind, and all mutable state lives in the
 * target objects.
 */
package app.gatekeeper

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.n2_2
import androidx.compose.runtime.v_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.b0_2
import androidx.core.view.p2_2
import androidx.media3.session.legacy.u_2

import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.measurement.internal.zzgm
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzji
import com.google.android.gms.measurement.internal.zzjl
import com.google.android.gms.measurement.internal.zzjs
import com.google.android.gms.measurement.internal.zzpg
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.book.activity.BlArchiveListActivity
import com.teltavik.reader.main.mvvm.book.fragment.ReplyCommentCallback
import com.teltavik.reader.main.mvvm.read.activity.BlRecommendBookFriendsActivity
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import com.teltavik.reader.main.mvvm.tts.viewmodel.BlAudiobookViewModel

import failure.FailureValue

import merge.MergedPeriod

import java.util.ArrayList
import java.util.Collections
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

import menu.CascadingPopup
import menu.MenuEntry
import menu.MenuModel
import menu.PopupInfo

import listener.OnRefreshLoadMoreListener

import metrics.FrameMetricsListener

import source.GroupArray
import source.LoadCallback
import source.Loadable

import event.EventValue

import session.SessionDataRepository
import session.SessionDataStore

import app.functional.ObjectBiFunction
import app.functional.ObjectConsumer
import app.functional.ObjectFunction

import subtitle.CueProvider

import timing.MonotonicClock
import timing.ValueProvider
import timing.WallClock

import drama.ui.DramaCommentPanel

import track.MediaGroup

import validation.ChunkValidator

import refresh.RefreshLayout

import creation.CreationContext

import ads.AdClient

import reader.BookReceiveCallback

import app.tag.BookLoadListener

import navigation.BookNavigator

import app.search2.SearchFilterSelectListener

import app.supplier.Supplier
import app.di.ScopedProvider

import firebase.installation.ChannelRegistry

import settings.AppSettings

import checks.NullChecks

import click.OnItemClickListener

import coordinator.BehaviorLayoutParams

import holder.ContextHolder

import mediation.NativeAdMapper

import text.TextViewWrapper

import toast.ToastHelper

/**
 * Generic callback dispatcher.
 *
 * [kind] selects the behaviour of callbacks that several users share; [target] is the object they act on.
 */
open class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : LoadCallback, n2_2, b0_2, OnItemClickListener, BookReceiveCallback, Supplier, MediaViewListener,
    zzgm, ValueProvider, ReplyCommentCallback, CueProvider, SuccessContinuation<Any?, Any?>,
    OnRefreshLoadMoreListener, ObjectFunction, ObjectConsumer, BookLoadListener {

    /**
     * Keeps only the second argument as target, with kind 18; host is not stored.
     */
    constructor(host: zzjs, instance: zzic) : this(instance, 18)

    /**
     * Kind 10 gets a newly constructed androidx.compose.ui.graphics.i as its target; any other
     * kind gets an empty ConcurrentHashMap.
     */
    constructor(kind: Int) : this(
        if (kind == 10) androidx.compose.ui.graphics.i(5) else ConcurrentHashMap<Any, Any>(),
        kind
    )

    /**
     * Wraps the view in a TextViewWrapper, so the target is never the raw TextView; the kind is 5.
     */
    constructor(view: TextView) : this(TextViewWrapper(view), 5)

    @Suppress("UNUSED_PARAMETER")
    private fun setFlag(enabled: Boolean) {
    }

    /**
     * With a non-empty str, this hands a new u_2 holding this dispatcher, str, name and extras to
     * b1 on the result of t0(). With a null or empty str, it only passes name and a fixed message
     * to the logger, and even that is skipped when l is null.
     */
    override fun a(str: String?, extras: Bundle?, name: String?) {
        val mgr = target as zzpg
        if (TextUtils.isEmpty(str)) {
            val measurement = mgr.l
            if (measurement != null) {
                val logger = measurement.f
                zzic.g(logger)
                logger.f.b(name, "AppId not known when logging event")
            }
        } else {
            mgr.t0().b1(u_2(this, str, name, extras))
        }
    }

    /**
     * Turns a Throwable into an EventValue wrapping a FailureValue and forwards it to the target
     * consumer; any other argument type fails at the cast.
     */
    override fun accept(obj: Any?) {
        val e = obj as Throwable
        val consumer = target as ObjectConsumer
        NullChecks.requireNonNull(e, "error is null")
        val value = EventValue(FailureValue(e))
        consumer.accept(value)
    }

    /**
     * Kind 7 builds a CreationContext from the holder's context plus new wall and monotonic
     * clocks, each created with 6. Every other kind treats target as a ScopedProvider and wraps
     * the store it yields in a new SessionDataRepository. Either way, each call returns a new
     * object.
     */
    override fun get(): Any = when (kind) {
        7 -> {
            val context = (target as ContextHolder).context as Context
            val wallClock = WallClock(6)
            val monotonicClock = MonotonicClock(6)
            CreationContext(6, context, wallClock, monotonicClock)
        }
        else -> {
            val store = (target as ScopedProvider).get() as SessionDataStore
            SessionDataRepository(store)
        }
    }

    /**
     * Unpacks a two-element array into the two arguments of the target bi-function, so arrayOf(x,
     * y) calls apply(x, y). An array of length 3 throws IllegalArgumentException naming 3.
     */
    override fun apply(obj: Any?): Any {
        val arr = obj as Array<*>
        if (arr.size == 2) {
            return (target as ObjectBiFunction).apply(arr[0], arr[1])
        }
        throw IllegalArgumentException("Array of size 2 expected but got ${arr.size}")
    }

    /**
     * Reports the merged period itself, not the child source, to the period's callback.
     */
    override fun onContinueLoading(source: Loadable?) {
        val period = target as MergedPeriod
        period.callback.onContinueLoading(period)
    }

    /** Once every child is prepared, collects all of their groups and reports the merged period as prepared. */
    fun onChildPrepared() {
        val period = target as MergedPeriod
        // pendingCount counts children not yet prepared. Each call decrements it, and only the
        // call that brings it to zero or below goes on, so with three children only the third call
        // builds the groups.
        if (--period.pendingCount > 0) {
            return
        }
        // Works in two passes. The first sums every child's group count to size the array, and the
        // second copies groups in child order. With children holding 2 and 3 groups, the array has
        // 5 slots: the first child fills 0–1 and the second fills 2–4.
        var total = 0
        for (child in period.children) {
            child.ensurePrepared()
            total += child.groupArray.length
        }
        val groups = arrayOfNulls<MediaGroup>(total)
        var position = 0
        for (child in period.children) {
            child.ensurePrepared()
            val count = child.groupArray.length
            var groupIndex = 0
            while (groupIndex < count) {
                child.ensurePrepared()
                groups[position] = child.groupArray.get(groupIndex)
                groupIndex++
                position++
            }
        }
        // groups is assigned before onPrepared, so the callback already sees the merged array.
        period.groups = GroupArray(groups)
        period.callback.onPrepared(period)
    }

    override fun f(
        view: View?,
        insets: p2_2,
    ): p2_2 {
        val layout = target as CoordinatorLayout
        var insets = insets
        // New insets are applied only when they differ from those stored in o; equal insets are
        // returned unchanged with no layout work.
        if (!Objects.equals(layout.o, insets)) {
            layout.o = insets
            // p records whether d() is positive. The layout is marked will-not-draw only when that
            // is false and it has no background.
            val hasInsets = insets.d() > 0
            layout.p = hasInsets
            layout.setWillNotDraw(!hasInsets && layout.background == null)
            // Unless insets.a.n() is already true, each child that fits system windows and has a
            // behavior may transform the insets in turn. The loop stops as soon as n() becomes
            // true, so later children are not visited.
            if (!insets.a.n()) {
                val childCount = layout.childCount
                var index = 0
                while (index < childCount) {
                    val child = layout.getChildAt(index)
                    if (child.fitsSystemWindows) {
                        val behavior = (child.layoutParams as BehaviorLayoutParams).behavior
                        if (behavior != null) {
                            insets = behavior.onApplyWindowInsets(layout, child, insets)
                            if (insets.a.n()) {
                                break
                            }
                        }
                    }
                    index++
                }
            }
            // Layout is requested only after a change. The value returned is whatever the last
            // behavior produced.
            layout.requestLayout()
        }
        return insets
    }

    /** Drops the tracked reference to [activity] and stops listening to its frame metrics. */
    fun stopTracking(activity: Activity) {
        val tracker = target as androidx.compose.ui.graphics.i
        @Suppress("UNCHECKED_CAST")
        val references = tracker.c as ArrayList<Any?>
        // Finds the first weak reference in c whose referent is this very activity, compared by
        // identity rather than equals, and removes only that one. Breaking right after the removal
        // keeps the shrunk list from being indexed past its end. The listener held in d is removed
        // whether or not a reference was found.
        val size = references.size
        var index = 0
        while (index < size) {
            val item = references[index]
            index++
            val reference = item as WeakReference<*>
            if (reference.get() === activity) {
                references.remove(reference)
                break
            }
        }
        activity.window.removeOnFrameMetricsAvailableListener(tracker.d as FrameMetricsListener)
    }

    override fun onBookReceived(book: Book?) {
        val target: Any = target
        // Kind 8 targets the audiobook view model: a book is stored and posted, while null posts
        // an error with code -1 and a fixed message. Any other kind targets the archive list
        // activity, which shows a toast on null and otherwise opens the book.
        when (kind) {
            8 -> {
                val audiobookViewModel = target as BlAudiobookViewModel
                if (book != null) {
                    audiobookViewModel.setBook(book)
                    audiobookViewModel._mLoadBookLiveData.postValue(book)
                } else {
                    val result = BlErrorResult(-1, "信息获取失败")
                    audiobookViewModel._mLoadBookErrorLiveData.postValue(result)
                }
            }
            else -> {
                val blArchiveListActivity = target as BlArchiveListActivity
                if (book == null) {
                    ToastHelper.show(blArchiveListActivity, "获取书籍信息失败")
                    return
                }
                BookNavigator.openBook(blArchiveListActivity, book)
            }
        }
    }

    override fun onResultError(result: BlErrorResult?) {
        val target: Any = target
        when (kind) {
            8 -> {
                // The posted error starts as code -1 with a fixed message. When result is
                // non-null, its code and message overwrite both. Other kinds ignore result and
                // show a fixed toast.
                val error = BlErrorResult(-1, "信息获取失败")
                if (result != null) {
                    error.errorCode = result.errorCode
                    error.errorMsg = result.errorMsg
                }
                (target as BlAudiobookViewModel)._mLoadBookErrorLiveData.postValue(error)
            }
            else -> ToastHelper.show(target as BlArchiveListActivity, "网络通信失败")
        }
    }

    override fun onLoading(z1: Boolean) {
        val target: Any = target
        // Kind 8 ignores loading changes. Other kinds show a toast only when loading starts, never
        // when it ends.
        when (kind) {
            8 -> Unit
            else -> {
                if (z1) {
                    ToastHelper.show(target as BlArchiveListActivity, "加载书籍信息中，请稍等")
                }
            }
        }
    }

    override fun onPostComment(comment: BlComment?) {
        val panel = target as DramaCommentPanel
        // Clears the comment text stored by onCommentEdited, lets the view model record the
        // comment for the panel's chapter, then scrolls the list back to position 0.
        panel.commentSource = null
        panel.dramaViewModel.onChapterCommentPosted(panel.chapterId, comment)
        panel.dramaBinding.commentPanel.recyclerView.scrollToPosition(0)
    }

    override fun onReplyComment(reply: BlCommentReply?) = Unit

    override fun onItemClick(line: String?, index: Int) {
        val target: Any = target
        // Both branches ignore null or empty lines. Kind 28 forwards the line and index to a
        // SearchFilterSelectListener, and every other kind forwards them to a v_2 target.
        when (kind) {
            28 -> {
                if (line != null && line.isNotEmpty()) {
                    (target as SearchFilterSelectListener).invoke(line, index)
                }
            }
            else -> {
                if (line != null && line.isNotEmpty()) {
                    (target as v_2).invoke(line, index)
                }
            }
        }
    }

    override fun getEventTime(index: Int): Long {
        // Exposes exactly one event, at time 0; any index other than 0 fails the ChunkValidator
        // check.
        ChunkValidator.checkArgument(index == 0)
        return 0L
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun getCues(
        timeUs: Long,
    ): List<*> {
        // A time of 0 or later yields the whole target list, and a negative time yields an empty
        // list, matching the single event at 0.
        if (timeUs >= 0) {
            return target as List<*>
        }
        return Collections.EMPTY_LIST
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        // Before time 0 the next event is index 0. From 0 onward there is no later event, which is
        // signalled by -1.
        if (timeUs < 0) {
            return 0
        } else {
            return -1
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val activity = target as BlRecommendBookFriendsActivity
        // pageIndex advances only when the previous load did not fail, so a failed page is
        // requested again with the same index. loadData receives true here and false in onRefresh.
        if (!activity.lastLoadFailed) {
            val vm = activity.mViewModel
            vm.pageIndex = vm.pageIndex + 1
        }
        BlRecommendBookFriendsActivity.loadData(activity, true)
    }

    fun isDebugLoggable(): Boolean {
        val logger = (target as zzic).f
        zzic.g(logger)
        // Checks whether the tag returned by c1() is loggable at level 3, which Log defines as
        // DEBUG. zzic.g is called on the logger before it is read.
        return Log.isLoggable(logger.c1(), 3)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val activity = target as BlRecommendBookFriendsActivity
        // Resets paging to index 0 before reloading.
        activity.mViewModel.pageIndex = 0
        BlRecommendBookFriendsActivity.loadData(activity, false)
    }

    /**
     * Cancels everything the hover handler queued with this menu as its token.
     */
    override fun l(menu: MenuModel?, item: MenuItem?) {
        (target as CascadingPopup).hoverHandler.removeCallbacksAndMessages(menu)
    }

    override fun o(menu: MenuModel, entry: MenuEntry) {
        val popup = target as CascadingPopup
        val handler: Handler = popup.hoverHandler
        // Clears all pending hover callbacks, then finds the position of menu among the showing
        // popups by identity. If menu is not among them, nothing is posted.
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.showingMenus
        val size = showingMenus.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showingMenus[index] as PopupInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // The popup after menu, or null when menu is the last one, is put with entry and menu into
        // a u_2. That u_2 is posted 200 ms from now with menu as its token, so l can cancel it.
        val nextIndex = index + 1
        var nextInfo: PopupInfo? = null
        if (nextIndex < showingMenus.size) {
            nextInfo = showingMenus[nextIndex] as PopupInfo
        }
        handler.postAtTime(u_2(4, this, nextInfo, entry, menu), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun onComplete(mediaView: MediaView?) {
        val target: Any = target
        (target as NativeAdMapper).nativeAdCallback?.onVideoComplete()
    }

    override fun onCommentEdited(tag: String, text: String?) {
        val target: Any = target
        (target as DramaCommentPanel).commentSource = text
    }

    /**
     * The remaining media view events are accepted and ignored.
     */
    override fun onEnterFullscreen(mediaView: MediaView?) = Unit

    override fun onExitFullscreen(mediaView: MediaView?) = Unit

    override fun onFullscreenBackground(mediaView: MediaView?) = Unit

    override fun onFullscreenForeground(mediaView: MediaView?) = Unit

    override fun onPause(mediaView: MediaView?) = Unit

    override fun onPlay(mediaView: MediaView?) = Unit

    override fun onVolumeChange(mediaView: MediaView?, volume: Float) = Unit

    /**
     * Both branches return an already completed task with a null result. Null settings only log a
     * warning. Otherwise the registry is prepared, reports are sent with the config's app ID, and
     * completion is set, in that order; trySetResult does not throw if a result was already set.
     */
    override fun then(obj: Any?): Task<Any?> {
        var task: Task<Any?>
        val settings = obj as AppSettings?
        val manager = target as AdClient
        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports", null
            )
            task = Tasks.forResult(null)
        } else {
            val registry = manager.registry as ChannelRegistry
            ChannelRegistry.prepare(registry)
            (manager.registry as ChannelRegistry).reportSender.sendReports(null, registry.config.appId)
            (manager.registry as ChannelRegistry).completion.trySetResult(null)
            task = Tasks.forResult(null)
        }
        return task
    }

    companion object {
        /** Builds a dispatcher of kind 17 around the consent state for a one-character code. */
        @JvmStatic
        fun fromChar(s: String?): CallbackDispatcher {
            val state: zzji
            // Only a non-empty string of at most one character is looked up, via zzjl.e on that
            // character. Null, empty or longer strings fall back to UNINITIALIZED, so "ab" yields
            // UNINITIALIZED.
            if (!TextUtils.isEmpty(s) && s!!.length <= 1) {
                state = zzjl.e(s[0])
            } else {
                state = zzji.UNINITIALIZED
            }
            return CallbackDispatcher(state, 17)
        }
    }
}
