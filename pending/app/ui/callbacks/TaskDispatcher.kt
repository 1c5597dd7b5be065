/*
 * Runs one of many deferred actions as a Runnable, choosing the branch by the integer kind and
 * casting target to the type that branch needs. Most branches forward to a single method of the
 * target. A few carry real logic: loading emoji font metadata and reporting it to a callback under
 * a lock, diffing Compose semantics text between passes, counting down outstanding work, starting
 * flow tasks before draining queued actions, and moving a touch interceptor onto a new pager. The
 * dispatcher keeps no state of its own, and each branch reads and writes only fields of its
 * target.
 */
package app.ui.callbacks

import actions.PendingAction
import ads.util.AttributionTracker
import android.os.Trace
import android.view.View
import androidx.compose.ui.platform.v2_2
import androidx.compose.ui.platform.w2_2
import androidx.compose.ui.semantics.r_2
import androidx.recyclerview.widget.RecyclerView
import app.fensatix.FensaTix
import app.gatekeeper.CallbackDispatcher
import app.media.FloatingPlayerWidget
import app.reader.anim.BannerLifecycleLogger
import app.tts.playback.PlayerEngine
import app.tts.util.AppUtils
import app.util3.CompatUtils
import capture.ContentCaptureTracker
import codeless.CodelessGroup
import com.google.android.gms.internal.ads.sz
import com.google.android.gms.internal.ads.x3_2
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.d70
import com.inmobi.media.g2_2
import com.inmobi.media.i70
import com.inmobi.media.l6_2
import com.inmobi.media.pe_2
import com.inmobi.media.s7_2
import com.inmobi.media.xk_2
import com.inmobi.media.yb_2
import com.inmobi.media.zm0
import com.teltavik.reader.databinding.BlDialogInputViewBinding
import com.teltavik.reader.databinding.BlDramaDirBottomSheetBinding
import com.teltavik.reader.main.mvvm.read.fragment.ReaderDeferredAction
import com.teltavik.reader.main.mvvm.widget.BlDropDownMenuLayout
import com.teltavik.reader.main.mvvm.widget.BlNestedScrollCoordinatorLayout
import com.teltavik.reader.main.ui.BlAutoScrollView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vungle.ads.internal.u2_2
import com.vungle.ads.internal.ui.view.g_2
import drama.ui.DramaBottomSheetController
import drama.ui.DramaTouchInterceptor
import emoji.EmojiMetadata
import emoji.FontMetadataLoader
import player.PlayerStateRunnable
import tasks.SerialTaskQueue
import textview.TextViewUtils
import typeface.TypefaceFactory

/**
 * Any kind without its own branch, including 29, falls to the last branch and needs a
 * PlayerEngine. A target of the wrong type for its branch fails with ClassCastException when run.
 */
class TaskDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Kind 29 has no explicit branch, so this constructor always reaches the PlayerEngine branch
     * at the end.
     */
    constructor(engine: PlayerEngine) : this(engine, 29)

    override fun run() {
        when (kind) {
            0 -> g_2.a(target as g_2)
            1 -> (target as CallbackDispatcher).combineTracks()
            2 -> (target as FloatingPlayerWidget).activity.lifecycle.addObserver(target)
            3 -> InMobiAudio.a(target as InMobiAudio)
            4 -> {
                val it = target as FontMetadataLoader
                // Checked under the lock first, so no fonts are fetched when no callback is set.
                synchronized(it.lock) {
                    if (it.callback == null) return
                }
                try {
                    val fetchFonts = it.fetchFontInfo()
                    val resultCode = fetchFonts.resultCode
                    if (resultCode == 2) {
                        // A result of 2 only takes and releases the lock. The nonzero check below
                        // then throws for it too.
                        synchronized(it.lock) { }
                    }
                    // Any nonzero code becomes an exception that the outer catch reports through
                    // onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
                    }

                    val repo: EmojiMetadata
                    try {
                        // The two Trace sections are nested and each is closed in its own finally,
                        // so they stay balanced even when mapping the file or reading metadata
                        // throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val family = TypefaceFactory.impl.createFromFonts(it.context, arrayOf(fetchFonts), 0)
                        val buffer = TextViewUtils.mapFile(it.context, fetchFonts.uri)
                        // A missing buffer or typeface counts as a failure and reaches onFailed
                        // like any other exception.
                        if (buffer == null || family == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            repo = EmojiMetadata(family, CompatUtils.readMetadata(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock instead of reusing the first
                    // check, so one cleared in the meantime receives nothing.
                    synchronized(it.lock) {
                        val callback = it.callback
                        if (callback != null) {
                            callback.onLoaded(repo)
                        }
                    }
                    // cleanUp runs after both the success and the failure report.
                    it.cleanUp()
                } catch (e: Throwable) {
                    synchronized(it.lock) {
                        val callback = it.callback
                        if (callback != null) {
                            callback.onFailed(e)
                        }
                    }
                    it.cleanUp()
                }
            }

            5 -> {
                val it = target as SmartRefreshLayout
                // A set refresh listener takes precedence, and only without one does the layout
                // call its own o(2000, true, false).
                val listener = it.c0
                if (listener != null) {
                    listener.onRefresh(it)
                } else {
                    it.o(2000, true, false)
                }
            }

            6 -> {
                val it = target as ContentCaptureTracker
                // When capture is disabled nothing below runs, so previousNodes, previousRoot and
                // checkPending keep their old values.
                val enabled = it.isEnabled()
                val previousNodes = it.previousNodes
                val view = it.view
                if (enabled) {
                    view.p(true)
                    // Added and removed nodes are compared with previousRoot, which is replaced
                    // only at the end of this branch.
                    it.checkAddedNodes(view.semanticsOwner.a(), it.previousRoot)
                    it.checkRemovedNodes(view.semanticsOwner.a(), it.previousRoot)

                    // Walk the occupied slots of the current node map, eight slots per metadata word
                    val current = it.currentNodes()
                    val keys = current.b
                    val metadata = current.a
                    // The final metadata word is never read. With a single word, until is -1 and
                    // the scan is skipped.
                    val until = metadata.size - 2
                    if (until >= 0) {
                        var idx = 0
                        while (true) {
                            var bitmask = metadata[idx]
                            // A word is scanned only when this mask test differs from the
                            // constant; otherwise all eight of its slots are skipped.
                            if (((bitmask.inv() shl 7) and bitmask and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Gives 8 for every word before until and 7 for the word at until.
                                // For example, with until = 2, idx 0 gives (-2).inv() = 1, shifted
                                // to 0, so 8; idx 2 gives 0.inv() = -1, shifted to 1, so 7.
                                val bitRange = 8 - (idx - until).inv().ushr(31)
                                for (i in 0 until bitRange) {
                                    // Only slots whose low byte is below 128 are visited, and that
                                    // byte is shifted out after each slot.
                                    if ((bitmask and 0xFFL) < 128L) {
                                        // Slot index is word times eight plus position, for
                                        // example word 1, position 3 gives slot 11.
                                        val key = keys[(idx shl 3) + i]
                                        val oldNode = previousNodes.b(key) as v2_2?

                                        val newNode = current.b(key) as w2_2?
                                        val newSemantics = newNode?.a
                                        // A key present in the map but without a node value aborts
                                        // the whole pass with NullPointerException.
                                        if (newSemantics == null) {
                                            com.google.android.play.core.appupdate.c_2.w("no value for specified key")
                                            throw NullPointerException()
                                        }
                                        val id = newSemantics.g
                                        val nodeC = newSemantics.d
                                        // A node with no earlier snapshot sends its text
                                        // unconditionally, once for each matching entry.
                                        if (oldNode == null) {
                                            for (entry in nodeC as Iterable<Map.Entry<*, *>>) {
                                                if (entry.key == r_2.v) {
                                                    // Takes the first element of the list stored under
                                                    // r_2.v. An absent or empty list leaves the value
                                                    // null, and toString() then sends the text "null".
                                                    val list = androidx.compose.ui.semantics.l_2.c(
                                                        nodeC,
                                                        r_2.v
                                                    ) as List<*>?
                                                    val value = list?.firstOrNull() as androidx.compose.ui.text.f_2?
                                                    it.sendTextChange(id, value.toString())
                                                }
                                            }
                                        } else {
                                            // A node seen before is compared using its previous
                                            // snapshot's map under the same key.
                                            for (entry in nodeC as Iterable<Map.Entry<*, *>>) {
                                                if (entry.key == r_2.v) {
                                                    val oldList = androidx.compose.ui.semantics.l_2.c(
                                                        oldNode.a,
                                                        r_2.v
                                                    ) as List<*>?
                                                    val oldValue = oldList?.firstOrNull() as androidx.compose.ui.text.f_2?
                                                    val newList = androidx.compose.ui.semantics.l_2.c(
                                                        nodeC,
                                                        r_2.v
                                                    ) as List<*>?
                                                    val newValue = newList?.firstOrNull() as androidx.compose.ui.text.f_2?
                                                    if (oldValue != newValue) {
                                                        // Sent only when the first elements differ by
                                                        // equals, so unchanged text produces no event.
                                                        it.sendTextChange(id, newValue.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    bitmask = bitmask shr 8
                                }
                                // A count below eight means the last scanned word was just
                                // handled, so the scan ends.
                                if (bitRange != 8) break
                            }
                            if (idx == until) break
                            idx++
                        }
                    }
                    // Called after the diff has read previousNodes and before the loop below
                    // writes the new snapshots into it.
                    previousNodes.c()

                    // Store a copy of every current node for the next comparison
                    val latest = it.currentNodes()
                    val latestKeys = latest.b
                    val latestValues = latest.c
                    val latestMetadata = latest.a
                    val last = latestMetadata.size - 2
                    if (last >= 0) {
                        var idx = 0
                        while (true) {
                            var bitmask = latestMetadata[idx]
                            if (((bitmask.inv() shl 7) and bitmask and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val bitRange = 8 - (idx - last).inv().ushr(31)
                                for (i in 0 until bitRange) {
                                    if ((bitmask and 0xFFL) < 128L) {
                                        val slot = (idx shl 3) + i
                                        val key = latestKeys[slot]
                                        val node = latestValues[slot] as w2_2
                                        // Each key gets a fresh snapshot holding the node's a
                                        // together with the current node map.
                                        previousNodes.g(key, v2_2(node.a, it.currentNodes()))
                                    }
                                    bitmask = bitmask shr 8
                                }
                                if (bitRange != 8) break
                            }
                            if (idx == last) break
                            idx++
                        }
                    }

                    // Replaced last, so the next pass compares against this pass's root.
                    it.previousRoot = v2_2(view.semanticsOwner.a(), it.currentNodes())
                    it.checkPending = false
                }
            }

            7 -> {
                val it = target as sz
                // Counts down outstanding work and finishes once nothing is left
                synchronized(it.b) {
                    if (!it.l) {
                        it.k--
                        if (it.k > 0L) {
                            return
                        } else if (it.k < 0L) {
                            val e = IllegalStateException()
                            // Taking the same monitor again is allowed because JVM locks are
                            // reentrant.
                            synchronized(it.b) {
                                it.m = e
                            }
                            return
                        } else {
                            it.a()
                        }
                    } else {
                        // Once l is set, the counter is left untouched.
                        return
                    }
                }
            }

            8 -> d70.b(target as d70)
            9 -> g2_2.a(target as g2_2)
            10 -> i70.a(target as i70)
            11 -> l6_2.a(target as l6_2)
            12 -> s7_2.a(target as s7_2)
            13 -> xk_2.a(target as pe_2)
            14 -> yb_2.a(target as yb_2)
            15 -> zm0.a(target as zm0)
            16 -> {
                val it = target as BlAutoScrollView
                // The flag is set before computeScroll so that the call sees auto scrolling as
                // active.
                it.autoScrolling = true
                it.computeScroll()
            }

            17 -> AppUtils.showKeyboard(
                (target as BlDialogInputViewBinding)
                    .editView
            )

            18 -> {
                val it = target as FlowTaskScheduler
                com.therouter.d_2.c("init", "TheRouter.init() method do @FlowTask init")
                // Every registered task is started before initialized is set.
                for (item in it.tasks.values) {
                    it.startTask(item)
                }

                it.initialized = true
                // Queued actions run only after all tasks have started and the flag is true.
                for (task in it.pendingActions) {
                    task.run()
                }
                com.therouter.d_2.c("init", "TheRouter.init() method do @FlowTask schedule")
                com.therouter.c_2.b("TheRouter_Initialization")

            }

            19 -> {
                // Posts a PlayerStateRunnable of kind 26 for this target onto the worker, which
                // must be a SerialTaskQueue.
                val it = target as EmojiMetadata
                (it.worker as SerialTaskQueue)
                    .execute(PlayerStateRunnable(it, 26))
            }

            20 -> {
                val it = target as BannerLifecycleLogger
                // The slider is updated only when present, and the view is redrawn either way.
                it.bannerView.slider?.update()
                it.bannerView.invalidate()
            }

            21 -> (target as BlDropDownMenuLayout).maskView.visibility = View.GONE
            22 -> {
                val it = target as BlNestedScrollCoordinatorLayout
                // Both references are looked up again on every run, replacing any earlier values.
                it.appBarLayout = BlNestedScrollCoordinatorLayout.findAppBarLayout(it)
                it.recyclerView = it.findRecyclerView(it)
            }

            23 -> {
                val it = target as ReaderDeferredAction
                it.invoke()
            }

            24 -> {
                val it = target as CodelessGroup
                // Skipped entirely once FensaTix marks CodelessGroup as crashed. A throw is
                // recorded there instead of propagating out of run.
                if (!FensaTix.isCrashed(CodelessGroup::class.java)) try {
                    it.process()
                } catch (e: Throwable) {
                    FensaTix.recordCrash(CodelessGroup::class.java, e)
                }
            }

            25 -> {
                val it: BlDramaDirBottomSheetBinding = target as BlDramaDirBottomSheetBinding
                it.appbarContent.requestLayout()
                it.refreshLayout.requestLayout()
            }

            26 -> {
                val controller = target as DramaBottomSheetController
                // Null when the pages view has no child or its first child is not a RecyclerView,
                // in which case nothing changes.
                val pager =
                    controller.binding.episodeContent.episodePages.getChildAt(0) as? RecyclerView;
                // Running again with the same pager does nothing, so the interceptor is never
                // attached twice.
                if (pager != null && controller.recyclerView != pager) {
                    // The old interceptor is detached from the old list before the new list is
                    // stored.
                    controller.pagerAdapter?.let {
                        controller.recyclerView?.removeOnItemTouchListener(it)
                    }
                    controller.recyclerView = pager
                    // The new interceptor is attached to the new pager and kept in pagerAdapter,
                    // so the next swap can detach it.
                    val interceptor = DramaTouchInterceptor(controller)
                    pager.addOnItemTouchListener(interceptor)
                    controller.pagerAdapter =
                        interceptor;
                }
            }

            27 -> {
                val it = target as x3_2
                // The pending action runs only when d equals 1.
                if (it.d == 1) {
                    (it.e as PendingAction).invoke()
                }
                // d and f are reset whether or not the action ran.
                it.d = 0
                it.f = null
            }

            28 -> u2_2.a(target as u2_2)
            else -> {
                val it = target as PlayerEngine
                val async = AttributionTracker.INITIAL
                val listeners = it.pendingSources
                // Removes the INITIAL entry from the pending sources; removing an entry not in the
                // set changes nothing.
                listeners.remove(async)

                // State is reapplied only once no pending source is left.
                if (listeners.isEmpty()) {
                    it.applyState(it.currentState(), false, false)
                }
            }
        }

    }
}
