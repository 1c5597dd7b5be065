/*
 * Implements many unrelated callback interfaces in one class whose only instance state is kind,
 * which onNotify reads to choose how to set up a bottom-sheet dialog's bars. Most members stand
 * alone: bitmap requests that always allocate and recycle directly, a clip-tag drawable inflater,
 * a length-prefixed character encoder, weight-based typeface resolution, byte-buffer media
 * sources, and Facebook SDK error-classification and token-cache setup. The companion holds
 * stateless helpers (error-code parsing, piecewise-linear interpolation, typeface creation) that
 * instance methods call. The lazily built objects are stored in static fields of other classes,
 * and the instance methods that build them are synchronized on this instance.
 */
package app.platform.compat

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import androidx.compose.foundation.lazy.staggeredgrid.h_2
import androidx.compose.ui.text.font.o_2
import androidx.compose.ui.text.font.r_2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.session.b3_2
import app.barcode.BarcodeWriter
import app.cache.BitmapPool
import collection.SizedContainer
import com.facebook.appevents.j_2
import com.facebook.f_2
import com.facebook.i
import com.facebook.internal.FacebookRequestErrorClassification
import com.facebook.internal.z_2
import com.facebook.u_2
import com.teltavik.reader.common.common.CommonProvider
import config.ConfigSnapshot
import controller.MediaController2
import app.core.ThemeManager
import delegate.LazyDelegate
import dialog.BaseBottomSheetFragment
import dialog.ChangeCallback
import app.drawable.AttributeReader
import app.drawable.DrawableInflater
import encoder.LengthLimit
import encoder.MessageEncoder
import key.DataKey
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import prefs.PrefsWriter
import provider.ValueProvider
import registry.CallbackGroup
import registry.CallbackRegistry
import result.ResultCallback
import result.ResultSource
import retrofit2.Retrofit
import service.ServiceHook
import supplier.ResultSupplier
import theme.ThemeFlags
import app.tts.util.AppUtils
import video.BufferTarget
import video.ByteBufferDataSource
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Arrays

open class PlatformShim(@JvmField val kind: Int) :
    BitmapPool,
    LazyDelegate,
    r_2,
    ServiceHook,
    ChangeCallback,
    MessageEncoder,
    DrawableInflater,
    f_2,
    ResultSupplier,
    ValueProvider,
    BufferTarget,
    ResultSource {

    /**
     * Only kind is kept from this constructor; owner is not stored.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    /**
     * Fixes kind at 18 whatever the values and animator are.
     */
    constructor(values: IntArray?, animator: ValueAnimator?) : this(18)

    /**
     * Fixes kind at 6.
     */
    constructor() : this(6) {
        SizedContainer(16)
    }

    companion object {
        private const val SSO_TOKEN_NAME = "fb_extend_sso_token"
        private const val GRAPH_API_ACCESS_TOKEN = "oauth/access_token"

        @JvmField
        var instance: PlatformShim? = null
        private var errorClassification: FacebookRequestErrorClassification? = null

        @JvmStatic @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun createErrorClassification(): FacebookRequestErrorClassification {
            // Every code in both maps is paired with a null subcode set, so each entry covers the
            // code as a whole rather than particular subcodes.
            val errorMap1 = hashMapOf<Int, Set<Int>?>(2 to null, 4 to null, 9 to null, 17 to null, 341 to null)
            val errorMap2 = hashMapOf<Int, Set<Int>?>(102 to null, 190 to null, 412 to null)
            return FacebookRequestErrorClassification(null, errorMap1, errorMap2, null, null, null)
        }

        // Reads code -> subcodes pairs from the "items" array; null when it is missing or empty.
        @JvmStatic
        fun parseErrorCodes(json: JSONObject): HashMap<Int, HashSet<Int>?>? {
            val jsonArray = json.optJSONArray("items")
            if (jsonArray == null || jsonArray.length() == 0) {
                return null
            }

            val map = HashMap<Int, HashSet<Int>?>()
            val length = jsonArray.length()
            for (i in 0 until length) {
                val itemObject = jsonArray.optJSONObject(i)
                if (itemObject != null) {
                    val code = itemObject.optInt("code")
                    // Entries whose code is missing or 0 are dropped, because optInt yields 0 for
                    // both.
                    if (code == 0) continue

                    val subCodesArray = itemObject.optJSONArray("subcodes")
                    var subCodesSet: HashSet<Int>? = null
                    // A missing or empty subcodes array, or one holding only zeros, leaves the set
                    // null or empty. If a code appears twice, the later entry overwrites the
                    // earlier one.
                    if (subCodesArray != null && subCodesArray.length() > 0) {
                        subCodesSet = HashSet()
                        val subLength = subCodesArray.length()
                        for (j in 0 until subLength) {
                            val subCode = subCodesArray.optInt(j)
                            if (subCode != 0) {
                                subCodesSet.add(subCode)
                            }
                        }
                    }
                    map[code] = subCodesSet
                }
            }
            return map
        }

        // Piecewise-linear lookup of |x| in xValues, mapped onto yValues and given the sign of x.
        @JvmStatic
        fun interpolate(x: Float, xValues: FloatArray, yValues: FloatArray): Float {
            // Requires xValues to be non-empty, ascending and no longer than yValues, since
            // binarySearch and the index arithmetic below assume this.
            var xValue = Math.abs(x)
            val sign = Math.signum(x)
            var index = Arrays.binarySearch(xValues, xValue)
            
            if (index >= 0) {
                return sign * yValues[index]
            }
            // binarySearch returned -(insertion point) - 1, so adding 1 and negating gives the
            // insertion point. For xValues [1, 2, 4] and |x| = 3, the search returns -3, which
            // gives insertPos 2 and leftIndex 1.
            index++
            val insertPos = -index
            val leftIndex = insertPos - 1
            
            // Past the last point, the line through the origin and the last point is extended. For
            // [1, 2, 4] -> [10, 20, 40] and x = 5, this returns 40 / 4 * 5 = 50. It multiplies by
            // the signed x, so the sign is already applied.
            if (leftIndex >= xValues.size - 1) {
                val lastX = xValues[xValues.size - 1]
                val lastY = yValues[xValues.size - 1]
                return if (lastX == 0f) 0f else lastY / lastX * x
            }
            
            val leftX: Float
            val rightX: Float
            val leftY: Float
            val rightY: Float
            
            // Below the first point, the curve runs from the origin (0, 0) to the first point, so
            // x = 0.5 with a first point (1, 10) gives 5.
            if (leftIndex == -1) {
                leftX = 0f
                leftY = 0f
                rightX = xValues[0]
                rightY = yValues[0]
            } else {
                leftX = xValues[leftIndex]
                rightX = xValues[insertPos]
                leftY = yValues[leftIndex]
                rightY = yValues[insertPos]
            }
            
            // Equal neighbours would divide by zero, so the left y is used. The clamp keeps the
            // result within the segment. For the 3 example: (3 - 2) / (4 - 2) = 0.5, giving 20 +
            // 20 * 0.5 = 30.
            val ratio = if (leftX == rightX) 0f else (xValue - leftX) / (rightX - leftX)
            val frac = maxOf(0f, minOf(1f, ratio))
            var interpolatedY = leftY + (rightY - leftY) * frac
            return sign * interpolatedY
        }

        @JvmStatic
        fun createTypeface(familyName: String?, weight: androidx.compose.ui.text.font.m_2, style: Int): Typeface {
            // The platform default typeface is returned unchanged only when style is 0, weight
            // equals m_2.c and no family is given. In every other case the style comes from
            // BarcodeWriter.computeFontMatch.
            if (style == 0 && weight == androidx.compose.ui.text.font.m_2.c && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            val combinedStyle = BarcodeWriter.computeFontMatch(weight, style)
            return if (familyName != null && familyName.length != 0) Typeface.create(familyName, combinedStyle) else Typeface.defaultFromStyle(combinedStyle)
        }
    }

    // Writes the collected characters as a length-prefixed block; every char is shifted by a
    // position-dependent value derived from the current codeword count.
    override fun encodeMessage(encoder: b3_2) {
        val xorKey = 1
        val prefix = 0
        // Slot 0 holds the length header and is filled in only after the text is collected.
        val builder = StringBuilder().append(prefix.toChar())
        var codewords: StringBuilder
        // The loop stops when encoder.c() returns false. It also stops, after appending one more
        // char and advancing encoder.b, when findBreakPosition no longer returns 5; in that case
        // encoder.c is reset to 0.
        do {
            val hasMore = encoder.c()
            codewords = encoder.f as StringBuilder
            if (!hasMore) break
            builder.append(encoder.a())
            if (AppUtils.lookAheadMode(++encoder.b, 5, encoder.a) != 5) {
                encoder.c = 0
                break
            }
        } while (true)

        // textLen leaves out the header slot. totalLen adds the codewords already present plus one
        // header char.
        var textLen = builder.length - 1
        var totalLen = textLen + codewords.length + 1

        encoder.e(totalLen)
        val usedCapacity = (encoder.g as LengthLimit).capacity - totalLen > 0

        // The header is written only if encoder.c() is still true or capacity remains after
        // totalLen. Otherwise slot 0 stays 0.
        if (encoder.c() || usedCapacity) {
            // Up to 249 chars take a one-char header. For 250 to 1555 chars the header takes two
            // chars: textLen = 300 gives 300 / 250 + 249 = 250 and then 300 % 250 = 50, and the
            // largest length, 1555, gives 255 and 55.
            if (textLen <= 249) {
                builder[0] = textLen.toChar()
            } else {
                if (textLen <= 1555) {
                    builder[0] = (textLen / 250 + 249).toChar()
                    builder.insert(1, (textLen % 250).toChar())
                } else {
                    throw IllegalStateException("Message length not in valid ranges: $textLen")
                }
            }
        }

        val snapshot = builder.toString()
        val snapLen = snapshot.length
        for (idx in 0 until snapLen) {
            // codewords.length is read again on every pass. With 0 existing codewords the shift is
            // 1 + 149 = 150, so char 10 becomes 160 and char 200 becomes 350 - 256 = 94. A value
            // can exceed 255 by at most 255, so one subtraction of 256 brings it back into range.
            var codePoint = snapshot[idx].code + xorKey + (149 * (codewords.length + 1)) % 255
            if (codePoint > 255) {
                codePoint -= 256
            }
            encoder.f(codePoint.toChar())
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun inflate(
        context: Context,
        parser: XmlResourceParser,
        attrs: AttributeSet,
        themeAttr: Int?,
    ): Drawable? {
        // The clipOrientation attribute (default 1) becomes ClipDrawable's orientation argument,
        // and trackColor holds the gravity attribute, passed as its gravity.
        val bundleHint =
            AttributeReader.getInt(context, attrs, android.R.attr.clipOrientation, 1)
        val trackColor =
            AttributeReader.getInt(context, attrs, android.R.attr.gravity, 8388611)
        var drawable = AttributeReader.getDrawable(context, attrs, themeAttr)
        if (drawable == null) {
            var eventType: Int
            // Skips XmlPullParser TEXT events (4). The first non-text event must be a START_TAG
            // (2) that defines the child drawable.
            do {
                eventType = parser.next()
            } while (eventType == 4)
            if (eventType != 2) {
                throw XmlPullParserException(
                    h_2.m(
                        parser.positionDescription,
                        ": <clip> tag requires a 'drawable' attribute or child tag defining a drawable"
                    )
                )
            }
            drawable = AttributeReader.inflateDrawable(context, parser, attrs, 0, themeAttr)
        }
        // Returns null when the child inflation yields no drawable, rather than wrapping nothing.
        return if (drawable != null) ClipDrawable(
            drawable,
            trackColor,
            bundleHint
        ) else null
    }

    override fun onNotify(dialogFragment: BaseBottomSheetFragment) {
        when (kind) {
            // Kinds 10, 19 and 20 also call e(2) before the same steps as the default branch.
            // Every branch passes the inverse of isDayNightMode to both p and i, then applies the
            // theme flag and finishes with f().
            10 -> {
                val isDarkMode = (CommonProvider.getThemeManager() as ThemeManager).isDayNightMode()
                val immersionBar = com.gyf.immersionbar.f_2.t(dialogFragment)
                immersionBar.e(2)
                immersionBar.p(isDarkMode.not())
                immersionBar.i(isDarkMode.not())
                immersionBar.h(ThemeFlags.readFlag(CommonProvider.getThemeManager()))
                immersionBar.f()
            }
            19 -> {
                val isDarkMode = (CommonProvider.getThemeManager() as ThemeManager).isDayNightMode()
                val immersionBar = com.gyf.immersionbar.f_2.t(dialogFragment)
                immersionBar.e(2)
                immersionBar.p(isDarkMode.not())
                immersionBar.i(isDarkMode.not())
                immersionBar.h(ThemeFlags.readFlag(CommonProvider.getThemeManager()))
                immersionBar.f()
            }
            20 -> {
                val isDarkMode = (CommonProvider.getThemeManager() as ThemeManager).isDayNightMode()
                val immersionBar = com.gyf.immersionbar.f_2.t(dialogFragment)
                immersionBar.e(2)
                immersionBar.p(isDarkMode.not())
                immersionBar.i(isDarkMode.not())
                immersionBar.h(ThemeFlags.readFlag(CommonProvider.getThemeManager()))
                immersionBar.f()
            }
            else -> {
                val isDarkMode = (CommonProvider.getThemeManager() as ThemeManager).isDayNightMode()
                val immersionBar = com.gyf.immersionbar.f_2.t(dialogFragment)
                immersionBar.p(isDarkMode.not())
                immersionBar.i(isDarkMode.not())
                immersionBar.h(ThemeFlags.readFlag(CommonProvider.getThemeManager()))
                immersionBar.f()
            }
        }
    }


    override fun onConfigure(key: DataKey?, controller: MediaController2?) {
    }

    /**
     * Bitmaps are recycled at once and never kept, and the trim and clear calls do nothing, so no
     * pool builds up.
     */
    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    // Very deep traces keep only their first and last 512 frames.
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // A trace of exactly 1024 frames is returned as is. A 3000-frame trace keeps frames 0 to
        // 511 and 2488 to 2999.
        if (elements.size <= 1024) {
            return elements
        }
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        // Both copies fill all 1024 slots, so no nulls remain in the cast array.
        @Suppress("UNCHECKED_CAST")
        return trimmed as Array<StackTraceElement>
    }

    open fun getListItems(): List<*>? = null
    open fun getEmptyList(): List<*>? = null
    open fun getPendingItems(): List<*>? = null
    open fun getDefaultString(): String? = null
    open fun isEnabledFlag() = false

    @Synchronized
    fun getErrorClassification(): FacebookRequestErrorClassification {
        // The classification is built on the first call and stored in the static
        // FacebookRequestErrorClassification.e. Later calls return that stored object.
        var result = errorClassification
        if (result == null) {
            result = createErrorClassification()
            errorClassification = result
        }
        return errorClassification as FacebookRequestErrorClassification
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any) {
        // source must be a ByteBuffer, or the cast throws ClassCastException before the retriever
        // is touched.
        retriever.setDataSource(ByteBufferDataSource(source as ByteBuffer))
    }

    override fun getCacheDir(key: DataKey?): File? {
        return null
    }

    open fun getDefaultCount() = 2

    open fun getDefaultInt() = 0

    override fun get(): ConfigSnapshot {
        // The shared snapshot is passed to j_2.c before being handed back.
        val snapshot = ConfigSnapshot.getInstance()
        j_2.c(snapshot)
        return snapshot
    }

    open fun createRetrofit(): Retrofit? = null

    override fun getSsoTokenName() = SSO_TOKEN_NAME

    override fun resolveFontFamily(
        path: o_2,
        weight: androidx.compose.ui.text.font.m_2,
        style: Int,
    ): Typeface {
        // Integer division picks the family. For example, 350 gives 3, which maps to
        // sans-serif-light, and 700 gives 7, which maps to plain sans-serif.
        val normalized = weight.a / 100
        val systemFamily = when (normalized) {
            0, 1 -> "sans-serif-thin"
            2, 3 -> "sans-serif-light"
            4 -> "sans-serif"
            5 -> "sans-serif-medium"
            6, 7 -> "sans-serif"
            8, 9, 10 -> "sans-serif-black"
            else -> "sans-serif"
        }

        var base = if (systemFamily.isNotEmpty()) {
            val typeface = createTypeface(systemFamily, weight, style)
            val systemDefault = android.graphics.Typeface.create(
                android.graphics.Typeface.DEFAULT,
                BarcodeWriter.computeFontMatch(weight, style)
            )
            // The named family is kept only if the platform really produced something different
            // from both the styled default typeface and the unnamed createTypeface result.
            // Otherwise it falls back to sans-serif with the same weight and style.
            if (typeface != systemDefault && typeface != createTypeface(null, weight, style)) {
                typeface
            } else {
                null
            }
        } else {
            null
        }

        if (base == null) {
            base = createTypeface("sans-serif", weight, style)
        }
        return base
    }

    open fun showMessage(anchor: Activity?, msg: String, flag: Boolean) {

    }

    override fun createDefaultTypeface(
        weight: androidx.compose.ui.text.font.m_2,
        style: Int,
    ): Typeface {
        // With no family name, createTypeface returns the plain default typeface for style 0 and
        // weight m_2.c, and the default typeface for the computed style otherwise.
        return createTypeface(null, weight, style)
    }

    override fun trimToSize(level: Int) {}
    override fun clearPool() {}

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any) {
        // As with the retriever, source must be a ByteBuffer. IOException from setDataSource
        // reaches the caller.
        extractor.setDataSource(ByteBufferDataSource(source as ByteBuffer))
    }

    /**
     * Always allocates a new bitmap; nothing is taken from a pool.
     */
    override fun getOrCreateBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)


    override fun getAccessTokenPath(): String = GRAPH_API_ACCESS_TOKEN

    override fun getBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)


    @Synchronized
    fun getAccessTokenCache(): i {
        // The cache is created once, with a LocalBroadcastManager for the Context from u_2.a(),
        // and stored in the static i.g that later calls return.
        synchronized(PlatformShim::class.java) {
            if (i.g == null) {
                val lbm = LocalBroadcastManager.getInstance(u_2.a())
                i.g = i(lbm, com.facebook.a_2(1))
            }
            return i.g!!
        }
    }

    @Synchronized
    fun getCachedSettings(): FacebookRequestErrorClassification? {
        // Settings stored for u_2.b() are used when present. Without them, the default
        // classification from FacebookRequestErrorClassification.d is used.
        val cachedAppSettings = z_2.b(u_2.b())
        if (cachedAppSettings == null) {
            return FacebookRequestErrorClassification.defaultErrorClassification
        }
        return cachedAppSettings.errorClassification
    }

    open fun onNoop() {
    }

    open fun getZeroValue() = 0

    // Adds the callback to the group kept for the request's key, creating the group if needed.
    fun registerCallback(
        context: Context?,
        request: com.bykv.vk.openvk.ez.ez.ez.hxw.b_2?,
        callback: ResultCallback?,
    ) {
        val entries = CallbackRegistry.entries
        // The map lookup and insert happen under the CallbackRegistry class lock, so concurrent
        // callers with the same request.ze() key share one group. A null request registers
        // nothing, but the notification below still runs.
        synchronized(CallbackRegistry::class.java) {
            if (request != null) {
                var group = entries.get(request.ze()) as CallbackGroup?
                if (group == null) {
                    group = CallbackGroup(request)
                    entries.put(request.ze(), group)
                    request.da()
                    request.ze()
                }
                group.add(callback)
                request.da()
                request.ze()
            }
        }
        // The notification runs outside the lock and is skipped when c_2.f is null.
        val locationMonitor = com.google.android.play.core.appupdate.c_2.f
        if (locationMonitor != null) {
            (locationMonitor as PrefsWriter).notifyChanged()
        }
    }

    open fun currentTimeMillis(): Long = System.currentTimeMillis()

    open fun isDefaultFlag() = false

}
