/*
 * Renders a one-dimensional barcode pattern into a scaled output matrix, and gathers unrelated
 * static helpers in the companion object. The caller invokes c(). It asks the subclass's
 * encodeContent for a bar/space BooleanArray, scales each module by a whole-number factor, centres
 * the pattern horizontally and paints each true module as a full-height column of a b_2. The
 * companion holds a cached AudioManager, index-range checks, Bundle packing, a POST helper that
 * follows redirects, file size and date formatting, drama preload scheduling, and the comment
 * bottom sheet launcher. The shared mutable state is audioManager and the preload maps on
 * PreloadManager.
 */
package app.barcode

import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.media3.session.c2_2
import app.network.NetworkStateMonitor
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.data.book.BlCommentCount
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentFragment
import com.teltavik.reader.main.mvvm.book.fragment.ReplyCommentCallback
import dialog.BottomSheetBuilder
import drama.preload.DramaPlayer
import drama.preload.PreloadCacheLogSupplier
import drama.preload.PreloadManager
import g1.k_2
import json.GsonProvider
import log.LogConfig
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred

/**
 * Subclasses supply only encodeContent and may override defaultMargin; the scaling and painting in
 * c() are shared by all of them.
 */
public abstract class BarcodeWriter {
    companion object {
        // Places the value in the high 32 bits; the low half stays zero.
        @JvmStatic
        fun packIntPair(i: Int): Long {
            return (i.toLong() shl 32) or (0L and 0xFFFFFFFFL)
        }




        @JvmField
        var audioManager: AudioManager? = null

        /**
         * Accepts index == size, so it suits insertion positions. An index of 5 in a list of size
         * 5 passes.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are checked before order, so (6, 7, 5) throws IndexOutOfBoundsException, while
         * (3, 2, 5) passes the bounds check and throws IllegalArgumentException. An empty range
         * such as (5, 5, 5) is valid.
         */
        @JvmStatic
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    "fromIndex: $fromIndex, toIndex: $toIndex, size: $size"
                )
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Unlike checkPositionIndex, this one rejects index == size, so an index of 5 with size 5
         * throws. Any index throws when size is 0.
         */
        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        // Returns the platform emoji set, or an empty set if it is missing or holds anything but IntArray.
        @JvmStatic
        fun loadEmojiConsistencySet(): Set<IntArray> {
            try {
                // The class and method are looked up reflectively and invoked statically with a
                // null receiver. A platform without the class throws ClassNotFoundException, which
                // falls to the catch-all below.
                val emojiConsistencyClass: Class<*> = Class.forName("android.text.EmojiConsistency")
                val result = emojiConsistencyClass.getMethod("getEmojiConsistencySet")
                    .invoke(null) ?: return emptySet()
                val set = result as Set<*>
                for (item in set) {
                    if (item !is IntArray) {
                        return emptySet()
                    }
                }
                @Suppress("UNCHECKED_CAST")
                return set as Set<IntArray>
            } catch (e: Throwable) {
                return emptySet()
            }
        }

        /**
         * Writes the run lengths in values as alternating colours into runs, starting at start
         * with startColor. It returns the total pixels written, not the end index. For values
         * [2,1,3], start 0 and startColor true, indices 0-1 are true, 2 is false, 3-5 are true,
         * and 6 is returned. runs must have room for start plus the sum, or the array write
         * throws.
         */
        @JvmStatic
        fun fillRuns(runs: BooleanArray, start: Int, values: IntArray, startColor: Boolean): Int {
            var index = start
            var colour = startColor
            var pixelLength = 0
            for (length in values) {
                for (x in 0..<length) {
                    runs[index++] = colour
                }
                pixelLength += length
                colour = !colour // next is opposite colour
            }
            return pixelLength
        }

        /**
         * Tells whether [e] is the API 34 [NoSuchMethodError] raised for the
         * NotProvisionedException constructor.
         */
        @JvmStatic
        fun isNotProvisionedError(e: Throwable): Boolean =
            Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                    e is NoSuchMethodError &&
                    e.message != null &&
                    e.message!!.contains("Landroid/media/NotProvisionedException;.<init>(")

        /**
         * Tells whether [e] is the API 34 [NoSuchMethodError] raised for the
         * ResourceBusyException constructor.
         */
        @JvmStatic
        fun isResourceBusyError(e: Throwable): Boolean =
            Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                    e is NoSuchMethodError &&
                    e.message != null &&
                    e.message!!.contains("Landroid/media/ResourceBusyException;.<init>(")

        /**
         * Returns a two-bit code: bit 0 is set when the weight's a is at least m_2.b.a, and bit 1
         * when fontStyle equals 1. Both give 3, weight alone 1, style alone 2, neither 0. A null
         * fontWeight throws through !!.
         */
        @JvmStatic
        fun computeFontMatch(fontWeight: androidx.compose.ui.text.font.m_2?, fontStyle: Int): Int {
            val isFontWeightMatch = fontWeight!!.a >= androidx.compose.ui.text.font.m_2.b.a
            val isFontStyleMatch = fontStyle == 1
            return if (isFontWeightMatch && isFontStyleMatch) {
                3
            } else if (isFontWeightMatch) {
                1
            } else if (isFontStyleMatch) {
                2
            } else {
                0
            }
        }


        @JvmField
        var enabled = false

        /**
         * Returns 0 when the file is missing or opening it throws IOException, with the stack
         * trace printed in that case. The length comes from the stream's available() count.
         */
        @JvmStatic
        fun getFileLength(file: File): Long {
            var length: Long = 0
            if (file.exists()) {
                try {
                    val fileIS = FileInputStream(file)
                    length = fileIS.available().toLong()
                    fileIS.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return length
        }

        /**
         * 格式化最后修改时间
         */
        @JvmStatic
        fun formatLastModified(file: File): String {
            // File.lastModified() returns 0 for a file that does not exist, so the epoch instant
            // is formatted in the default time zone.
            val calendar = Calendar.getInstance()
            val lastModified = file.lastModified()
            val simpleDateFormat =
                SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
            calendar.timeInMillis = lastModified
            return simpleDateFormat.format(calendar.time)
        }

        //传入转化的单位可以是B，KB，MB，GB
        @JvmStatic
        fun formatSize(size: Long): String {
            // The "#.00" pattern keeps exactly two decimals but no leading zero, so 1536 becomes
            // 1536/1024 = 1.5 and formats as "1.50KB". Sizes of 1 to 1023 print like "512.00B".
            // Negative sizes also take the B branch.
            val decimalFormat = DecimalFormat("#.00") //构造方法的字符格式这里如果小数不足2位,会以0补足.
            return when {
                size == 0L -> {
                    "0B"
                }
                // Thresholds are binary multiples of 1024. 1048575 still shows as KB, and 1048576
                // becomes "1.00MB".
                size < 1024 -> {
                    decimalFormat.format(size.toDouble()) + "B"
                }
                size < 1024 * 1024 -> {
                    decimalFormat.format(size.toDouble() / 1024) + "KB"
                }
                size < 1024 * 1024 * 1024 -> {
                    decimalFormat.format(size.toDouble() / (1024 * 1024)) + "MB"
                }
                else -> {
                    decimalFormat.format(size.toDouble() / (1024 * 1024 * 1024)) + "GB"
                }
            }
        }

        @JvmStatic
        fun asListenableFuture(deferred: Deferred<*>): k_2 {
            return com.bumptech.glide.c_2.t(androidx.privacysandbox.ads.adservices.java.internal.a_2(deferred))
        }

        // Always ends in an exception: either a lookup/instantiation failure or the type mismatch.
        @JvmStatic
        fun instantiateGlideModule(className: String) {
            val clazz: Class<*>
            try {
                clazz = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            val module: Any = try {
                clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwInstantiationError(clazz, e)
            } catch (e: IllegalAccessException) {
                throwInstantiationError(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwInstantiationError(clazz, e)
            } catch (e: InvocationTargetException) {
                throwInstantiationError(clazz, e)
            }
            throw RuntimeException("Expected instanceof GlideModule, but found: $module")
        }

        @JvmStatic
        fun throwInstantiationError(clazz: Class<*>, e: ReflectiveOperationException): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
        }


        /**
         * Schedules a one-off preload of livePath under cacheKey after delay milliseconds, unless
         * that key is already scheduled or queued.
         */
        @JvmStatic
        fun schedulePreCache(delay: Long, cacheKey: String, livePath: String) {
            val scheduler = PreloadManager.executor

            val upstreamFactory = DramaPlayer.mediaSourceFactory.createDataSource()
            // On cellular the preload budget is maxCacheBytes, otherwise minCacheBytes.
            var bytesToPreload =
                if (!NetworkStateMonitor.isWifi) DramaPlayer.maxCacheBytes else DramaPlayer.minCacheBytes
            val futures = PreloadManager.futures
            // A key with a recorded future returns here, so repeated calls schedule at most one
            // task per key while it stays in futures.
            if (futures.containsKey(cacheKey)) return

            // 查重
            val taskQueue = PreloadManager.taskQueue
            if (!taskQueue.isEmpty()) {
                for (task in taskQueue) {
                    if (task.key == cacheKey) {
                        return
                    }
                }
            }
            val logSupplier = PreloadCacheLogSupplier(cacheKey, 1)
            if (LogConfig.isDebug) {
                val message = logSupplier.invoke()
                Log.d("DramaTag", (message as String?) ?: "")
            }
            // The future is stored under cacheKey, and that entry is what the duplicate check
            // above reads on the next call.
            val future =
                scheduler.schedule(c2_2(cacheKey, livePath, upstreamFactory, bytesToPreload, 5), delay, TimeUnit.MILLISECONDS)
            futures[cacheKey] = future
        }

        /**
         * Opens a non-draggable bottom sheet hosting a new BookCommentFragment whose arguments
         * carry the comment context. A null activity throws at show through !!.
         */
        @JvmStatic
        fun showCommentSheet(
            activity: FragmentActivity?,
            commentCount: BlCommentCount?,
            sourceName: String?,
            sourceId: String?,
            commentString: String?,
            paragraphContent: String?,
            selectParagraphText: String?,
            keyboard: Boolean,
            callback: ReplyCommentCallback?,
        ) {
            // When com.facebook.appevents.j_2.m(activity) returns true, nothing is inflated or
            // shown.
            if (com.facebook.appevents.j_2.m(activity))
                return
            BottomSheetBuilder().apply {
                setContentView(LayoutInflater.from(activity).inflate(R.layout.bl_post_comment_fragment, null))
                cancelable = true
                canceledOnTouchOutside = true
                this.keyboard = keyboard
                fullScreen = false
                draggable = false
                styleRes = R.style.BottomSheetEdit
                this.callback = com.google.gson.internal.c_2(11)
            }.apply {
                // The comment count is passed as a JSON string in the arguments, since the Bundle
                // holds it only through putString.
                val commentFragment = BookCommentFragment()
                val bundle = Bundle().apply {
                    putString(
                        "INTENT_COMMENT_COUNT",
                        GsonProvider.get().toJson(commentCount)
                    )
                    putString(
                        "INTENT_COMMENT_STRING",
                        commentString
                    )
                    putString("INTENT_SOURCE_NAME", sourceName)
                    putString("INTENT_SOURCE_ID", sourceId)
                    putString("INTENT_PARAGRAPH_CONTENT", paragraphContent)
                    putString("INTENT_SELECT_PARAGRAPH_TEXT", selectParagraphText)
                    // The comment type is always 1 from this entry point, whatever the caller
                    // passes.
                    putInt("INTENT_COMMENT_TYPE", 1)
                }
                commentFragment.arguments = bundle
                commentFragment.replyCallback = callback
                // The callback is set on the fragment before show, and the sheet is shown with the
                // fixed tag "TAG_POST_COMMENT".
                show(activity!!, commentFragment, "TAG_POST_COMMENT")
            }
        }

    }

}
