/*
 * Bundles many unrelated deferred actions into one Runnable. The kind code fixed at construction
 * picks one branch of run, and that branch casts target to the type it needs, so a mismatched pair
 * fails with ClassCastException only when run executes. The object keeps no mutable state of its
 * own. Each branch reaches shared state through its target, such as a static counter and map, a
 * receiver registration, a listener handler or an adapter's exposure tracker.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.runtime.e1_2
import androidx.fragment.app.w
import androidx.media3.ui.PlayerView
import talvetix.TalveTixTabFragment
import talvetix.adapter.TalveTixAdapter
import talvetix.adapter.RankAdapter
import app.ui.common.CacheCleaner
import com.teltavik.reader.databinding.BlFragmentTalveTixNewBinding
import com.teltavik.reader.databinding.BlFragmentReadingBookInfoBinding
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity
import com.teltavik.reader.main.mvvm.read.widget.BlReaderDragLayout
import com.teltavik.reader.main.mvvm.read.widget.BlReadingMoreSettingLayout
import com.tiktok.appevents.DeeplinkCallbackWrapper
import com.tiktok.appevents.TTAppEventLogger
import com.unity3d.ads.InitializationListener
import com.unity3d.ads.core.domain.InternalLoadListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.core.properties.SdkProperties
import com.vungle.ads.internal.ui.x
import e3.a0_2
import e3.a1_2
import e3.i0_2
import exposure.ExposureTracker
import app.tint.ProgressBarTintHelper
import y2.z_2
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class DispatchRunnable(
        @JvmField val target: Any?,
        @JvmField val kind: Int,
) : Runnable {

    /**
     * Fixes kind at 29, which no branch lists, so run takes the else branch; the Int argument is
     * ignored.
     */
    constructor(target: a5.i, @Suppress("UNUSED_PARAMETER") unused: Int) : this(target, 29)

    constructor(navigator: com.therouter.router.b_2, @Suppress("UNUSED_PARAMETER") context: Context) : this(navigator, 4)

    /**
     * Keeps only the message, with kind 13, so run delivers it; the player argument is dropped.
     */
    constructor(@Suppress("UNUSED_PARAMETER") playerInternal: i0_2, message: a1_2) : this(message, 13)

    override fun run() {
        // Declared once for all branches: only branch 4 uses list, and only branch 8 uses index,
        // which starts from zero.
        var list: CopyOnWriteArrayList<Any?>? = null
        var index = 0
        when (kind) {
            0 -> {
                (target as BlReadingBookInfoFragment).run {
                    (mViewBinding as BlFragmentReadingBookInfoBinding).run {
                        // The more view is shown only when the intro wraps past four lines, so 5
                        // lines gives VISIBLE and 4 gives GONE. lineCount reads 0 until the
                        // TextView has been laid out, so this check only works after layout.
                        bdIntroMoreView.visibility = if (bdIntroText.lineCount > 4) View.VISIBLE else View.GONE
                    }
                }
            }

            1 -> {
                BlReaderDragLayout.applyInitialDragState(target as BlReaderDragLayout)
            }

            2 -> {
                BlReadingMoreSettingLayout.applyPendingUpdate(target as BlReadingMoreSettingLayout)
            }

            3 -> {
                val event = target as com.therouter.history.b_2
                // Post-increment stores the event under the counter's current value and then
                // advances the counter. For example, a counter of 7 stores key "7" and leaves 8,
                // so each call uses a fresh key.
                val key = com.therouter.history.c_2.a++
                com.therouter.history.c_2.b.put(key.toString(), event)
            }

            4 -> {
                val navigator = target as com.therouter.router.b_2
                val interceptors = ArrayList<Any>()
                // Looks up the list registered for navigator.d(). A missing entry leaves list null
                // and skips the loop. The loop walks a copy, so later changes to the registered
                // list do not affect this pass.
                val registered = com.therouter.router.action.a_2.a.get(navigator.d()) as List<*>?
                if (registered != null) {
                    list = CopyOnWriteArrayList<Any?>(registered)
                }
                Bundle()
                if (list != null) {
                    for (item in list) {
                        if (item != null) {
                            throw ClassCastException()
                        }
                    }
                }
                val iterator = interceptors.iterator()
                if (iterator.hasNext()) {
                    throw w.f(iterator)
                }
            }

            5 -> {
                TTAppEventLogger.g(target as DeeplinkCallbackWrapper)
            }

            6 -> {
                UnityAdsImplementation.a(target as InternalLoadListener)
            }

            7 -> {
                SdkProperties.e(target as InitializationListener)
            }

            8 -> {
                val task = target as d9.e_2
                val activityRef = task.a
                // The scan runs only when l9.a_2.b returns false for this class. Any Throwable
                // that escapes the inner block is passed to l9.a_2.a together with the same class.
                if (!l9.a_2.b(d9.e_2::class.java)) {
                    try {
                        try {
                            // Both the root view and the activity must be non-null; once the
                            // reference is cleared, nothing is scanned.
                            val rootView = com.facebook.appevents.internal.d_2.v(activityRef.get() as Activity?)
                            val activity = activityRef.get() as Activity?
                            if (rootView != null && activity != null) {
                                val children = d9.c_2.a(rootView)
                                val size = children.size
                                while (index < size) {
                                    val child = children[index] as View
                                    index++
                                    if (v8.e_2.a(child)) {
                                        continue
                                    }
                                    val text = d9.c_2.d(child)
                                    // Only text of 1 to 300 characters is passed on, together with
                                    // the root view and the activity's localClassName. An empty
                                    // string and a 301-character string are both skipped.
                                    if (text.length > 0 && text.length <= 300) {
                                        d9.g_2.e
                                        val localClassName = activity.localClassName
                                        d9.a_2.b(child, rootView, localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // indexing failures are ignored
                        }
                    } catch (e: Throwable) {
                        l9.a_2.a(d9.e_2::class.java, e)
                    }
                }
            }

            9 -> {
                // Reapplies each resource the helper holds, treating 0 as unset: first the
                // progress drawable, then the progress tint, then the background tint. A null
                // drawable leaves the current one in place.
                val helper = target as ProgressBarTintHelper
                val drawableResId = helper.drawableResId
                if (drawableResId != 0 && drawableResId != 0) {
                    helper.drawableResId = drawableResId
                    val drawable = helper.tintManager.loadDrawable(drawableResId, helper.tintColor)
                    if (drawable != null) {
                        (helper.view as BlThemeProgressBar).progressDrawable = drawable
                    }
                }
                val progressTintResId = helper.tintColorResId
                if (progressTintResId != 0) {
                    helper.setProgressTintRes(progressTintResId)
                }
                val backgroundTintResId = helper.modeResId
                if (backgroundTintResId != 0) {
                    helper.setIndeterminateTintRes(backgroundTintResId)
                }
            }

            10 -> {
                // Android throws IllegalArgumentException if holder.c is not currently registered
                // on holder.b.
                val holder = target as e1_2
                (holder.b as Context).unregisterReceiver(holder.c as e3.a_2)
            }

            11 -> {
                val receiver = target as e3.a_2
                // The player call happens only while receiver.c.a is true; otherwise this run does
                // nothing.
                if (receiver.c.a) {
                    val player = receiver.a.a
                    player.r1(3, false)
                }
            }

            12 -> {
                val player = target as a0_2
                val listeners = player.E
                val context = player.e
                z_2.a
                // A fresh session id is stored in listeners.f before the event carrying it is
                // built, so the stored id and the posted id match.
                val sessionId = w2.b_2.n(context).generateAudioSessionId()
                listeners.f = sessionId
                val event = y2.c_2(listeners, sessionId, 0)
                val handler = listeners.c as y2.w
                // The event is posted only while the handler's looper thread is alive. After that
                // thread ends, the id is still stored but no listener is told.
                if (handler.a.looper.thread.isAlive) {
                    handler.c(event)
                }
            }

            13 -> {
                val message = target as a1_2
                try {
                    synchronized(message) {}
                    try {
                        // message.a(true) sits in finally, so the message is marked even when
                        // handleMessage throws. An e3.l_2 is logged and rethrown wrapped in
                        // RuntimeException; other exceptions propagate unwrapped.
                        message.a.handleMessage(message.c, message.d)
                    } finally {
                        message.a(true)
                    }
                } catch (e: e3.l_2) {
                    y2.b_2.i("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }

            14 -> {
                // Branches 14 to 16 push update 2 into the adapter's exposure tracker and do
                // nothing when no tracker is attached.
                val tracker = (target as TalveTixAdapter).exposureTracker
                if (tracker != null) {
                    ExposureTracker.update(tracker, 2)
                }
            }

            15 -> {
                val tracker = (target as RankAdapter).exposureTracker
                if (tracker != null) {
                    ExposureTracker.update(tracker, 2)
                }
            }

            16 -> {
                val tracker = (target as RankAdapter).exposureTracker
                if (tracker != null) {
                    ExposureTracker.update(tracker, 2)
                }
            }

            17 -> {
                val collector = target as f3.f_2
                collector.q(collector.l(), 1028, f3.c_2(29))
                collector.f.d()
            }

            18 -> {
                val fragment = target as TalveTixTabFragment
                (fragment.mViewBinding as BlFragmentTalveTixNewBinding).run {
                    val layoutParams = loadedTip.layoutParams
                    val layout = layoutParams as RelativeLayout.LayoutParams
                    // The tip is stretched to the list's current height and bottom-padded by 11.8%
                    // of it. For example, a 1000 px list gives height 1000 and padding 118 px.
                    // This reads talveTixList.height, so the list must already be laid out.
                    layout.height = talveTixList.height
                    loadedTip.setPadding(0, 0, 0, (layout.height * 0.118f).toInt())
                }
            }

            19 -> {
                com.vungle.ads.internal.session.b_2.b(target as File)
            }

            20 -> {
                val sink = target as g3.r_2
                sink.run {
                    // Once j0 reaches 300,000 (5*60*1000), P0 on s.b is set and j0 restarts from
                    // 0; below that threshold nothing changes.
                    if (j0 >= 5*60*1000L) {
                        (s.b as g3.t_2).P0 = true
                        j0 = 0L
                    }
                }
            }

            21 -> {
                (target as CacheCleaner).clear()
            }

            22 -> {
                (target as BlLoginActivity).initStatusBar()
            }

            23 -> {
                x.a(true, target as x)
            }

            24 -> {
                val reference = target as h3.d_2
                // c makes this work happen once. The first run passes a to the session if there is
                // one, removes this reference from d.n and sets c; later runs do nothing.
                if (!reference.c) {
                    val session = reference.b
                    if (session != null) {
                        session.a(reference.a)
                    }
                    reference.d.n.remove(reference)
                    reference.c = true
                }
            }

            25 -> {
                (target as h3.b_2).a(null)
            }

            26 -> {
                (target as h5.e_2).d(false)
            }

            27 -> {
                (target as h5.p_2).s()
            }

            28 -> {
                (target as PlayerView).invalidate()
            }

            else -> {
                // Every unlisted kind, including 29 from the first secondary constructor, only
                // casts target to a5.i.
                target as a5.i
            }
        }
    }
}
