/*
 * Adapts one object to three callbacks, and each reads the three untyped fields as different
 * types: create sees a track chooser, selection parameters and per-renderer support flags;
 * onComplete sees a background job, a task source and a finished result; execute sees an API
 * component and two strings. Only the method matching how the object was built can run, because
 * the others fail their casts with ClassCastException.
 */
package net.rallalin

import androidx.appcompat.app.q_2

import api.BookApi

import base.BaseApiComponent

import callback.CompletionListener

import com.google.android.gms.tasks.TaskCompletionSource
import com.teltavik.reader.libraries.support.libcomm.parser.BlHttpResult

import app.http.HttpCall

import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

import lists.FrozenList
import lists.FrozenListBuilder
import lists.FrozenLists

import app.network4.ApiComponent

import s3.FormatFilter
import s3.SelectionParams
import s3.TrackCandidate
import s3.TrackChooser
import s3.TrackInfoFactory

import v2.MediaTrackGroup

import worker.LoadResult
import worker.Workers

class ConnectionTask(
    @JvmField val session: Any?,
    @JvmField val input: Any?,
    @JvmField val payload: Any?,
    @JvmField val awaitResult: Boolean,
) : HttpCall, TrackInfoFactory, CompletionListener {

    constructor(session: ApiComponent, input: String, payload: String, awaitResult: Boolean) :
        this(session as Any, input as Any, payload as Any, awaitResult)

    /**
     * Builds one candidate per track, in track order, all sharing one filter and the
     * renderer-level flag payload[rendererIndex]; an empty group gives an empty list, and support
     * needs at least group.length entries.
     */
    override fun create(rendererIndex: Int, group: MediaTrackGroup, support: IntArray): FrozenList {
        val selector = session as TrackChooser
        val params = input as SelectionParams
        val rendererSupport = payload as IntArray
        val filter = FormatFilter(selector, params)
        val extraSupport = rendererSupport[rendererIndex]
        val builder: FrozenListBuilder = FrozenLists.builder()
        for (track in 0 until group.length) {
            builder.add(TrackCandidate(rendererIndex, group, track, params, support[track], awaitResult, filter, extraSupport))
        }
        return builder.build()
    }

    override fun onComplete(e: Exception?) {
        val job = session as BackgroundJob
        val source = input as TaskCompletionSource<LoadResult>
        val result = payload as LoadResult
        // A failure completes the source at once and skips the wait entirely.
        if (e != null) {
            source.trySetException(e)
            return
        }
        if (awaitResult) {
            val latch = CountDownLatch(1)
            Thread(q_2(12, job, latch)).start()
            val unit = TimeUnit.SECONDS
            val executor: ExecutorService = Workers.executor
            // Waits up to two seconds for the job, ignoring interrupts until the wait is over.
            var interrupted = false
            try {
                var remaining = unit.toNanos(2L)
                val end = System.nanoTime() + remaining
                while (true) {
                    try {
                        latch.await(remaining, TimeUnit.NANOSECONDS)
                        break
                    } catch (ignored: InterruptedException) {
                    }
                    // The deadline is fixed before the loop, so interrupts never extend the wait:
                    // interrupted after 0.5 s, the next await gets about 1.5 s.
                    remaining = end - System.nanoTime()
                    interrupted = true
                }
            } finally {
                // Restores the interrupt flag swallowed above so code further up still sees it.
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
        // Runs whether or not the latch reached zero, so the result is delayed by at most about
        // two seconds; trySetResult does not throw if the source is already complete.
        source.trySetResult(result)
    }

    @Throws(InterruptedException::class)
    override fun execute(): BlHttpResult {
        val client: BaseApiComponent = session as ApiComponent
        val chapter = input as String
        val content = payload as String
        // A new Retrofit service is built on every call, and runBlocking holds the calling thread
        // until the chapter request returns.
        val service = client.provider.retrofit().create(BookApi::class.java)
        return runBlocking { service.loadChapterContent(chapter, content, awaitResult) }
    }
}
