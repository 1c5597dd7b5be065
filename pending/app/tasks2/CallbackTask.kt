/*
 * Packs fifteen unrelated deferred actions into one Runnable, picked by an integer kind, so a
 * single class can be posted to handlers or executors. The actions cover counters, preference
 * persistence, messaging timeouts, list scrolling, surface release, detail-page layout,
 * marked-value persistence, network-driven bandwidth state and chapter-load errors. The run method
 * reads no state of its own: everything it changes lives on the target object. Several branches
 * take a lock, copy or test shared data inside it, and do the slow write only after the lock is
 * released.
 */
package app.tasks2

import android.content.SharedPreferences
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.widget.s3_2
import androidx.compose.runtime.e1_2
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdDeferredAction
import app.drama.viewholder.Callback
import com.facebook.appevents.j_2
import com.teltavik.reader.databinding.BlActivityBookDetailBinding
import com.teltavik.reader.main.mvvm.book.activity.BlBookDetailActivity
import com.vungle.ads.internal.load.i
import messaging.ServiceIntentTask
import monitor.ListenerHolder
import network.SessionRef
import player.Listener
import prefs.PrefsWriter
import reader.ui.ChapterLoader
import reader.ui.ExpandableAdapter
import storage.CacheEntry
import storage.Repository
import w3.k_2
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * The target must be the exact type that the chosen kind casts to, or run throws
 * ClassCastException. Each call performs exactly one branch.
 */
class CallbackTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Used only by kind 9, as a flag for whether a marked value was found.
        var trySetResult = true
        when (this.kind) {
            0 -> {
                (target as VideoPlayerHolder).delegate.execute()
            }
            1 -> { // 计数减一
                (target as Counter2).count--
            }
            2 -> { // 队列内容写入偏好设置
                val writer = target as PrefsWriter
                // Locking the queue keeps other threads from changing it while it is iterated
                // below.
                synchronized(writer.queue as ArrayDeque<*>) {
                    val editor = (writer.preferences as SharedPreferences).edit()
                    val key = writer.key as String?
                    val sb = StringBuilder()
                    // Every entry is followed by the separator, including the last: a queue
                    // holding "a" and "b" with separator "," is stored as "a,b,".
                    for (str2 in writer.queue as ArrayDeque<String>) {
                        sb.append(str2)
                        sb.append(writer.separator as String?)
                    }
                    editor.putString(key, sb.toString()).apply()
                }
            }
            3 -> { // 服务处理超时，结束任务
                val task = target as ServiceIntentTask
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + task.intent.action + " finishing."
                )
                // The task is completed with a null result whether or not the intent was handled.
                task.taskSource.trySetResult(null)
            }
            4 -> {
                val recyclerView = target as RecyclerView
                recyclerView.scrollToPosition(0)
            }
            5 -> { // 释放 Surface
                val surfaceHolder = target as k_2
                // A non-null surface is the only case where listeners are notified.
                val surface = surfaceHolder.h
                if (surface != null) {
                    val listeners = surfaceHolder.a as CopyOnWriteArrayList<Listener>
                    // Every listener's player gets o1(null) before the surface is released below.
                    for (listener in listeners) {
                        listener.player.o1(null)
                    }
                }
                val surfaceTexture = surfaceHolder.g
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                // Clearing both fields means a repeated run finds nothing left to release.
                surfaceHolder.g = null
                surfaceHolder.h = null
            }
            6 -> { // 简介不超过四行时隐藏“更多”
                val detailActivity = target as BlBookDetailActivity
                (detailActivity.getMViewBinding() as BlActivityBookDetailBinding).tvIntroMoreView.visibility =
                    if ((detailActivity.getMViewBinding() as BlActivityBookDetailBinding).tvIntroText.lineCount <= 4) 8 else 0
            }
            7 -> { // 限制滚动视图高度
                val linearLayout = target as NestedScrollView
                val height = linearLayout.getChildAt(0).height
                // With a view height of 800, a fading edge of 40 and a child of 1000, maxHeight is
                // 760, so the view is capped at 760. A child of 30 is not above 40, so nothing
                // changes.
                if (height > linearLayout.verticalFadingEdgeLength) {
                    val maxHeight = linearLayout.height - linearLayout.verticalFadingEdgeLength
                    if (height > maxHeight) {
                        val girdLayoutParams = linearLayout.layoutParams
                        girdLayoutParams.height = maxHeight
                        linearLayout.layoutParams = girdLayoutParams
                    }
                }
            }
            8 -> {
                val recyclerView2 = (target as ExpandableAdapter).recyclerView
                recyclerView2?.invalidateItemDecorations()
            }
            9 -> { // 值已标记时清除标记并写入
                val wrapper = target as s3_2
                var stringRef2: String? = null
                synchronized(wrapper.g as AtomicMarkableReference<*>) {
                    val markedRef = wrapper.g as AtomicMarkableReference<String?>
                    // Reading the value and clearing the mark under one lock means each mark
                    // produces at most one write, even if several runs are queued.
                    if (markedRef.isMarked) {
                        stringRef2 = markedRef.reference
                        markedRef.set(stringRef2, false)
                    } else {
                        trySetResult = false
                    }
                }
                // The repository write happens outside the lock, so the synchronized section stays
                // short.
                if (trySetResult) {
                    (wrapper.a as Repository).writeValue(wrapper.c as String, stringRef2)
                }
            }
            10 -> { // 键值已标记时复制一份并写入
                val holder = target as e1_2
                (holder.c as AtomicReference<*>).set(null)
                var attemptsRef: MutableMap<String, String?>? = null
                synchronized(holder) {
                    if ((holder.b as AtomicMarkableReference<*>).isMarked) {
                        val cacheEntry = (holder.b as AtomicMarkableReference<*>).reference as CacheEntry
                        synchronized(cacheEntry) {
                            // The values are copied under the entry's own lock, so the write below
                            // works on a snapshot that later changes cannot affect.
                            attemptsRef = Collections.unmodifiableMap(HashMap(cacheEntry.values))
                        }
                        val markedRef = holder.b as AtomicMarkableReference<CacheEntry>
                        markedRef.set(markedRef.reference as CacheEntry, false)
                    }
                }
                val attempts = attemptsRef
                // Null here means the reference was unmarked, so nothing is written.
                if (attempts != null) {
                    val wrapper = holder.d as s3_2
                    (wrapper.a as Repository).writeValues(wrapper.c as String, attempts, holder.a)
                }
            }
            11 -> {
                (target as AdDeferredAction).invoke()
            }
            12 -> {
                (target as Callback).invoke()
            }
            13 -> { // 网络类型变化时更新国家码与估计值
                val holder = target as ListenerHolder
                // The branch returns at once if the holder's ref yields no session.
                val sessionRef = holder.ref.get() as SessionRef? ?: return
                val num = holder.networkMonitor.getNetworkType()
                val state = sessionRef.state
                synchronized(state) {
                    val current = state.networkType
                    // State is updated only when no network type has been stored yet (0) or
                    // resetOnNetworkChange is set.
                    if (current == 0 || state.resetOnNetworkChange) {
                        // If the type is unchanged and a country code is already known, there is
                        // nothing to refresh.
                        if (current == num && state.countryCode != null) {
                            return
                        }
                        state.networkType = num
                        if (num != 1 && num != 0 && num != 8) {
                            // The country code is filled only once. The telephony network ISO is
                            // used when it is non-empty; otherwise the default locale's country is
                            // used. Either value goes through j_2.x.
                            if (state.countryCode == null) {
                                val context = state.context
                                val telephonyManager = context?.getSystemService("phone") as TelephonyManager?
                                val networkCountryIso = telephonyManager?.networkCountryIso
                                state.countryCode = if (!TextUtils.isEmpty(networkCountryIso)) {
                                    j_2.x(networkCountryIso)
                                } else {
                                    j_2.x(Locale.getDefault().country)
                                }
                            }
                            state.bitrateEstimate = state.estimateBitrate(num)
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            state.notifySample(
                                if (state.streamCount > 0) (elapsedRealtime - state.sampleStartTime).toInt() else 0,
                                state.sampleBytes,
                                state.bitrateEstimate
                            )
                            // A new sampling window starts here, so counts gathered under the old
                            // network type do not carry over.
                            state.sampleStartTime = elapsedRealtime
                            state.sampleBytes = 0L
                            state.totalBytes = 0L
                            state.totalTime = 0L
                            val processingBuffer = state.buffer
                            processingBuffer.samples.clear()
                            // The buffer is reset to empty, with index -1 and no samples.
                            processingBuffer.index = -1
                            processingBuffer.count = 0
                            processingBuffer.total = 0
                        }
                    }
                }
            }
            14 -> {
                val adLoader2 = target as i
                i.i(adLoader2)
            }
            else -> { // 章节信息获取失败
                (target as ChapterLoader).onError("章节信息获取失败")
            }
        }
    }
}
