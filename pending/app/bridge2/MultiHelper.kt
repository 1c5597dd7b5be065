/*
 * Bundles unrelated callbacks behind one class, where the constructor argument kind picks a branch
 * in zza, and adds shared helpers on the companion. The instance methods cover several jobs.
 * createCodecRenderer calls the companion's createCodec, then configures and starts the codec. get
 * builds the event-priority schedule. Others create singletons lazily, style bottom-sheet dialogs
 * from the theme, and read package signatures. The companion helpers do a binary search, build
 * coroutine tasks, serialize subtitle cues to bytes, decide retries for I/O failures and batch
 * stored crash reports; the VARIANT_ instances share no state beyond their kind.
 */
package app.bridge2

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Trace
import android.view.Surface

import androidx.appcompat.widget.y_2
import androidx.fragment.app.g1_2
import androidx.media3.session.h1_2

import com.facebook.internal.k0_2
import com.google.android.gms.internal.ads.dk_2
import com.google.android.gms.internal.base.zal
import com.google.android.gms.internal.location.zzbg
import com.google.android.gms.internal.location.zzi
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahb
import com.google.android.gms.internal.measurement.zzahc
import com.google.android.gms.internal.measurement.zzahe
import com.google.android.gms.internal.measurement.zzahf
import com.google.android.gms.measurement.internal.zzfy
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.mvvm.category.fragment.BlLinkageRecyclerView

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

import kotlin.coroutines.CoroutineContext
import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers

import org.json.JSONArray

import app.adapter.RecordComparator
import app.adconfig.AdConfigLogSupplier
import app.adconfig.AppSdkHolder
import app.adconfig.TagResolver
import app.adlog.AdLogMessageSupplier
import app.anr.ReportDeleteCallback
import app.billing.BillingManager
import app.check.ChunkValidator
import app.codec.BannerLifecycleLogger
import app.codec.ExceptionLogAction
import app.codec.SourceCallback
import app.collect.LazyLayoutItemProvider
import app.core.ThemeManager
import app.coroutine.CoroutineTask
import app.crash.CrashReport
import app.crashfiles.ReportFileFilter
import app.cue.SubtitleCue
import app.datasource.FatalRequestException
import app.datasource.HttpStatusException
import app.datasource.SourceException
import dialog.BaseBottomSheetFragment
import dialog.ChangeCallback
import app.drama.DramaSheetHolder
import app.friends.BookFriendsItemViewHolder
import app.inject.ValueProvider
import app.load.FallbackCounts
import app.loader.FatalLoadException
import app.parse.ParserException
import app.playback.CodecSession
import app.priority.EventPriority
import app.provider.ThemeColors
import app.schedule.ConfigFlag
import app.schedule.PriorityConfig
import app.schedule.PriorityScheduleConfig
import app.shared.SharedInstance
import app.tasks.MultiTaskHolder
import app.text.StyledText

class MultiHelper(val kind: Int) : ChangeCallback, BannerLifecycleLogger,
    DramaSheetHolder, zal, BookFriendsItemViewHolder, zzbg, ValueProvider, AdLogMessageSupplier,
    AdConfigLogSupplier, TagResolver {

    /**
     * Reads a value chosen by kind: 27 and 28 each take their own source, and every other kind,
     * including 26 and 29, falls to the else branch.
     */
    override fun zza(): Any? {
        return when (kind) {
            27 -> (zzahb.b.a.a as zzahc).zza()
            28 -> {
                val flagList = zzfy.a
                zzags.b.get().zzb()
            }

            else -> {
                val flagList = zzfy.a
                (zzahe.b.a.a as zzahf).zza()
            }
        }
    }

    /**
     * Ignores both arguments and always returns null.
     */
    override fun zza(first: String?, second: String?): String? = null

    /**
     * Secondary constructors keep none of their arguments and only fix kind; this one gives 16.
     */
    constructor(zzi: zzi) : this(16)

    /**
     * The inverse of the day/night flag goes to both p and i, the bar color from ThemeColors goes
     * to h, and f is called only after all settings are made.
     */
    override fun onNotify(dialogFragment: BaseBottomSheetFragment) {
        val dayNightMode = (CommonProvider.getThemeManager() as ThemeManager).isDayNightMode
        val immersionBar = com.gyf.immersionbar.f_2.t(dialogFragment)
        immersionBar.p(!dayNightMode)
        immersionBar.i(!dayNightMode)
        immersionBar.h(ThemeColors.barColor(CommonProvider.getThemeManager()))
        immersionBar.f()
    }

    /**
     * Neither argument is kept; the helper gets kind 10.
     */
    constructor(session: CodecSession, owner: g1_2) : this(10)

    /**
     * Does nothing with the completion value.
     */
    override fun onCompleted(o: Any?) {
    }

    @Throws(IOException::class)
    override fun createCodecRenderer(configuration: y_2): SourceCallback {
        // Declared outside try so the catch blocks can release a codec that was created before
        // configure or start failed.
        var codec: MediaCodec? = null
        try {
            codec = createCodec(configuration)
            Trace.beginSection("configureCodec")
            // A null surface is allowed; flag 8 is passed only when the surface is null,
            // allowsNoSurface is true and the device runs API 35 or later, otherwise 0.
            val surface = configuration.d as Surface?
            val flags = if (surface == null && (configuration.a as ExceptionLogAction).allowsNoSurface && Build.VERSION.SDK_INT >= 35) 8 else 0
            codec.configure(configuration.b as MediaFormat?, surface, configuration.e as MediaCrypto?, flags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            // The started codec is wrapped together with configuration.f, and the returned
            // CodecSession then holds it.
            return CodecSession(codec, configuration.f as dk_2?)
        } catch (e: IOException) {
            // The codec is released before rethrowing so a failed configure or start does not leak
            // it; if createCodec itself threw, codec is still null and nothing is released.
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    /**
     * DEFAULT gets 30000L and 86400000L with no flags, HIGHEST gets 1000L and 86400000L, and
     * VERY_LOW gets 86400000L twice and requires DEVICE_IDLE.
     */
    override fun get(): Any {
        val clock = AppSdkHolder(6)
        val map = HashMap<EventPriority, PriorityConfig>()
        val set: Set<ConfigFlag>? = Collections.emptySet()
        if (set == null) {
            throw NullPointerException("Null flags")
        }
        val defaultConfig = PriorityConfig(30000L, 86400000L, set)
        map[EventPriority.DEFAULT] = defaultConfig
        if (set == null) {
            throw NullPointerException("Null flags")
        }
        val highestConfig = PriorityConfig(1000L, 86400000L, set)
        map[EventPriority.HIGHEST] = highestConfig
        if (set == null) {
            throw NullPointerException("Null flags")
        }
        val flags = arrayOf(ConfigFlag.DEVICE_IDLE)
        // Stored as an unmodifiable copy, so the flag set held by the config cannot change
        // afterward.
        val idleFlags: Set<ConfigFlag>? = Collections.unmodifiableSet(HashSet(Arrays.asList(*flags)))
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        val veryLowConfig = PriorityConfig(86400000L, 86400000L, idleFlags)
        map[EventPriority.VERY_LOW] = veryLowConfig
        // Only three priorities go into the map, so this throws whenever EventPriority defines
        // more values than those three.
        if (map.keys.size < EventPriority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any?, Any?>()
        return PriorityScheduleConfig(clock, map)
    }

    /**
     * Double-checked lazy creation: the unlocked read returns an existing instance, and the locked
     * re-read stops two racing threads from each creating one. The lock is this MultiHelper
     * instance.
     */
    fun getBillingManager(): BillingManager {
        val instance = BillingManager.instance
        if (instance == null) {
            return synchronized(this) {
                var current = BillingManager.instance
                if (current == null) {
                    current = BillingManager()
                    BillingManager.instance = current
                }
                current
            }
        }
        return instance
    }

    /**
     * Same double-checked pattern as getBillingManager, applied to SharedInstance.instance.
     */
    fun getSharedInstance(): SharedInstance {
        val instance = SharedInstance.instance
        if (instance == null) {
            return synchronized(this) {
                var current = SharedInstance.instance
                if (current == null) {
                    current = SharedInstance()
                    SharedInstance.instance = current
                }
                current
            }
        }
        return instance
    }

    /**
     * Maps 7 to 6 and every other input, including negatives, to 3.
     */
    fun mapLevel(i: Int): Int {
        if (i == 7) {
            return 6
        }
        return 3
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // getPackageInfo throws NameNotFoundException when the package is not installed, and the
        // signatures array it yields can be null.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    fun isStyledText(sequence: CharSequence): Boolean {
        return sequence is StyledText
    }

    companion object {

        /**
         * Fixed instances for kinds 26 to 29; zza takes a distinct path only for 27 and 28.
         */
        val VARIANT_26 = MultiHelper(26)
        val VARIANT_27 = MultiHelper(27)
        val VARIANT_28 = MultiHelper(28)
        val VARIANT_29 = MultiHelper(29)

        /**
         * Binary search over a list sorted ascending. It returns the largest element below value,
         * not its index, or null when none is smaller or the list is empty. Example with [1, 3, 5,
         * 7] and 6: mid 1 gives 3, so result is 3 and lo is 2; mid 2 gives 5, so result is 5 and
         * lo is 3; mid 3 gives 7, so hi is 2; the loop ends and 5 is returned.
         */
        fun findLastLessThan(value: Int, list: List<Any?>): Int? {
            BlLinkageRecyclerView.initMarker
            var lo = 0
            var hi = list.size - 1
            var result: Int? = null
            while (lo <= hi) {
                val mid = (lo + hi) / 2
                val midValue = (list[mid] as Number).toInt()
                if (midValue < value) {
                    result = list[mid] as Int?
                    lo = mid + 1
                } else {
                    hi = mid - 1
                }
            }
            return result
        }

        fun newScopedTask(
            scope: CoroutineScope,
            context: CoroutineContext,
            start: CoroutineStart,
            executeContext: CoroutineContext,
            block: Function2<*, *, *>
        ): CoroutineTask {
            return CoroutineTask(scope, context, start, executeContext, block)
        }

        /**
         * Bit 0 of defaultScheduler picks CoroutineTask.defaultScope over scope. Values 1 or 3 use
         * the default scope, while 0 or 2 use scope, which must then be non-null or the !! throws.
         * The task gets Dispatchers.IO as context and Dispatchers.Main as executeContext.
         */
        fun newIoTask(scope: CoroutineScope?, block: Function2<*, *, *>, defaultScheduler: Int): CoroutineTask {
            val scheduler = if (defaultScheduler and 1 != 0) CoroutineTask.defaultScope else scope
            return newScopedTask(
                scheduler!!,
                Dispatchers.IO,
                CoroutineStart.DEFAULT,
                Dispatchers.Main,
                block
            )
        }

        /**
         * Creates a [MediaCodec] by the codec name of the given configuration, traced as "createCodec".
         *
         * @param configuration Information required to create the codec.
         * @return The created codec.
         * @throws IOException The codec could not be created.
         */
        @Throws(IOException::class)
        fun createCodec(configuration: y_2): MediaCodec {
            val codecName = (configuration.a as ExceptionLogAction).codecName
            Trace.beginSection("createCodec:$codecName")
            val codec = MediaCodec.createByCodecName(codecName)
            Trace.endSection()
            return codec
        }

        /**
         * Each cue becomes a Bundle, and a cue with a bitmap also stores it as PNG bytes under
         * SubtitleCue.KEY_BITMAP. The list goes under key c and the timestamp under d, and the
         * outer Bundle is flattened through a Parcel.
         */
        fun packBundlesToBytes(
            items: LazyLayoutItemProvider,
            timestamp: Long
        ): ByteArray {
            val list = ArrayList<Bundle>(items.size())
            // items must iterate SubtitleCue values, or the cast throws.
            for (item in items as Iterable<SubtitleCue>) {
                val bundle = item.toBundle()
                val bitmap = item.bitmap
                if (bitmap != null) {
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // PNG is lossless, so quality 0 does not degrade the image; the boolean result
                    // of compress is handed to ChunkValidator.check.
                    val compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream)
                    ChunkValidator.check(compressed)
                    bundle.putByteArray(SubtitleCue.KEY_BITMAP, byteArrayOutputStream.toByteArray())
                }
                list.add(bundle)
            }
            val bundle = Bundle()
            bundle.putParcelableArrayList("c", list)
            bundle.putLong("d", timestamp)
            val obtain = Parcel.obtain()
            obtain.writeBundle(bundle)
            // marshall returns its own byte array, so recycling the Parcel right after leaves the
            // returned bytes intact.
            val marshall = obtain.marshall()
            obtain.recycle()
            return marshall
        }

        /**
         * Returns h1_2(2, 60000L) only for an HttpStatusException with status 403, 404, 410, 416,
         * 500 or 503, and only when count minus excludedCount is above 1. For example, count 3 and
         * excludedCount 1 give 2, so it returns; count 2 and excludedCount 1 give null. Any other
         * error, including a null payload, gives null.
         */
        fun createRetryBackoff(counts: FallbackCounts, task: MultiTaskHolder): h1_2? {
            // payload must be an IOException or null, or the cast throws.
            val error = task.payload as IOException?
            if (error is HttpStatusException) {
                val responseCode = error.responseCode
                if (responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416 || responseCode == 500 || responseCode == 503) {
                    if (counts.count - counts.excludedCount > 1) {
                        return h1_2(2, 60000L)
                    }
                }
            }
            return null
        }

        fun getRetryDelayMs(task: MultiTaskHolder): Long {
            var error: Throwable? = task.payload as IOException?
            if (error !is ParserException && error !is FileNotFoundException && error !is FatalRequestException && error !is FatalLoadException) {
                SourceException.initMarker
                // Walks the whole cause chain, so a SourceException with reason 2008 nested under
                // another error also returns the sentinel.
                while (error != null) {
                    if (error is SourceException && error.reason == 2008) {
                        return -9223372036854775807L
                    }
                    error = error.cause
                }
                // The delay grows by 1000 per kind above 1 and is capped at 5000: kind 1 gives 0,
                // kind 3 gives 2000, and kind 6 or more gives 5000.
                return min((task.kind - 1) * 1000, 5000).toLong()
            }
            return -9223372036854775807L
        }

        /**
         * Returns at once when k0_2.v() is true. Otherwise it lists the files matching
         * ReportFileFilter(3), or none when the directory is null, and maps each through d_2.J. It
         * then keeps the valid CrashReport entries, sorts them with RecordComparator(16) and
         * passes at most the first five under crash_reports.
         */
        fun uploadCrashReports() {
            if (k0_2.v()) return
            val file = com.google.android.play.core.appupdate.c_2.e()
            val fileArray = file?.listFiles(ReportFileFilter(3)) ?: emptyArray()
            val mappedFiles = ArrayList<Any?>(fileArray.size)
            for (f in fileArray) {
                mappedFiles.add(com.facebook.appevents.internal.d_2.J(f))
            }
            val filtered = ArrayList<Any?>()
            for (report in mappedFiles) {
                // Every mapped entry must be a CrashReport, or the cast throws.
                if ((report as CrashReport).isValid()) {
                    filtered.add(report)
                }
            }
            val sortedFiles = filtered.sortedWith(RecordComparator(16))
            val maxFiles = 5
            val jsonArray = JSONArray()
            val countToTake = minOf(sortedFiles.size, maxFiles)
            for (i in 0 until countToTake) {
                jsonArray.put(sortedFiles[i])
            }
            // The callback receives the full sorted list, not only the part sent: with 8 valid
            // reports, 5 go into the JSONArray while ReportDeleteCallback holds all 8.
            com.google.android.play.core.appupdate.c_2.n(
                "crash_reports",
                jsonArray,
                ReportDeleteCallback(sortedFiles, 1)
            )
        }

    }
}
