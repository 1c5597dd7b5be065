/*
 * Packs many different deferred calls into one Runnable type. kind picks a branch, and target and
 * argument are cast to the types that branch expects before the matching handler is called.
 * Callers must pair kind with correctly typed target and argument, because a mismatch only shows
 * up when run executes, as a ClassCastException. Most branches just forward to a static handler.
 * The rest carry their own logic: speaking text, gating a callback on fragment visibility, a
 * one-time provider hand-off, buffering events, or applying thread settings before running a
 * wrapped Runnable.
 */
package ads.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Process
import android.os.StrictMode
import android.speech.tts.TextToSpeech
import android.util.Log
import android.util.LongSparseArray
import android.view.WindowInsets
import android.widget.RelativeLayout
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.b8_2
import com.inmobi.media.d70
import com.inmobi.media.e9_2
import com.inmobi.media.ie_2
import com.inmobi.media.k6_2
import com.inmobi.media.l6_2
import com.inmobi.media.lt
import com.inmobi.media.n8_2
import com.inmobi.media.pf0
import com.inmobi.media.qa0
import com.inmobi.media.r3_2
import com.inmobi.media.se0
import com.inmobi.media.t5_2
import com.inmobi.media.td0
import com.inmobi.media.z90
import com.mbridge.msdk.config.component.cal.CalCpt
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService
import app.drama.ui.DramaFragment
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.android.HandlerContext
import app.tts.playback.TtsUtteranceListener

class RunnableDispatcher(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        // kind values are fixed branch codes; any value not listed here, negatives included, falls
        // through to the thread-settings branch at the end.
        when (kind) {
            0 -> {
                val banner = target as InMobiBanner
                val op = argument as () -> Unit
                InMobiBanner.a(banner, op)
            }

            1 -> {
                val cont = target as CancellableContinuation<*>
                val h = argument as HandlerContext
                HandlerContext.c(cont, h)
            }

            2 -> {
                val self = target as sparse.AdLogMessageSupplier
                val cb = argument as LongSparseArray<*>
                sparse.SparseArrayTasks.update(self, cb)
            }

            3 -> {
                val self = target as d70
                val m = argument as String
                d70.d(self, m)
            }

            4 -> {
                val obj = target as n8_2
                val callback = argument as e9_2
                e9_2.a(obj, callback)
            }

            5 -> {
                val insets = target as WindowInsets
                val ctx = argument as Context
                ie_2.b(insets, ctx)
            }

            6 -> {
                val manager = target as Int
                val ctx = argument as Context
                ie_2.a(manager, ctx)
            }

            7 -> {
                val map = target as Map<*, *>
                val ctx = argument as Context
                ie_2.a(map, ctx)
            }

            8 -> {
                val receiver = target as l6_2
                val layout = argument as RelativeLayout
                l6_2.a(receiver, layout)
            }

            9 -> {
                val cb = target as b8_2
                val req = argument as lt
                lt.a(cb, req)
            }

            10 -> {
                val receiver = target as pf0
                val msg = argument as String
                pf0.a(receiver, msg)
            }

            11 -> {
                val receiver = target as pf0
                val status = argument as InMobiAdRequestStatus
                pf0.a(receiver, status)
            }

            12 -> {
                val receiver = target as pf0
                val error = argument as k6_2
                pf0.a(receiver, error)
            }

            13 -> {
                val receiver = target as pf0
                val m = argument as se0
                pf0.a(receiver, m)
            }

            14 -> {
                val receiver = target as pf0
                val meta = argument as AdMetaInfo
                pf0.a(receiver, meta)
            }

            15 -> {
                val receiver = target as pf0
                val data = argument as Map<*, *>
                pf0.a(receiver, data)
            }

            16 -> {
                val receiver = target as r3_2
                val value = argument as d70
                r3_2.a(receiver, value)
            }

            17 -> {
                val receiver = target as r3_2
                val error = argument as se0
                r3_2.a(receiver, error)
            }

            18 -> {
                val ctx = target as Context
                val request = argument as t5_2
                t5_2.a(ctx, request)
            }

            19 -> {
                val intent = target as Intent
                val ctx = argument as Context
                td0.a(intent, ctx)
            }

            20 -> {
                val owner = target as qa0
                val bitmap = argument as Bitmap
                z90.a(owner, bitmap)
            }

            21 -> {
                val self = target as BlTtsAudioBookService
                val message = argument as String
                val adLogMessage = BlTtsAudioBookService.STABLE
                val engine = self.ttsEngine
                val listener = TtsUtteranceListener(self)
                // Both calls on tts are skipped when it is null, leaving the engine untouched
                // apart from listenerAttached.
                engine.tts?.setOnUtteranceProgressListener(listener)
                engine.listenerAttached = false
                // QUEUE_ADD appends after any speech already queued instead of flushing it. The
                // utterance id comes from IdFormat.withSuffix, using the hash of currentText (or 0
                // when that is null) plus "_0".
                engine.tts?.speak(
                    message,
                    TextToSpeech.QUEUE_ADD,
                    null,
                    text.IdFormat.withSuffix(engine.currentText?.hashCode() ?: 0, "_0")
                )
            }

            22 -> {
                val drama = target as DramaFragment
                val cb = argument as () -> Unit
                // cb runs only when the fragment is attached, visible and in portrait, and is also
                // the homepage activity's current fragment; otherwise it is dropped, not retried.
                if (drama.isAdded && !drama.isHidden && drama.isPortrait()) {
                    val screen = drama.activity as? BlHomepageActivity
                    if (screen != null && screen.currentFragment === drama) cb()
                }

            }

            23 -> {
                val policy = target as String
                val thr = argument as fragmentpolicy.PolicyViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $policy", thr)
                // Rethrowing after logging makes the violation crash whichever thread runs this
                // Runnable.
                throw thr
            }

            24 -> {
                val self = target as source.SourceCallback
                // argument is passed through uncast, null included.
                self.accept(argument)
            }

            25 -> {
                val self = target as positions.FetchPositionsContinuation
                val controller = argument as events.PositionLogEvent
                self.handle(controller)
            }

            26 -> {
                val self = target as components.CacheWriter
                val i = argument as providers.AdLogMessage
                // A delegate other than EMPTY means a value was already provided, so a second call
                // fails here before touching any state.
                if (self.delegate !== components.CacheWriter.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                var handler: providers.SingleProducer?
                synchronized(self) {
                    // pendingHandler is read and cleared, and delegate is set, in one locked step,
                    // so the handler is taken by a single caller.
                    handler = self.pendingHandler
                    self.pendingHandler = null
                    self.delegate = i
                }
                // Delivery happens outside the lock; if no handler was pending, !! throws
                // NullPointerException.
                handler!!.deliver(i)
            }

            27 -> {
                val self = target as components.DramaSheetHolder
                val event = argument as providers.AdLogMessage
                synchronized(self) {
                    // While values is null, raw events queue in pending; once values exists, each
                    // event's get() result is stored directly instead.
                    if (self.values == null) {
                        self.pending.add(event)
                    } else {
                        self.values!!.add(event.get())
                    }
                }
            }

            28 -> {
                val self = target as com.mbridge.msdk.config.manager.callback.c_2
                val m = argument as HashMap<*, *>
                CalCpt.g(self, m)
            }

            else -> {
                val settings = target as threads.ThreadSettings
                val r = argument as Runnable
                // Priority and StrictMode policy are applied to the current thread before r runs,
                // so r executes under them. They are not restored afterwards, and a null
                // threadPolicy leaves the existing one in place.
                Process.setThreadPriority(settings.priority)
                settings.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                r.run()

            }
        }
    }

}
