/*
 * Adapts one object to many unrelated callback, reader and provider interfaces, keeping a single
 * untyped target plus an integer kind that the constructors set. Each override casts target to the
 * one type it expects and forwards to it, so an instance only works for the interfaces that match
 * the target it holds; any other call fails with ClassCastException. Where one interface serves
 * several targets (get, onRefresh, onLoadMore), kind chooses the branch, and the single-argument
 * constructor also uses kind to create the target. The stream reads, the Matroska block and
 * element parsers over a shared MatroskaState, the text-book file parser and the JSON helpers all
 * use this same target and kind scheme.
 */
package app.util2

import android.content.Context
import android.media.AudioAttributes
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import androidx.media.AudioAttributesImpl
import androidx.media.AudioAttributesImplApi21
import androidx.profileinstaller.ProfileInstallReceiver
import actioncallback.ActionCallback
import adconfig.AdConfigHolder
import apiprovider.ApiProvider
import app.ads.vungle.VideoAdController
import app.bundle.BundleKeyReceiver
import app.di.InstanceHolder
import app.di.ScopedProvider
import app.supplier.Supplier
import book.channel.ui.ChannelBookListFragment
import bytebuffer.ParsableByteArray
import callback.ResultListener
import charsetdetect.CharsetDetector
import com.facebook.appevents.internal.d_2
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.measurement.internal.zzgs
import com.google.android.gms.measurement.internal.zzht
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzlj
import com.google.android.gms.measurement.internal.zzpg
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.teltavik.reader.libraries.local.txt.data.TXTBook
import com.teltavik.reader.main.mvvm.channel.viewmodel.BlBookListChannelViewModel
import com.teltavik.reader.main.mvvm.mine.activity.BlTXSCoinsRecordActivity
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlIncomeHistoryViewModel
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlTXSRechargeViewModel
import com.vungle.ads.nativead.NativeVideoListener
import contextprovider.ContextProvider
import datareader.DataReader
import datareader.EndOfStreamException
import extractor.EncryptionHeader
import extractor.ExtractorInput
import firebase.installation.AnalyticsHandler
import firebase.installation.BreadcrumbRecord
import jsonencoder.JsonConfig
import jsonencoder.JsonWriter
import loader.Listener
import loader.Loader
import matroska.BlockReader
import matroska.MatroskaState
import matroska.Track
import mediaparser.MatroskaUtil
import mediaparser.ParserException
import mine.income.history.IncomeHistoryFragment
import progresscallback.ProgressCallback
import refreshlayout.RefreshLayout
import refreshlistener.VideoAdListener
import request.CacheFactory
import request.RequestController
import request.RequestHandler
import sdkcallback.SdkCallback
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

open class DispatchAdapter : DataReader, NativeVideoListener, VideoAdListener, SdkCallback, OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, ProgressCallback, Supplier, ActionCallback, BundleKeyReceiver, ResultListener, zzr, Loader, Listener {
    /**
     * Object that every override casts and forwards to. It is mutable because onResult replaces it
     * after construction.
     */
    @JvmField
    var target: Any? = null
    /**
     * Fixed at construction. Read by get, onRefresh, onLoadMore and the single-argument
     * constructor to choose a branch.
     */
    @JvmField
    val kind: Int

    /**
     * Wraps an object the caller already owns; kind is stored as given.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Leaves target null and does not use flag. Every target-casting method except onBundleKey
     * then fails until onResult sets a target.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Passes all five arguments unchanged to zzpg.w, without checking or converting them.
     */
    override fun logRecord(message: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        val service = target as zzpg
        service.w(message, status, error, body, headers)
    }

    /**
     * Does nothing while target is null, so events that arrive before onResult has stored a
     * handler are dropped silently. Otherwise it turns the event into a JSON breadcrumb string and
     * queues a BreadcrumbRecord on the crashlytics handler's executor.
     */
    override fun onBundleKey(bundle: Bundle, name: String) {
        val analyticsHandler = target as AnalyticsHandler?
        if (analyticsHandler != null) {
            try {
                // For example, name "open" with bundle key k=1 gives the string
                // $A$:{"name":"open","parameters":{"k":1}}.
                val event = "\$A\$:" + bundleToJson(bundle, name)
                // The timestamp is relative, in milliseconds since crashlytics.sessionStartMs. It
                // is computed on the calling thread before the record is queued.
                val crashlytics = analyticsHandler.crashlytics
                (crashlytics.handler.executor.submit(BreadcrumbRecord(crashlytics, System.currentTimeMillis() - crashlytics.sessionStartMs, event)))
            } catch (e: JSONException) {
                // Only JSONException is caught. The breadcrumb is skipped and nothing is rethrown
                // to the caller.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null as Throwable?)
            }
        }
    }

    /**
     * Accepts only a null or empty appId; any other appId throws IllegalStateException before W0
     * runs. The call to W0 always uses the fixed arguments "auto" and "_err", and origin is
     * ignored.
     */
    override fun logInternalEvent(appId: String?, bundle: Bundle?, origin: String?) {
        val measurement = target as zzlj
        if (!TextUtils.isEmpty(appId)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        measurement.W0("auto", bundle, "_err")
    }

    /**
     * Reads two bytes in big-endian order. Bytes 0x01 then 0x02 give (1 shl 8) or 2 = 258.
     * readByte never returns a negative value, so no masking is needed, and end of stream on
     * either byte throws.
     */
    override fun readUInt16(): Int {
        return readByte().toInt() shl 8 or readByte().toInt()
    }

    /**
     * Stores the handler as the new target, which is what lets onBundleKey record breadcrumbs from
     * then on. The debug line is written only when that log level is enabled for the tag.
     */
    override fun onResult(handler: AnalyticsHandler) {
        target = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null as Throwable?)
        }
    }

    override fun logProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Loops because InputStream.read may return fewer bytes than asked for. It keeps filling
     * buffer from offset len until length bytes have arrived or read returns -1. Asking for 10
     * bytes when only 4 remain returns 4.
     */
    override fun readFully(length: Int, buffer: ByteArray): Int {
        var len = 0
        var bytesRead = 0

        while (len < length) {
            bytesRead = (target as InputStream).read(buffer, len, length - len)
            if (bytesRead == -1) {
                break
            }

            len += bytesRead
        }

        // Throws only when end of stream is hit before any byte was read. A partial read returns
        // its count. A length of 0 returns 0 without reading, because bytesRead stays 0.
        if (len == 0 && bytesRead == -1) {
            throw EndOfStreamException()
        }

        return len
    }

    /**
     * Turns the profile-install result code into a label and logs it, then always passes the code
     * to the ProfileInstallReceiver target. Code 9 and any unknown code log an empty message.
     */
    override fun reportResultCode(resultCode: Int, data: Any?) {
        val message: String
        when (resultCode) {
            1 -> message = "RESULT_INSTALL_SUCCESS"
            2 -> message = "RESULT_ALREADY_INSTALLED"
            3 -> message = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> message = "RESULT_NOT_WRITABLE"
            5 -> message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> message = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> message = "RESULT_IO_EXCEPTION"
            8 -> message = "RESULT_PARSE_EXCEPTION"
            10 -> message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> message = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> message = ""
        }

        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, and null data is
        // allowed. Every other code is logged at debug level.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }

        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Returns the next byte as a value from 0 to 255 widened to Short. InputStream.read signals
     * end of stream with -1, which becomes EndOfStreamException here.
     */
    override fun readByte(): Short {
        val byteValue = (target as InputStream).read()
        if (byteValue == -1) {
            throw EndOfStreamException()
        } else {
            return byteValue.toShort()
        }
    }

    /**
     * Kind 20 builds a RequestHandler around the ApiProvider held by an InstanceHolder target.
     * Kind 21 builds a CacheFactory from a ScopedProvider target. Every other kind expects a
     * ContextProvider target and returns the context's package name. A new handler or factory is
     * created on each call.
     */
    override fun get(): Any {
        when (kind) {
            20 -> {
                val apiBase: ApiProvider = (target as InstanceHolder).instance as ApiProvider
                return RequestHandler(apiBase)
            }

            21 -> {
                val requestController: RequestController = (target as ScopedProvider).get() as RequestController
                return CacheFactory(requestController)
            }

            else -> {
                // packageName comes from a platform type, so a null value is turned into
                // NullPointerException here instead of leaking out of this non-null return.
                val packageName: String = ((target as ContextProvider).get() as Context).packageName
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                return packageName
            }
        }
    }

    /**
     * Chooses a zzgs logger field on service from level, then calls the method that matches the
     * number of args. For example, level 1 picks m, level 4 picks n, and level 3 or any level
     * outside 1 to 5 picks l. Level 2 picks g when isService is true, h when isMonitored is false,
     * and f otherwise. Level 5 picks j, k or i by the same rule. zzic.g runs on service before any
     * of these fields is read.
     */
    override fun i(level: Int, message: String?, args: List<Any?>, isService: Boolean, isMonitored: Boolean) {
        val scion = target as zzht
        val service = (scion.a as zzic).f
        zzic.g(service)
        // level selects the log channel; the flags pick the variant within it
        val logger: zzgs = when (level - 1) {
            0 -> service.m
            1 -> if (isService) service.g else if (!isMonitored) service.h else service.f
            3 -> service.n
            4 -> if (isService) service.j else if (!isMonitored) service.k else service.i
            else -> service.l
        }

        // Up to three args are passed by position. b and c take the args before message, while d
        // takes message first. With zero or more than three args, only message reaches the logger
        // and the args are dropped.
        when (args.size) {
            1 -> logger.b(args[0], message)
            2 -> logger.c(args[0], args[1], message)
            3 -> logger.d(message, args[0], args[1], args[2])
            else -> logger.a(message)
        }
    }

    /**
     * Each video event forwards to the controller's listener. End of video maps to
     * onVideoComplete, and the other events map to methods of the same name.
     */
    override fun onVideoEnd() {
        val deps = target as VideoAdController
        deps.listener.onVideoComplete()
    }

    override fun onVideoMute() {
        val deps = target as VideoAdController
        deps.listener.onVideoMute()
    }

    override fun onVideoPause() {
        val deps = target as VideoAdController
        deps.listener.onVideoPause()
    }

    override fun onVideoPlay() {
        val deps = target as VideoAdController
        deps.listener.onVideoPlay()
    }

    override fun onVideoUnmute() {
        val deps = target as VideoAdController
        deps.listener.onVideoUnmute()
    }

    /**
     * Pull-to-refresh handler. Kind 9 expects a coins-record activity and kind 13 an
     * income-history fragment; any other kind expects a ChannelBookListFragment. Each branch sets
     * the view model's pageIndex to 0 before requesting data.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (kind) {
            9 -> {
                val activity = target as BlTXSCoinsRecordActivity
                val viewModel: BlTXSRechargeViewModel = activity.mViewModel as BlTXSRechargeViewModel
                viewModel.pageIndex = 0
                // Passes pageIndex right after resetting it, so a refresh always requests page 0.
                viewModel.getHistoryBookCoinsList(viewModel.pageIndex)
            }

            13 -> {
                val fragment = target as IncomeHistoryFragment
                val viewModel: BlIncomeHistoryViewModel = fragment.mViewModel as BlIncomeHistoryViewModel
                viewModel.pageIndex = 0
                viewModel.getHistoryGoldCoinsList(viewModel.pageIndex)
            }

            else -> {
                val fragment = target as ChannelBookListFragment
                val channelViewModel: BlBookListChannelViewModel = fragment.mViewModel as BlBookListChannelViewModel
                channelViewModel.pageIndex = 0
                // The reset comes before loadBooks, so any page lookup that loadBooks makes sees
                // 0.
                fragment.loadBooks()
            }
        }
    }

    /**
     * All three task outcomes count down the same latch, so a thread waiting on it wakes on
     * success, failure or cancellation alike. With the CountDownLatch(1) that kind 15 creates, the
     * first outcome releases it.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Creates the target from kind. Kind 19 gets AdConfigHolder(25), 15 a CountDownLatch(1), 8 an
     * empty SparseArray and 25 an AudioAttributes.Builder. Every other kind gets a compiled
     * Pattern.
     */
    constructor(kind: Int) : this(kind, false) {
        when (kind) {
            19 -> target = AdConfigHolder(25)
            15 -> target = CountDownLatch(1)
            8 -> target = SparseArray<Any?>()
            25 -> target = AudioAttributes.Builder()
            else -> target =
                Pattern.compile(
                    ".*\u7b2c.*[\u96f6\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u53410123456789]+.*\u7ae0.*"
                )
        }
    }

    companion object {
        @JvmStatic
        fun parseTxtBook(filePath: String?): TXTBook? {
            if (!d_2.D(filePath)) {
                val file = File(filePath)
                // isFile already requires the file to exist; if either check fails, the method
                // falls through to return null.
                if (file.isFile() && file.exists()) {
                    var canonicalPath: String? = null

                    try {
                        // The canonical path is preferred. If getCanonicalPath throws IOException,
                        // the raw filePath is stored instead.
                        canonicalPath = file.getCanonicalPath()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    val book = TXTBook()
                    book.setFilePath(if (canonicalPath != null) canonicalPath else filePath)
                    val fileName: String = file.getName()
                    var bookName: String?
                    if (fileName.endsWith(".txt")) {
                        bookName = fileName.substring(0, fileName.length - 4)
                    } else {
                        // Only .txt and .ttb names are accepted. For any other name, the TXTBook
                        // built so far is dropped and null is returned before the file is opened.
                        if (!fileName.endsWith(".ttb")) {
                            return null
                        }

                        // "novel_txt.ttb" is cut at its last "_txt", giving "novel". "story.ttb"
                        // has no "_txt", so its last four characters are removed, giving "story".
                        val suffix_index: Int = fileName.lastIndexOf("_txt")
                        bookName = if (suffix_index != -1) fileName.substring(0, suffix_index) else fileName.substring(
                            0,
                            fileName.length - 4
                        )
                    }

                    // If d_2.D(bookName) is true, for example when the extension is the whole name
                    // as in ".txt", the full file name is used as the book name instead.
                    if (!d_2.D(bookName)) {
                        book.setBookName(bookName)
                    } else {
                        book.setBookName(fileName)
                    }

                    book.setFileSize(file.length())
                    // GBK stays as the charset when opening or reading the file throws
                    // IOException, or when the detector reports null.
                    book.setCharset("GBK")
                    var fis: FileInputStream? = null

                    try {
                        fis = FileInputStream(file)
                        val detector: CharsetDetector = CharsetDetector()
                        val buffer = ByteArray(4096)

                        var read: Int
                        // Reads 4096-byte chunks until end of stream or until the detector reports
                        // it is done. The read comes before the isDone check, so the chunk read in
                        // the round that finds isDone true is never fed.
                        while ((fis.read(buffer).also { read = it }) > 0 && !detector.isDone) {
                            detector.feed(read, buffer)
                        }

                        // finish runs on both exit paths of the loop, before detectedCharset is
                        // read.
                        detector.finish()
                        val charset: String? = detector.detectedCharset
                        if (charset != null) {
                            book.setCharset(charset)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        // The stream is closed in finally, so it is released even when detection
                        // throws IOException. A failure to close is only printed.
                        try {
                            if (fis != null) {
                                fis.close()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }

                    return book
                }
            }

            return null
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJson(bundle: Bundle, name: String): String {
            val json = JSONObject()
            val parameters = JSONObject()
            val keys: Iterator<*> = bundle.keySet().iterator()

            while (keys.hasNext()) {
                val key = keys.next() as String
                parameters.put(key, bundle.get(key))
            }

            json.put("name", name)
            json.put("parameters", parameters)
            return json.toString()
        }
    }

    /**
     * Skips up to skipLen bytes and returns how many were actually skipped, stopping early only at
     * end of stream. A negative skipLen returns 0 without touching the stream. Asking for 100
     * bytes when 30 remain returns 30.
     */
    override fun skip(skipLen: Long): Long {
        val stream = target as InputStream?
        if (skipLen < 0L) {
            return 0L
        } else {
            var readLen: Long = skipLen

            while (readLen > 0L) {
                var n = stream!!.skip(readLen)
                // InputStream.skip may return 0 without being at end of stream. A single read
                // tells the two cases apart: -1 ends the loop, and any byte read counts as one
                // skipped byte.
                if (n <= 0L) {
                    if (stream.read() == -1) {
                        break
                    }

                    n = 1L
                }

                readLen -= n
            }

            return skipLen - readLen
        }
    }

    /**
     * Only valid on the AudioAttributes.Builder created for kind 25. It sets usage 1 and returns
     * this so calls can be chained, as configure does.
     */
    fun setMediaUsage(): DispatchAdapter {
        val builder = target as AudioAttributes.Builder
        builder.setUsage(1)
        return this
    }

    /**
     * Builds the platform AudioAttributes from the same builder and wraps them in the androidx
     * Api21 implementation. Settings made through setMediaUsage beforehand are included.
     */
    fun buildAudioAttributes(): AudioAttributesImpl {
        val legacy = target as AudioAttributes.Builder
        return AudioAttributesImplApi21(legacy.build())
    }

    /**
     * Uses the same target types per kind as onRefresh. It requests whatever pageIndex the view
     * model already holds; nothing here advances the index.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (kind) {
            9 -> {
                val activity = target as BlTXSCoinsRecordActivity
                val viewModel: BlTXSRechargeViewModel = activity.mViewModel as BlTXSRechargeViewModel
                viewModel.getHistoryBookCoinsList(viewModel.pageIndex)
            }

            13 -> {
                val fragment = target as IncomeHistoryFragment
                val viewModel: BlIncomeHistoryViewModel = fragment.mViewModel as BlIncomeHistoryViewModel
                viewModel.getHistoryGoldCoinsList(viewModel.pageIndex)
            }

            else -> {
                val fragment = target as ChannelBookListFragment
                fragment.loadBooks()
            }
        }
    }

    @Throws(ParserException::class)
    fun parseBlock(elementId: Int, contentSize: Int, input: ExtractorInput) {
        val trackState = target as MatroskaState

        val blockReader: BlockReader = trackState.blockReader
        val tracks: SparseArray<*> = trackState.tracks
        val numberBuffer: ParsableByteArray = trackState.numberBuffer
        val headerBuffer: ParsableByteArray = trackState.headerBuffer

        // Both block ids share the header and lacing logic. They differ only in the key-frame flag
        // rule and in what happens after the samples are read.
        if (elementId == 161 || elementId == 163) {
            if (trackState.blockState == 0) {
                // The track number is a variable-length integer. blockDataStart records how many
                // bytes it used, so the later size sums subtract them.
                trackState.blockTrackNumber = blockReader.readVint(input, false, true, 8).toInt()
                trackState.blockDataStart = blockReader.lastVintLength
                // Sets blockDurationUs to one above Long.MIN_VALUE, so a duration from an earlier
                // block does not carry over.
                trackState.blockDurationUs = -9223372036854775807L
                trackState.blockState = 1
                headerBuffer.reset(0)
            }

            // For an unknown track number, the rest of the block is skipped. For example,
            // contentSize 500 with a 1-byte track number skips 499 bytes, and the state is reset
            // for the next block.
            val track = tracks.get(trackState.blockTrackNumber) as Track?
            if (track == null) {
                input.skipFully(contentSize - trackState.blockDataStart)
                trackState.blockState = 0
                return
            }

            // Throws NullPointerException when the track has no output, before any header byte
            // after the track number is read.
            Objects.requireNonNull(track.output)

            // ensureBytes is always given the total header length needed so far, because later
            // code reads headerBuffer.data by absolute index. Byte 2 is the flags byte. For
            // example, flags 0x06 give (6 and 6) shr 1 = 3.
            if (trackState.blockState == 1) {
                trackState.ensureBytes(input, 3)
                // lacing mode taken from the block header flags
                val lacing: Int = (headerBuffer.data[2].toInt() and 6) shr 1

                // With no lacing, the block holds one sample. Its size is what remains after the
                // track number, the 2 timecode bytes and the flags byte: contentSize 1000 with a
                // 1-byte track number gives 996.
                if (lacing == 0) {
                    trackState.laceCount = 1
                    var laceSizes: IntArray? = trackState.laceSizes
                    if (laceSizes == null) {
                        laceSizes = IntArray(1)
                    } else if (laceSizes.size < 1) {
                        laceSizes = IntArray(Math.max(laceSizes.size * 2, 1))
                    }
                    trackState.laceSizes = laceSizes
                    laceSizes[0] = contentSize - trackState.blockDataStart - 3
                } else {
                    trackState.ensureBytes(input, 4)
                    // Header byte 3 holds the lace count minus one, so a value of 2 means 3 laces.
                    val laceCount = (headerBuffer.data[3].toInt() and 255) + 1
                    trackState.laceCount = laceCount
                    var laceSizes: IntArray? = trackState.laceSizes
                    if (laceSizes == null) {
                        laceSizes = IntArray(laceCount)
                    } else if (laceSizes.size < laceCount) {
                        // laceSizes is reused across blocks and replaced only when it is too
                        // small. The new array has the larger of double the old size and the
                        // needed count.
                        laceSizes = IntArray(Math.max(laceSizes.size * 2, laceCount))
                    }
                    trackState.laceSizes = laceSizes
                    if (lacing == 2) {
                        // Fixed-size lacing splits the payload evenly, and integer division drops
                        // any remainder. For example, contentSize 100, a 1-byte track number and 3
                        // laces give (100 - 1 - 4) / 3 = 31 bytes per lace.
                        val laceSize = (contentSize - trackState.blockDataStart - 4) / trackState.laceCount
                        Arrays.fill(laceSizes, 0, trackState.laceCount, laceSize)
                    } else if (lacing == 1) {
                        // Xiph-style lacing gives each lace except the last as a sum of bytes,
                        // continuing while a byte equals 255. For example, contentSize 600, a
                        // 1-byte track number, 3 laces and header bytes 255, 10, 50 give laces of
                        // 265 and 50, with headerSize 7. The last lace is then 600 - 1 - 7 - 315 =
                        // 277.
                        var totalSize = 0
                        var headerSize = 4
                        var index = 0

                        while (index < trackState.laceCount - 1) {
                            trackState.laceSizes[index] = 0

                            var byteValue: Int
                            do {
                                ++headerSize
                                trackState.ensureBytes(input, headerSize)
                                byteValue = headerBuffer.data[headerSize - 1].toInt() and 255
                                trackState.laceSizes[index] += byteValue
                            } while (byteValue == 255)

                            totalSize += trackState.laceSizes[index]
                            ++index
                        }

                        // The last lace always gets the remaining bytes, after the header and the
                        // laces listed in it.
                        trackState.laceSizes[trackState.laceCount - 1] =
                            contentSize - trackState.blockDataStart - headerSize - totalSize
                    } else {
                        if (lacing != 3) {
                            throw ParserException.a("Unexpected lacing value: $lacing", null as Throwable?)
                        }

                        // EBML lacing. The first lace size is stored as an unsigned
                        // variable-length integer. Each later size is stored as a signed
                        // difference from the previous lace size, and the last lace again gets the
                        // remainder.
                        var totalSize = 0
                        var headerSize = 4
                        var index = 0

                        while (index < trackState.laceCount - 1) {
                            trackState.laceSizes[index] = 0
                            var readPosition = headerSize + 1
                            trackState.ensureBytes(input, readPosition)
                            // A zero first byte has no marker bit in any of the 8 positions, so
                            // its length cannot be known.
                            if (headerBuffer.data[headerSize].toInt() == 0) {
                                throw ParserException.a(
                                    "No valid varint length mask found",
                                    null as Throwable?
                                )
                            }

                            var extraSizeLong = 0L
                            var nextHeaderSize = readPosition
                            var varLengthSize = 0
                            while (varLengthSize < 8) {
                                // The first set bit from the top gives the length. For example,
                                // first byte 0x40 matches at varLengthSize 1, so one more byte
                                // follows. The marker bit is cleared, and the bytes 0x40 0x64 give
                                // 100.
                                val lengthMask = 1 shl 7 - varLengthSize
                                if ((headerBuffer.data[headerSize].toInt() and lengthMask) != 0) {
                                    nextHeaderSize = readPosition + varLengthSize
                                    trackState.ensureBytes(input, nextHeaderSize)
                                    extraSizeLong =
                                        (headerBuffer.data[headerSize].toInt() and 255 and lengthMask.inv())
                                            .toLong()

                                    while (readPosition < nextHeaderSize) {
                                        extraSizeLong = extraSizeLong shl 8
                                        extraSizeLong = extraSizeLong or ((headerBuffer.data[readPosition].toInt() and 255).toLong())
                                        ++readPosition
                                    }

                                    if (index > 0) {
                                        // Later laces are stored with an offset of 2^(7n+6) - 1
                                        // for an n-byte value, which makes them signed. A 1-byte
                                        // 0xBD carries 61, and 61 - 63 gives a difference of -2.
                                        extraSizeLong -= (1L shl varLengthSize * 7 + 6) - 1L
                                    }
                                    break
                                }
                                ++varLengthSize
                            }

                            // Checked before narrowing, so a size that does not fit in an Int
                            // throws instead of wrapping around.
                            if (extraSizeLong < -2147483648L || extraSizeLong > 2147483647L) {
                                throw ParserException.a(
                                    "EBML lacing sample size out of range.",
                                    null as Throwable?
                                )
                            }

                            // Adds the difference to the previous lace size. Continuing the
                            // example, 100 followed by -2 gives a second lace of 98.
                            var sampleSize = extraSizeLong.toInt()
                            if (index != 0) {
                                sampleSize += trackState.laceSizes[index - 1]
                            }
                            trackState.laceSizes[index] = sampleSize
                            totalSize += sampleSize
                            ++index
                            headerSize = nextHeaderSize
                        }

                        trackState.laceSizes[trackState.laceCount - 1] =
                            contentSize - trackState.blockDataStart - headerSize - totalSize
                    }
                }

                // The block timecode is a signed 16-bit value relative to the cluster. Byte 0 is
                // not masked, so bytes 0xFF 0xFE give (-1 shl 8) or 254 = -2, which is scaled and
                // added to clusterTimeUs.
                trackState.blockTimeUsOut = trackState.clusterTimeUs + trackState.scaleTimecode((headerBuffer.data[0].toInt() shl 8 or (headerBuffer.data[1].toInt() and 255)).toLong())
                // blockFlags is 1 when the track's trackType is 2, or when this is element 163
                // with the flags' top bit 0x80 set. Otherwise it is 0.
                trackState.blockFlags =
                    if (track.trackType != 2 && (elementId != 163 || (headerBuffer.data[2].toInt() and 128) != 128)) 0 else 1
                // Lace sizes and the block time are now known. Sample reading starts from lace 0,
                // and a later call continues from laceIndex.
                trackState.blockState = 2
                trackState.laceIndex = 0
            }

            if (elementId == 163) {
                while (trackState.laceIndex < trackState.laceCount) {
                    val sampleSize = trackState.readBlockSample(
                        input,
                        track,
                        trackState.laceSizes[trackState.laceIndex],
                        false
                    )
                    // Each lace is committed as soon as it is read. Its time is shifted by
                    // laceIndex * defaultDuration / 1000; for example, defaultDuration 20000000
                    // and lace 2 add 40000.
                    trackState.commitSample(
                        track,
                        trackState.blockTimeUsOut + trackState.laceIndex * track.defaultDuration / 1000,
                        trackState.blockFlags,
                        sampleSize,
                        0
                    )
                    ++trackState.laceIndex
                }

                // Only this path returns to state 0. The other block path stays in state 2, which
                // element 165 then checks.
                trackState.blockState = 0
            } else {
                // Here samples are not committed. Each lace size is replaced with the count that
                // readBlockSample returns, and blockState stays 2.
                while (trackState.laceIndex < trackState.laceCount) {
                    trackState.laceSizes[trackState.laceIndex] = trackState.readBlockSample(
                        input,
                        track,
                        trackState.laceSizes[trackState.laceIndex],
                        true
                    )
                    ++trackState.laceIndex
                }
            }
            return
        }

        // Element ids that do not start a block are handled below. Unknown ids throw here, unlike
        // parseIntegerElement, which ignores them.
        when (elementId) {
            165 -> {
                // Data is kept only while a block is open in state 2, with currentBlockType 4 and
                // a track codecId of "V_VP9". It is then read into frameBuffer, resized to
                // contentSize. In state 2, any other case skips the element's bytes.
                if (trackState.blockState == 2) {
                    val track = tracks.get(trackState.blockTrackNumber) as Track?
                    val currentBlockType: Int = trackState.currentBlockType
                    val blockFrameBuffer: ParsableByteArray = trackState.frameBuffer
                    if (currentBlockType == 4 && "V_VP9" == track!!.codecId) {
                        blockFrameBuffer.reset(contentSize)
                        input.readFully(blockFrameBuffer.data, 0, contentSize)
                        return
                    }

                    input.skipFully(contentSize)
                }
            }

            16877 -> {
                // The bytes are kept as projectionData only when the current track's codecFourcc
                // equals one of the two fixed values; otherwise the content is skipped.
                trackState.requireTrackEntry(elementId)
                val track = trackState.currentTrack
                val projectionType = track.codecFourcc
                if (projectionType == 1685485123 || projectionType == 1685480259) {
                    val projectionData = ByteArray(contentSize)
                    track.projectionData = projectionData
                    input.readFully(projectionData, 0, contentSize)
                    return
                }
                input.skipFully(contentSize)
            }

            16981 -> {
                trackState.requireTrackEntry(elementId)
                val compressionSettingsBytes = ByteArray(contentSize)
                trackState.currentTrack.compressionSettings = compressionSettingsBytes
                input.readFully(compressionSettingsBytes, 0, contentSize)
            }

            18402 -> {
                // Unlike the neighbouring cases, the bytes are read before requireTrackEntry. They
                // become the key bytes of an EncryptionHeader with fixed mode 1 and zeros for the
                // remaining fields.
                val contentEncryptionBytes = ByteArray(contentSize)
                input.readFully(contentEncryptionBytes, 0, contentSize)
                trackState.requireTrackEntry(elementId)
                trackState.currentTrack.encryption = EncryptionHeader(
                    1,
                    contentEncryptionBytes,
                    0,
                    0
                )
            }

            21419 -> {
                // Sizes from 0 to 4 bytes are accepted. The bytes are right-aligned in a zeroed
                // 4-byte buffer and read as an unsigned big-endian value, so 2 bytes 0x01 0x02
                // give 258.
                if (contentSize < 0 || contentSize > 4) {
                    throw ParserException.a("Invalid SeekID size: $contentSize", null as Throwable?)
                }
                numberBuffer.data.fill(0.toByte())
                input.readFully(
                    numberBuffer.data,
                    4 - contentSize,
                    contentSize
                )
                numberBuffer.setPosition(0)
                trackState.reservedValue = numberBuffer.readUnsignedInt().toInt()
            }

            25506 -> {
                trackState.requireTrackEntry(elementId)
                val codecPrivateBytes = ByteArray(contentSize)
                trackState.currentTrack.codecPrivate = codecPrivateBytes
                input.readFully(codecPrivateBytes, 0, contentSize)
            }

            30322 -> {
                // The bytes are stored in the track's projectionPrivate field.
                trackState.requireTrackEntry(elementId)
                val colourSpaceBytes = ByteArray(contentSize)
                trackState.currentTrack.projectionPrivate = colourSpaceBytes
                input.readFully(colourSpaceBytes, 0, contentSize)
            }

            else -> throw ParserException.a("Unexpected id: $elementId", null as Throwable?)
        }
    }

    @Throws(ParserException::class)
    fun parseIntegerElement(elementId: Int, value: Long) {
        val trackState = target as MatroskaState

        when (elementId) {
            20529 -> {
                if (value != 0L.toLong()) {
                    throw ParserException.a("ContentEncodingOrder $value not supported", null as Throwable?)
                }
            }

            20530 -> {
                if (value != 1L.toLong()) {
                    throw ParserException.a("ContentEncodingScope $value not supported", null as Throwable?)
                }
            }

            131 -> {
                trackState.requireTrackEntry(elementId)
                trackState.currentTrack.trackType = value.toInt()
            }

            136 -> {
                trackState.requireTrackEntry(elementId)
                trackState.currentTrack.flagDefault = value == 1L
            }

            // Both this case and the case for 231 store values converted by scaleTimecode.
            // clusterTimeUs is later added to each block's relative time.
            155 -> trackState.blockDurationUs = trackState.scaleTimecode(value)

            159 -> {
                trackState.requireTrackEntry(elementId)
                trackState.currentTrack.channels = value.toInt()
            }

            176 -> {
                trackState.requireTrackEntry(elementId)
                trackState.currentTrack.width = value.toInt()
            }

            179 -> {
                trackState.requireCuePoint(elementId)
                trackState.cueTimes.add(trackState.scaleTimecode(value))
            }

            186 -> {
                trackState.requireTrackEntry(elementId)
                trackState.currentTrack.height = value.toInt()
            }

            215 -> {
                trackState.requireTrackEntry(elementId)
                trackState.currentTrack.number = value.toInt()
            }

            231 -> trackState.clusterTimeUs = trackState.scaleTimecode(value)

            238 -> trackState.currentBlockType = value.toInt()

            241 -> {
                if (!trackState.hasCuePosition) {
                    // Only the first position of a cue point is recorded. Once hasCuePosition is
                    // true, later values are ignored here.
                    trackState.requireCuePoint(elementId)
                    trackState.cuePositions.add(value)
                    trackState.hasCuePosition = true
                }
            }

            251 -> {
                trackState.hasReferenceBlock = true
            }

            16871 -> {
                trackState.requireTrackEntry(elementId)
                trackState.currentTrack.codecFourcc = value.toInt()
            }

            16980 -> {
                if (value != 3L.toLong()) {
                    throw ParserException.a("ContentCompAlgo $value not supported", null as Throwable?)
                }
            }

            17029 -> {
                if (value < 1L || value > 2L) {
                    throw ParserException.a("DocTypeReadVersion $value not supported", null as Throwable?)
                }
            }

            17143 -> {
                if (value != 1L.toLong()) {
                    throw ParserException.a("EBMLReadVersion $value not supported", null as Throwable?)
                }
            }

            18401 -> {
                if (value != 5L.toLong()) {
                    throw ParserException.a("ContentEncAlgo $value not supported", null as Throwable?)
                }
            }

            18408 -> {
                if (value != 1L.toLong()) {
                    throw ParserException.a("AESSettingsCipherMode $value not supported", null as Throwable?)
                }
            }

            // The stored value is relative to the segment, so segmentStart is added to get the
            // seekPosition.
            21420 -> trackState.seekPosition = value + trackState.segmentStart

            21432 -> {
                trackState.requireTrackEntry(elementId)
                // Maps raw values to stereo modes: 0→0, 1→2, 3→1 and 15→3. Any other value leaves
                // the current mode unchanged.
                when (value.toInt()) {
                    0 -> trackState.currentTrack.stereoMode = 0
                    1 -> trackState.currentTrack.stereoMode = 2
                    3 -> trackState.currentTrack.stereoMode = 1
                    15 -> trackState.currentTrack.stereoMode = 3
                    else -> {}
                }
            }

            21680 -> {
                trackState.requireTrackEntry(elementId)
                trackState.currentTrack.displayWidth = value.toInt()
            }

            21682 -> {
                trackState.requireTrackEntry(elementId)
                trackState.currentTrack.displayUnit = value.toInt()
            }

            21690 -> {
                trackState.requireTrackEntry(elementId)
                trackState.currentTrack.displayHeight = value.toInt()
            }

            21930 -> {
                trackState.requireTrackEntry(elementId)
                trackState.currentTrack.forced = value == 1L
            }

            21938 -> {
                trackState.requireTrackEntry(elementId)
                val track = trackState.currentTrack
                // Setting bitsPerSample also marks the track as having colour metadata.
                track.hasColourMetadata = true
                track.bitsPerSample = value.toInt()
            }

            21945 -> {
                trackState.requireTrackEntry(elementId)
                // Raw values 1 and 2 are swapped into colourRange 2 and 1. Other values leave the
                // field unchanged.
                when (value.toInt()) {
                    1 -> trackState.currentTrack.colourRange = 2
                    2 -> trackState.currentTrack.colourRange = 1
                    else -> {}
                }
            }

            21946 -> {
                trackState.requireTrackEntry(elementId)
                val colourPrimaries = MatroskaUtil.toColourPrimaries(value.toInt())
                // When toColourPrimaries returns -1, the earlier colourPrimaries value is kept.
                // This case does not set hasColourMetadata.
                if (colourPrimaries != -1) {
                    trackState.currentTrack.colourPrimaries = colourPrimaries
                }
            }

            21947 -> {
                trackState.requireTrackEntry(elementId)
                // hasColourMetadata is set even when the mapping returns -1 and colourTransfer
                // keeps its earlier value.
                trackState.currentTrack.hasColourMetadata = true
                val colourTransfer = MatroskaUtil.toColourTransfer(value.toInt())
                if (colourTransfer != -1) {
                    trackState.currentTrack.colourTransfer = colourTransfer
                }
            }

            21948 -> {
                trackState.requireTrackEntry(elementId)
                trackState.currentTrack.maxCll = value.toInt()
            }

            21949 -> {
                trackState.requireTrackEntry(elementId)
                trackState.currentTrack.maxFall = value.toInt()
            }

            21998 -> {
                trackState.requireTrackEntry(elementId)
                trackState.currentTrack.maxBlockAdditionId = value.toInt()
            }

            22186 -> {
                trackState.requireTrackEntry(elementId)
                trackState.currentTrack.codecDelayNs = value
            }

            22203 -> {
                trackState.requireTrackEntry(elementId)
                trackState.currentTrack.seekPreRoll = value
            }

            25188 -> {
                trackState.requireTrackEntry(elementId)
                trackState.currentTrack.bitDepth = value.toInt()
            }

            // durationTimecode is stored raw, without calling scaleTimecode, unlike the time cases
            // above.
            30114 -> trackState.durationTimecode = value

            30321 -> {
                trackState.requireTrackEntry(elementId)
                when (value.toInt()) {
                    0 -> trackState.currentTrack.spatialMode = 0

                    1 -> trackState.currentTrack.spatialMode = 1

                    2 -> trackState.currentTrack.spatialMode = 2

                    3 -> trackState.currentTrack.spatialMode = 3

                    else -> {
                    }
                }
            }

            2352003 -> {
                trackState.requireTrackEntry(elementId)
                // defaultDuration is the per-lace step used when committing laced samples in
                // parseBlock.
                trackState.currentTrack.defaultDuration = value.toInt()
            }

            // timecodeScale is stored as given.
            2807729 -> trackState.timecodeScale = value

            else -> {}
        }
    }

    /**
     * Serializes obj with the indent, HTML-safe, null-output and lenient settings of the
     * JsonConfig target. An IOException is swallowed, and the text written so far is returned.
     */
    fun toJsonString(obj: Any?): String {
        val ret = StringWriter()
        try {
            val config = target as JsonConfig
            val v = JsonWriter(ret, config.indent, config.htmlSafe, config.serializeNulls, config.lenient);
            v.writeValue(obj);
            v.endDocument()
            v.out.flush();
        } catch (e: IOException) {

        }

        return ret.toString();
    }

    /**
     * Equivalent to setMediaUsage. It returns this so calls can be chained before
     * buildAudioAttributes.
     */
    fun configure(): DispatchAdapter {
        return this.setMediaUsage()
    }
}
