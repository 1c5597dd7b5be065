/*
 * Bundles a deferred action as a Runnable: the constructor stores an integer kind with a target
 * and an argument, and run() switches on the kind, casts both objects to the types that branch
 * expects, and calls into the matching component. The branches cover media playback reporting, ad
 * SDK callbacks, router injection, reader and book mall UI updates, bookshelf pruning and cache
 * clearing. Some branches do not finish inline but post follow-up work to MainDispatcher or a
 * Handler. Callers must pair each kind with objects of the expected types, because a mismatch only
 * fails with ClassCastException once run() executes.
 */
package com.teltavik.reader.libraries.model.manager

import a.TheRouterServiceProvideInjecter
import adapter.AdapterErrorLogAction
import android.content.Context
import android.graphics.Bitmap
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.compose.material.ripple.n_2
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import talvetix.TalveTixTabFragment
import app.ui.common.CacheCleaner
import chapter.ChapterContentView
import com.google.common.util.concurrent.ListenableFuture
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.abs.ChapterContent
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.application.AppBookManager
import com.teltavik.reader.main.data.BlShareInfo
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageRefreshListener
import com.teltavik.reader.main.mvvm.read.fragment.ReadFragmentTask
import com.teltavik.reader.main.mvvm.read.widget.BlReaderBookCoverLayout
import com.teltavik.reader.main.mvvm.read.widget.BlReadingDayNightLayout
import com.teltavik.reader.main.mvvm.read.widget.BlReadingSettingLayout
import com.therouter.inject.RouterInject
import com.tiktok.appevents.TTAppEventLogger
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.InitializationListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.core.properties.SdkProperties
import comment.ChapterCommentHolder
import dispatch.MainDispatcher
import app.tint.l_2
import e3.a0_2
import e3.c1_2
import e3.f0_2
import e3.x0_2
import e3.z_2
import event.EventArgs
import event.EventTarget
import f3.k_2
import files.FileUtils
import i3.j_2
import i3.q_2
import java.io.File
import java.util.Arrays
import p3.c0_2
import app.theme2.ReaderTheme
import v2.j1_2
import v2.m1_2

/**
 * Runnable that performs one of several deferred actions, chosen by [kind],
 * on [target] with [argument].
 */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    /**
     * Runs on whatever thread executes this Runnable. No branch checks its types first, so a null
     * or wrongly typed target fails at the cast, except in kind 28, which accepts null content.
     */
    override fun run() {
        when (kind) {
            // Looks up playlist.m in the map reached through period.c, then calls e(true) on the
            // entry. A missing key makes the cast yield null and the call throw.
            27 -> {
                val period =
                    target as q_2
                val playlist =
                    argument as j_2
                val holder =
                    period.c
                val url =
                    playlist.m
                ((holder.b as i3.k_2).b.d.get(url) as j3.c_2).e(true)
            }
            21 -> {
                (target as ChapterCommentHolder).handleAction(argument as AdapterErrorLogAction)
            }
            20 -> {
                (target as ChapterCommentHolder).handleFuture(argument as ListenableFuture<*>)
            }
            15 -> {
                (target as k_2).d.reportPlaybackStateEvent(argument as PlaybackStateEvent)
            }
            // Does nothing unless manager.p is nonzero and reference.c is false.
            24 -> {
                val reference =
                    target as h3.d_2
                val format =
                    argument as androidx.media3.common.b_2
                val manager =
                    reference.d
                if (manager.p != 0 && !reference.c) {
                    // The !! assertion throws NullPointerException if manager.t is still null when
                    // the guard passes.
                    val looper: Looper =
                        manager.t!!
                    // The result of manager.f is stored on the reference before the reference is
                    // added to manager.n.
                    reference.b = manager.f(looper, reference.a, format, false)
                    manager.n.add(reference)
                }
            }
            12 -> {
                (target as k_2).d.reportNetworkEvent(argument as NetworkEvent)
            }
            14 -> {
                (target as k_2).d.reportPlaybackMetrics(argument as PlaybackMetrics)
            }
            8 -> {
                SdkProperties.c(target as InitializationListener, argument as String)
            }
            9 -> {
                SdkProperties.b(target as IUnityAdsInitializationListener, argument as String)
            }
            7 -> {
                UnityAdsImplementation.b(target as IUnityAdsLoadListener, argument as String)
            }
            11 -> {
                (target as k_2).d.reportTrackChangeEvent(argument as TrackChangeEvent)
            }
            13 -> {
                (target as k_2).d.reportPlaybackErrorEvent(argument as PlaybackErrorEvent)
            }
            6 -> {
                TTAppEventLogger.i(target as TTAppEventLogger, argument as TTAppEventLogger.FlushReason)
            }
            5 -> {
                // The router injection work is skipped entirely when
                // TheRouterServiceProvideInjecter.asm is true.
                val routerInject =
                    target as RouterInject
                val context =
                    argument as Context
                if (!TheRouterServiceProvideInjecter.asm) {
                    com.therouter.inject.b_2.a(context)
                    // Copies everything collected in com.therouter.inject.b_2.a into
                    // routerInject.a. It must come after the call above that is given the context.
                    routerInject.a.addAll(com.therouter.inject.b_2.a)
                }
            }
            28 -> {
                val content =
                    argument as ChapterContent?
                val it =
                    target as ChapterContentView
                // The loading state is cleared first, so it is cleared whether content arrives or
                // not.
                it.onLoading(
                    false,
                )
                if (content ==
                    null
                ) {
                    // Null content is reported as an error result with code -1. The return skips
                    // showChapterContent.
                    it.onResultError(BlErrorResult(-1,
                        "获取章节内容失败")); return
                }
                it.showChapterContent(content)
            }
            16 -> {
                val manager =
                    target as StaggeredGridLayoutManager
                val fragment =
                    argument as TalveTixTabFragment
                // The view model's mScrollY is reset with the scroll, so the stored offset matches
                // the list now at the top.
                manager.scrollToPositionWithOffset(0, 0)
                (fragment.mViewModel as BlTalveTixViewModel).mScrollY = 0
            }
            0 -> {
                val bookManager: MiBookManager =
                    target as AppBookManager
                val listener =
                    argument as HomepageRefreshListener
                val shelfData =
                    bookManager.shelfData
                // Entries are removed through the iterator itself, which lets the shelf list
                // shrink while it is traversed without a ConcurrentModificationException.
                val iterator = shelfData.getBooks().iterator()
                while (iterator.hasNext()) {
                    val wrapper = iterator.next() as BookWrapper?
                    // Drop selected books that were deleted successfully
                    if (wrapper != null && !wrapper.notBookItem() && (wrapper.isSelect() && shelfData.deleteBook(wrapper))) {
                        iterator.remove()
                        // The book's source key is removed together with the book, which keeps
                        // getSourceKeys() in step with getBooks().
                        shelfData.getSourceKeys().remove(wrapper.item.getSourceString())
                    }
                }
                // Posts n_2, built with the listener and 26, only after the whole shelf has been
                // pruned.
                MainDispatcher.post(n_2(listener, 26))
            }
            3 -> {
                BlReadingDayNightLayout.applyTheme(
                    target as ReaderTheme,
                    argument as BlReadingDayNightLayout,
                )
            }
            4 -> {
                BlReadingSettingLayout.applyTheme(
                    target as ReaderTheme,
                    argument as BlReadingSettingLayout,
                )
            }
            // Forwards the type and data in the event args to the target's dispatch.
            26 -> {
                val eventTarget =
                    target as EventTarget
                val eventArgs =
                    argument as EventArgs
                eventTarget.dispatch(
                    eventArgs.type,
                    eventArgs.data,
                )
            }
            25 -> {
                PlayerView.a(target as PlayerView, argument as Bitmap)
            }
            22 -> {
                val context =
                    target as Context
                val cleaner =
                    argument as CacheCleaner
                // The internal cache directory is always emptied.
                FileUtils.deleteContents(context.cacheDir)
                // "mounted" is the value of Environment.MEDIA_MOUNTED. External cache is touched
                // only when external storage is mounted.
                if (Environment.getExternalStorageState() == "mounted") {
                    FileUtils.deleteContents(context.externalCacheDir)
                }
                // The follow-up task is posted only after both directories have been handled.
                MainDispatcher.post(ReadFragmentTask(cleaner, 21))
            }
            23 -> {
                com.vungle.ads.internal.ui.x.a(
                    target as com.vungle.ads.internal.ui.view.n_2,
                    argument as String,
                )
            }
            17 -> {
                com.vungle.ads.internal.session.b_2.a(target as File, argument as String)
            }
            10 -> {
                val player =
                    target as a0_2
                val update =
                    argument as f0_2
                // Subtracts update.a from the running count in player.H. The rest of the update is
                // applied only when the count reaches zero, so several updates can arrive before
                // anything changes.
                player.H -= update.a
                val pendingCount =
                    player.H
                if (update.c) {
                    player.I = update.d
                    player.J = true
                }
                // Apply the update once no acknowledgements are pending
                if (pendingCount ==
                    0
                ) {
                    val timeline: m1_2 =
                        (update.e as x0_2).a
                    // When the current player.k0.a reports p() false and the new timeline reports
                    // p() true, l0 is reset to -1 and m0 to 0.
                    if (!player.k0.a.p() && timeline.p()) {
                        player.l0 = -1
                        player.m0 = 0L
                    }
                    if (!timeline.p()) {
                        // The loop below gives the i-th entry of player.p the i-th timeline from
                        // k. The size comparison passed to y2.e_2.g covers that index pairing.
                        val list = Arrays.asList(
                            *(timeline as c1_2).k,
                        )
                        y2.e_2.g(list.size ==
                            player.p.size)
                        for (i in 0 until list.size) {
                            (player.p[i] as z_2).c = list[i] as m1_2
                        }
                    }
                    var hasDiscontinuity =
                        true
                    var positionUs =
                        -9223372036854775807L
                    // A discontinuity is reported only while J is set. It is cleared if both the
                    // period id b and the position d match what k0 already holds.
                    if (player.J) {
                        if ((update.e as x0_2).b.equals(
                                player.k0.b,
                            ) && ((update.e as x0_2).d ==
                                player.k0.s)
                        ) { hasDiscontinuity = false }
                        if (hasDiscontinuity) {
                            if (!timeline.p() && !(update.e as x0_2).b.b()) {
                                val playbackInfo = update.e as x0_2
                                val periodId: c0_2 = playbackInfo.b
                                val requestedPositionUs = playbackInfo.d
                                val period: j1_2 = player.o
                                timeline.g(
                                    periodId.a,
                                    period,
                                )
                                // The requested position is shifted by period.e after timeline.g
                                // fills player.o for periodId.a. For example, d = 5000 and e =
                                // 2000 give positionUs = 7000.
                                positionUs = requestedPositionUs + period.e
                            }
                            else { positionUs = (update.e as x0_2).d }
                        }
                    } else {
                        // Without a flagged update, the sentinel position is kept and no
                        // discontinuity is reported.
                        positionUs = -9223372036854775807L
                        hasDiscontinuity = false
                    }
                    // J is cleared before s1 runs, so the next batch starts without the flag.
                    player.J = false
                    player.s1(
                        update.e as x0_2,
                        1,
                        hasDiscontinuity,
                        player.I,
                        positionUs,
                        -1,
                        false,
                    )
                }
            }
            19 -> {
                val listener =
                    target as l_2
                val payload =
                    argument as g3.f_2
                val dispatcher =
                    (listener.b as g3.t_2).F0
                val handler: Handler? =
                    dispatcher.a
                // When the dispatcher has no handler, the payload is dropped and nothing is
                // posted.
                if (handler != null) {
                    // The work is not done on this thread. g3.d_2 with kind 9 is queued on the
                    // dispatcher's handler.
                    handler.post(
                        g3.d_2(dispatcher, payload, 9),
                    )
                }
            }
            2 -> {
                BlReaderBookCoverLayout.updateCovers(
                    target as BlReaderBookCoverLayout,
                    argument as List<*>,
                )
            }
            1 -> {
                BlMiWebViewActivity.handleShare(
                    target as BlMiWebViewActivity,
                    argument as BlShareInfo,
                )
            }
            18 -> {
                val dispatcher =
                    target as g3.e_2
                // Acquires and releases the lock as a barrier
                synchronized(argument as e3.f_2) {}
                val player =
                    dispatcher.b
                val constant =
                    y2.z_2.a
                val collector =
                    player.a.s
                // The 1013 and f3.d_2(6) values are passed together with the result of collector.m
                // for collector.d.e.
                collector.q(collector.m(collector.d.e as c0_2), 1013, f3.d_2(6))
            }
            else -> {
                // Every kind not matched above lands here, so an unknown kind is treated as this
                // case and fails at the cast if the objects differ.
                val bundle =
                    target as j3.c_2
                val uri =
                    argument as Uri
                // Sets i to false before g is called with the uri.
                bundle.i = false
                bundle.g(uri)
            }
        }
    }
    /**
     * Builds a kind 20 task with the holder as target and the future as argument. The i parameter
     * does not affect the result.
     */
    constructor(b: ChapterCommentHolder, i: Int, c: ListenableFuture<*>) : this(20, b, c)
}
