/*
 * Runs one of several suspendable jobs chosen by an integer id. Some ids load saved event lists
 * into the static lists of AppChapterLog and AdTracker, and others upload those lists through
 * ReaderApi and write what is left back under the same names, so a load id is expected to run
 * before its matching upload id. Other ids copy the playback chapters, save the audiobook reading
 * record from PlaybackState2, or finish tracked audiobook activities.
 */
package androidx.compose.material3

import android.util.Log
import android.view.Choreographer
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.model.data.abs.Chapter
import com.teltavik.reader.main.application.ActivityTracker
import com.teltavik.reader.main.application.AdTracker
import com.teltavik.reader.main.application.AppChapterLog
import com.teltavik.reader.main.model.BlBookEvent
import com.teltavik.reader.main.model.BlNormalEvent
import com.teltavik.reader.main.application.BookEventCacheToken
import com.teltavik.reader.main.application.BookEventListToken
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity
import app.ui.common.ImageLoader
import app.zenvitra.NavHelper
import app.media.PlaybackState2
import app.network2.ApiClient
import app.api2.ReaderApi
import time.TimeUtil
import java.io.IOException

/**
 * classId is fixed at construction and picks the branch on every invoke; the input argument is
 * never read.
 */
class SyncTaskLambda(
    val classId: Int
) : suspend (Any?) -> Any? {

    override suspend fun invoke(input: Any?): Any? {
        return when (classId) {
            // Ids 0, 2, 10, 11 and any unlisted id do nothing and return Unit; id 1 returns the
            // calling thread's Choreographer.
            0 -> Unit
            1 -> Choreographer.getInstance()
            2 -> Unit
            // The text obtained for bookEvents.json is parsed by Gson with the BookEventListToken
            // type. A null result or any exception gives an empty list, so bookEvents is always
            // replaced.
            4 -> {
                var events: MutableList<Any?>
                try {
                    val content = com.bumptech.glide.c_2.E(CommonProvider.getAppContext(), "bookEvents.json")
                    val type = BookEventListToken().type
                    val saved = NavHelper.createDefaultGson().fromJson<List<Any?>>(content, type)
                    events = saved?.toMutableList() ?: ArrayList()
                } catch (e: Exception) {
                    if (ImageLoader.debug) {
                        Log.e("eee", e.message, e)
                    }
                    events = ArrayList()
                }
                AppChapterLog.bookEvents = events
                Unit
            }
            // Same as id 4, for dramaEvents.json with the BookEventCacheToken type.
            5 -> {
                var events: MutableList<Any?>
                try {
                    val content = com.bumptech.glide.c_2.E(CommonProvider.getAppContext(), "dramaEvents.json")
                    val type = BookEventCacheToken().type
                    val saved = NavHelper.createDefaultGson().fromJson<List<Any?>>(content, type)
                    events = saved?.toMutableList() ?: ArrayList()
                } catch (e: Exception) {
                    if (ImageLoader.debug) {
                        Log.e("eee", e.message, e)
                    }
                    events = ArrayList()
                }
                AppChapterLog.dramaEvents = events
                Unit
            }
            6 -> {
                // An empty list returns before the throttle time is moved.
                if (AppChapterLog.bookEvents.isEmpty()) return Unit
                val now = TimeUtil.currentTimeMillis()
                // Upload at most once every five seconds
                if (now <= AppChapterLog.lastBookSyncTime) return Unit
                // This stores the earliest next upload time: a run at now = 10000 stores 15000, so
                // a call at 15000 returns early and one at 15001 goes ahead.
                AppChapterLog.lastBookSyncTime = now + 5000
                // The copy is taken before clearing, so events added during the blocking request
                // go into the emptied list and are not sent twice.
                val pending = AppChapterLog.bookEvents.toMutableList()
                AppChapterLog.bookEventCache.clear()
                AppChapterLog.bookEvents.clear()
                var success = false
                try {
                    val call = ApiClient.getInstance().getRetrofit().create(ReaderApi::class.java)
                        .postBookEvents(pending as List<BlBookEvent>)
                    // execute() runs the request synchronously. Success needs both an HTTP success
                    // status and a body whose isSuccess() is true; an exception counts as failure.
                    val response = call?.execute()
                    if (response != null && response.isSuccessful) {
                        val body = response.body()
                        if (body != null && body.isSuccess) {
                            success = true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Put the events back in front so they are retried next time
                if (!success) AppChapterLog.bookEvents.addAll(0, pending)
                // The list is written back after every attempt. On success it then holds only the
                // events queued during the request.
                try {
                    com.bumptech.glide.c_2.K(
                        CommonProvider.getAppContext(), "bookEvents.json",
                        NavHelper.createDefaultGson().toJson(AppChapterLog.bookEvents)
                    )
                } catch (e: IOException) {
                    if (ImageLoader.debug) {
                        Log.e("eee", e.message, e)
                    }
                }
                Unit
            }
            8 -> {
                // Same throttled upload as id 6, with its own timestamp, but no cache list is
                // cleared.
                if (AdTracker.normalActions.isEmpty()) return Unit
                val now = TimeUtil.currentTimeMillis()
                // Upload at most once every five seconds
                if (now <= AdTracker.lastNormalSyncTime) return Unit
                AdTracker.lastNormalSyncTime = now + 5000
                val pending = AdTracker.normalActions.toMutableList()
                AdTracker.normalActions.clear()
                var success = false
                try {
                    val call = ApiClient.getInstance().getRetrofit().create(ReaderApi::class.java)
                        .postEvents(pending as List<BlNormalEvent>)
                    val response = call?.execute()
                    if (response != null && response.isSuccessful) {
                        val body = response.body()
                        if (body != null && body.isSuccess) {
                            success = true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Failed actions go after any that were queued during the request.
                if (!success) AdTracker.normalActions.addAll(pending)
                try {
                    com.bumptech.glide.c_2.K(
                        CommonProvider.getAppContext(), "normalActions.json",
                        NavHelper.createDefaultGson().toJson(AdTracker.normalActions)
                    )
                } catch (e: IOException) {
                    if (ImageLoader.debug) {
                        Log.e("eee", e.message, e)
                    }
                }
                Unit
            }
            9 -> {
                // Skips null items; a missing or empty chapter list gives an empty list, never
                // null.
                val list = ArrayList<Chapter>()
                val chapterList = PlaybackState2.chapterList
                if (chapterList != null && chapterList.count > 0) {
                    val count = chapterList.count
                    var i = 0
                    while (i < count) {
                        val item = chapterList.getItem(i)
                        if (item != null) list.add(item)
                        i++
                    }
                }
                list
            }
            10 -> Unit
            11 -> Unit
            13 -> {
                // Finish every audiobook screen except the one on top of the stack
                val audiobookRefs = ActivityTracker.getActivitiesByClass(BlAudiobookActivity::class.java)
                audiobookRefs.forEachIndexed { index, reference ->
                    val activity = reference.get()
                    if (activity != null && activity is BlAudiobookActivity) {
                        if (index == audiobookRefs.size - 1) {
                            return false
                        }
                        activity.finish()
                    }
                }
                // true means the loop finished without a match.
                true
            }
            else -> Unit
        }
    }
}
