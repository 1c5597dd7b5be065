/*
 * Packs many unrelated roles into one object that carries only an Int and an untyped slot, ranging
 * from image transcoding and byte parsing to dependency creation and coroutine callbacks. The
 * constructor used decides what target holds, and each role's method casts target to the type it
 * needs without checking, so calling a method on an instance built for another role fails with
 * ClassCastException. Some methods also write back into the shared fields: readVarint adds the
 * bytes it consumed to value, forType caches its encoder in target, and replaceAll refills the
 * list in target under the instance lock.
 */
package app.tasks

import actions.ViewAction
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.media3.session.l2_2
import androidx.work.p_2
import bytes.BytesResource
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.zzagf
import com.google.android.gms.internal.ads.zzaxp
import com.google.android.gms.internal.ads.zzaxt
import com.google.android.gms.internal.ads.zzelr
import com.google.android.gms.internal.ads.zzelt
import com.google.android.gms.internal.ads.zzey
import com.google.android.gms.internal.ads.zzflq
import com.google.android.gms.internal.ads.zzfmw
import com.google.android.gms.internal.ads.zzfrt
import com.google.android.gms.internal.ads.zzftp
import com.google.android.gms.internal.ads.zzftx
import com.google.android.gms.internal.ads.zzgbt
import com.google.android.gms.internal.ads.zzgbu
import com.google.android.gms.internal.ads.zzhed
import com.google.android.gms.internal.ads.zzigw
import com.google.android.gms.internal.measurement.zzvm
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.util.concurrent.ListenableFuture
import com.teltavik.reader.libraries.model.data.abs.Chapter
import com.teltavik.reader.libraries.model.data.abs.ChapterContent
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.libraries.quaravio.response.TFChapterContent
import com.teltavik.reader.main.application.AccountManager
import com.teltavik.reader.main.application.AppComponentImpl
import com.teltavik.reader.main.application.BindingDelegates
import com.teltavik.reader.main.application.BookLoadManager
import com.teltavik.reader.main.application.ChapterCommentHolder
import com.teltavik.reader.main.application.LocaleManager
import com.teltavik.reader.libraries.model.manager.MiBookManager
import com.teltavik.reader.main.application.MiMissionManager
import com.teltavik.reader.main.application.PlayerEngine
import com.teltavik.reader.main.di.manager.PushManager
import encoding.Encoder
import encoding.EncoderFactory
import encoding.IdentityEncoder
import extractor.ExtractorInput
import factory.Factory
import loader.ChapterLoadCallback
import logging.AppLog
import managers.DeviceInfoManager
import managers.FileManager
import managers.HistoryManager
import managers.LocalDataManager
import managers.MemoryCacheManager
import managers.PreferenceManager
import managers.RewardManager
import mediautil.ParsableByteArray
import messaging.MessageHandler
import options.Options
import playback.AudiobookService
import provider.Provider
import reader.ContentLoaded
import reader.LoadFailed
import reader.ReaderState
import reader.TfContentLoaded
import resource.Resource
import tracking.ErrorTracker
import tracking.EventTracker
import tracking.ScreenTracker
import tracking.SessionTracker
import transcode.ResourceTranscoder
import user.UserManager
import java.io.ByteArrayOutputStream
import java.util.Collections

class MultiTaskHolder : zzhed, Continuation<Any?, Any?>, ChapterLoadCallback, ViewAction,
    Provider<Any?>, Factory<Any?>, ResourceTranscoder, EncoderFactory {

    /**
     * Its meaning depends on the role: JPEG quality, list capacity, chapter start offset,
     * dependency id, bottom-sheet state, running count of bytes read, or a code passed on to
     * events and records.
     */
    @JvmField
    var value: Int = 0

    /**
     * Holds the role's collaborator; every method casts it directly, so it must already match the
     * type the called method expects.
     */
    @JvmField
    var target: Any? = null

    constructor()

    constructor(value: Int, target: Any?) {
        this.value = value
        this.target = target
    }

    constructor(target: Any?, value: Int) {
        this.value = value
        this.target = target
    }

    // The flag only selects this overload; the kind picks the preset.
    constructor(kind: Int, flag: Boolean) {
        // Presets: 14 gives JPEG at quality 100 for transcode, 15 an 8-byte scratch for the
        // ExtractorInput readVarint, 18 an empty list capped at 128 entries for replaceAll and
        // snapshot, and any other kind a zzey(8) scratch for the zzagf readVarint.
        when (kind) {
            14 -> {
                target = Bitmap.CompressFormat.JPEG
                value = 100
            }
            15 -> target = ParsableByteArray(8)
            18 -> {
                target = ArrayList<Any?>()
                value = 128
            }
            else -> target = zzey(8)
        }
    }

    constructor(value: Int) {
        this.value = value
    }

    constructor(service: AudiobookService) {
        value = 0
        // buildMediaButtonIntent later casts target back to this service.
        target = service
    }

    constructor(notification: Notification, value: Int) {
        this.value = value
        target = notification
    }

    override fun forType(type: Int): Encoder {
        // Type 5 always gets the shared identity encoder and never touches target; any other type
        // lazily creates one p_2(value, 15), stores it in target and returns that same instance on
        // every later call, so target must start out null or already hold a p_2.
        if (type == 5) {
            return IdentityEncoder.INSTANCE
        }
        if (target as p_2? == null) {
            target = p_2(value, 15)
        }
        return target as p_2
    }

    override fun onContentLoaded(content: ChapterContent?) {
        // Stored before resuming, so the coroutine that wakes up already sees the new content and
        // position.
        ReaderState.chapterContent = content
        val start = value
        val current = ReaderState.chapterContent
        // Clamps the start offset to the loaded length: value 500 against a content length of 300
        // gives position 300, and null content gives 0.
        ReaderState.position = start.coerceAtMost(current?.contentLength ?: 0)
        @Suppress("UNCHECKED_CAST")
        val continuation = target as kotlin.coroutines.Continuation<Any?>
        // A continuation that was already resumed is left alone.
        try {
            continuation.resumeWith(Result.success(ContentLoaded))
        } catch (ignored: IllegalStateException) {
        }
    }

    /**
     * Unlike onContentLoaded, leaves ReaderState untouched and only resumes the waiting coroutine
     * with TfContentLoaded.
     */
    override fun onTfContentLoaded(chapter: Chapter?, content: TFChapterContent?) {
        @Suppress("UNCHECKED_CAST")
        val continuation = target as kotlin.coroutines.Continuation<Any?>
        try {
            continuation.resumeWith(Result.success(TfContentLoaded))
        } catch (ignored: IllegalStateException) {
        }
    }

    override fun call(): ListenableFuture<*> {
        // Passes value to the target's b and returns its future as is.
        return (target as zzvm).b(value)
    }

    /**
     * Builds an intent addressed explicitly to the service's own class, carrying data taken from
     * the session and a key event with action 0, which is ACTION_DOWN, for keyCode.
     */
    fun buildMediaButtonIntent(session: l2_2, keyCode: Int): Intent {
        val intent = Intent("android.intent.action.MEDIA_BUTTON")
        intent.data = session.a.b
        val service = target as AudiobookService
        intent.component = ComponentName(service, service.javaClass)
        intent.putExtra("android.intent.extra.KEY_EVENT", KeyEvent(0, keyCode))
        return intent
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun snapshot(): List<Any?> {
        // Copies under the same lock as replaceAll, so the caller gets a read-only list that later
        // replacements never change.
        return Collections.unmodifiableList(ArrayList(target as ArrayList<Any?>))
    }

    /** Reads a variable-length integer whose length is given by the leading zero bits of its first byte. */
    fun readVarint(input: ExtractorInput): Long {
        val scratch = target as ParsableByteArray
        val data = scratch.data
        var index = 0
        // Only the first byte is fetched here; the number of bytes that follow is derived from it
        // below.
        input.peekFully(data, 0, 1, false)
        val firstByte = scratch.data[0].toInt() and 0xff
        // A zero first byte has no marker bit, so Long.MIN_VALUE is returned and value is left
        // unchanged.
        if (firstByte == 0) {
            return Long.MIN_VALUE
        }
        var mask = 128
        var extraBytes = 0
        // Counts leading zero bits: first byte 0x40 stops at mask 64 with one extra byte, and 0x01
        // stops at mask 1 with seven, which is the most that fits after the first byte in the
        // 8-byte scratch.
        while ((firstByte and mask) == 0) {
            mask = mask shr 1
            extraBytes++
        }
        // Clears the marker bit and keeps the remaining bits as the high part: 0x40 followed by
        // 0x05 gives 0 shifted left 8 plus 5, which is 5.
        var result = firstByte and mask.inv()
        input.peekFully(scratch.data, 1, extraBytes, false)
        while (index < extraBytes) {
            val bytes = scratch.data
            index++
            result = (bytes[index].toInt() and 0xff) + (result shl 8)
        }
        // Adds the full length, marker byte included, so the example above raises value by 2, and
        // value keeps growing across calls.
        value = extraBytes + 1 + value
        return result.toLong()
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun replaceAll(list: List<Any?>): Boolean {
        (target as ArrayList<Any?>).clear()
        // The list is always cleared first, then at most value entries are kept: with 200 items
        // and the preset 128, items 0 to 127 are stored.
        if (list.size > value) {
            Log.w(
                "FirebaseCrashlytics",
                "Ignored 0 entries when adding rollout assignments. Maximum allowable: " + value,
                null
            )
            val limited = list.subList(0, value)
            return (target as ArrayList<Any?>).addAll(limited)
        }
        // An empty input leaves the holder empty and returns false, since addAll added nothing.
        return (target as ArrayList<Any?>).addAll(list)
    }

    // Creates the dependency selected by value.
    override fun get(): Any? {
        // Every call builds a new instance; ids 11 and 17 draw other dependencies from the
        // component's providers, while all others need at most the app context. An id outside 0 to
        // 21 throws AssertionError carrying the id.
        val component = target as AppComponentImpl
        val id = value
        when (id) {
            0 -> return DeviceInfoManager(component.appContextModule.context)
            1 -> return HistoryManager(component.appContextModule.context)
            2 -> return MemoryCacheManager()
            3 -> return FileManager(component.appContextModule.context)
            4 -> return LocalDataManager(component.appContextModule.context)
            5 -> return PreferenceManager(component.appContextModule.context)
            6 -> return SessionTracker(component.appContextModule.context)
            7 -> return EventTracker(component.appContextModule.context)
            8 -> return ErrorTracker(component.appContextModule.context)
            9 -> return ScreenTracker(component.appContextModule.context)
            10 -> {
                val context = component.appContextModule.context
                return AccountManager(context)
            }
            11 -> {
                // RewardManager is the only product that needs three other dependencies, fetched
                // in this order before it is built.
                val userManager = component.userManagerProvider.get() as UserManager
                val missionManager = component.missionManagerProvider.get() as MiMissionManager
                val preferenceManager = component.preferenceManagerProvider.get() as PreferenceManager
                return RewardManager(userManager, missionManager, preferenceManager)
            }
            12 -> {
                val context = component.appContextModule.context
                return UserManager(context)
            }
            13 -> {
                val context = component.appContextModule.context
                return MiMissionManager(context)
            }
            14 -> {
                val context = component.appContextModule.context
                return MiBookManager(context)
            }
            15 -> {
                val context = component.appContextModule.context
                return LocaleManager(context)
            }
            16 -> return BindingDelegates()
            17 -> {
                val bookManager = component.bookManagerProvider.get() as MiBookManager
                return BookLoadManager(bookManager)
            }
            18 -> return ChapterCommentHolder()
            19 -> {
                val context = component.appContextModule.context
                return PlayerEngine(context)
            }
            20 -> return PushManager(component.appContextModule.context)
            21 -> return MessageHandler()
            else -> throw AssertionError(id)
        }
    }

    /** Reads a variable-length integer whose length is given by the leading zero bits of its first byte. */
    fun readVarint(input: zzagf): Long {
        // Decodes the same format as the ExtractorInput overload, but through the zzey scratch and
        // input.k.
        val scratch = target as zzey
        val data = scratch.a
        var index = 0
        input.k(data, 0, 1, false)
        val firstByte = scratch.a[0].toInt() and 0xff
        if (firstByte != 0) {
            var mask = 128
            var extraBytes = 0
            var length = 0
            while (true) {
                // length is set before the bit test, so it ends as extraBytes + 1: first byte 0x81
                // breaks at once with length 1, no extra bytes and result 1.
                length = extraBytes + 1
                if ((firstByte and mask) != 0) {
                    break
                }
                mask = mask shr 1
                extraBytes = length
            }
            var result = firstByte and mask.inv()
            input.k(scratch.a, 1, extraBytes, false)
            while (index < extraBytes) {
                index++
                result = (scratch.a[index].toInt() and 0xff) + (result shl 8)
            }
            // Adds the same total as the other overload, marker byte included.
            value += length
            return result.toLong()
        }
        // Reached only for a zero first byte, leaving value unchanged.
        return Long.MIN_VALUE
    }

    override fun perform(view: View): Boolean {
        (target as BottomSheetBehavior<*>).setState(value)
        return true
    }

    /**
     * Loading progress is ignored; only results resume the coroutine.
     */
    override fun onLoading(loading: Boolean) {}

    /**
     * A load error still resumes with a success result carrying LoadFailed, so the waiting
     * coroutine receives a state value instead of an exception.
     */
    override fun onResultError(result: BlErrorResult?) {
        val code = result?.errorCode
        val message = result?.errorMsg
        AppLog.v("loadContentAndStart error code=" + code + " msg=" + message)
        @Suppress("UNCHECKED_CAST")
        val continuation = target as kotlin.coroutines.Continuation<Any?>
        try {
            continuation.resumeWith(Result.success(LoadFailed))
        } catch (ignored: IllegalStateException) {
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Only a successful task reaches target; a failed one returns false without reading its
        // result.
        if (task.isSuccessful) {
            val code = value
            val builder: zzigw = target as zzaxp
            val result = task.result as zzgbu
            val payload = (builder.p() as zzaxt).d()
            val event = zzgbt(result, payload)
            // The event is stamped with value before a() is called on it.
            event.c = code
            event.a()
            return true
        }
        return false
    }

    override fun transcode(resource: Resource, options: Options): Resource {
        val stream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(target as Bitmap.CompressFormat, value, stream)
        // Recycled only after compress has read the bitmap; the returned resource holds just the
        // encoded bytes.
        resource.recycle()
        return BytesResource(stream.toByteArray())
    }

    override fun zza(error: Throwable) {
        // Errors are only passed on under this tag, never rethrown.
        zzt.zzh().d("BufferingUrlPinger.attributionReportingManager", error)
    }

    override fun zzb(o: Any?) {
        val pinger = target as zzfmw
        val url = o as String
        val code = value
        val config: zzflq = pinger.a
        // When i0 on the pinger's config is off, the url goes straight to pinger.c with the
        // config's x0 and the tracker, and nothing is stored.
        if (!config.i0) {
            val pingClient: zzftx = pinger.c
            val tracker: zzfrt = pinger.e
            pingClient.b(url, config.x0, tracker, null)
            return
        }
        val store: zzftp = pinger.d
        val adUnit = pinger.b.b
        // Otherwise a record of value, the ad unit, the url and zzt.zzk().a() is built and handed
        // to the store's database instead of being sent here.
        val record = zzelt(code, adUnit, url, zzt.zzk().a())
        val database: zzelr = store.a
        database.b(com.facebook.internal.b0_2(24, database, record))
    }
}
