/*
 * Builds a user-chosen reader background for day or night mode, blurred and tinted by settings the
 * user can change. saveBackground writes the bitmap as WebP to a per-mode file under the storage
 * directory, drops the caches and rebuilds the reading background at once. loadBackground and
 * loadPreview each decode with power-of-two sampling, process the image and cache one
 * BitmapDrawable under a key built from path, blur, alpha and mode. A change to any of these
 * forces a rebuild, as does clearThemeCaches. Intermediate bitmaps are recycled as soon as a
 * derived copy replaces them, so reference comparisons decide who frees what.
 */
package app.theme3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.content.Context
import com.facebook.appevents.m_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.data.theme.BlReaderThemeType
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import app.theme2.ReaderTheme
import app.theme.ThemeColorProvider
import database.AppGlobals
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CustomTheme(
    themeId: Int,
    themeName: String,
    isDarkTheme: Boolean
) : ReaderTheme(themeId, themeName, isDarkTheme) {

    /**
     * The color map depends only on isDarkTheme and is computed once, on the first getColorMap
     * call.
     */
    private val colorMap: Lazy<Map<*, *>> =
        lazy { ThemeColorProvider(if (isDarkTheme) 10 else 8)() as Map<*, *> }

    private val themeType: BlReaderThemeType = BlReaderThemeType.THEME_CUSTOM
    /**
     * These hold the full-size background cache and its key. They are written in two separate
     * steps, and loadBackgroundDrawable reuses the drawable only when the key matches.
     */
    @Volatile
    private var cachedDrawable2: BitmapDrawable? = null
    @Volatile
    private var cachedDrawableKey: String? = null
    /**
     * All three start null. The getters below fill them on first use, and the setters and
     * saveBackground assign them directly.
     */
    private var imagePath: String? = null
    private var blurRadius: Int? = null
    private var overlayAlpha: Int? = null

    // 预览缓存
    @Volatile
    private var previewDrawable: BitmapDrawable? = null
    @Volatile
    private var previewKey: String? = null

    private val iconRes: Int =
        if (darkMode) R.drawable.bl_icon_theme_custom_night
        else             R.drawable.bl_icon_theme_custom_day

    /**
     * Stores the radius in memory and passes it to m_2.u under the same mode-specific key that
     * getCustomBlurRadius gives m_2.n. It then drops both caches so the next load is built with
     * the new radius.
     */
    fun setBlurRadius(value: Int) {
        blurRadius = value
        m_2.u(
            AppProvider.getAppContext(),
            value,
            if (darkMode) "custom_night_blurRadius" else "custom_day_blurRadius"
        )
        clearThemeCaches()
    }

    /**
     * Works like setBlurRadius. Because the stored alpha is part of both cache keys, a change here
     * rebuilds the preview too, even though the preview tint does not use it.
     */
    fun setOverlayAlpha(value: Int) {
        overlayAlpha = value
        m_2.u(
            AppProvider.getAppContext(),
            value,
            if (darkMode) "custom_night_overlayAlpha" else "custom_day_overlayAlpha"
        )
        clearThemeCaches()
    }

    /**
     * Only the references are dropped. The cached bitmaps are not recycled here.
     */
    private fun clearThemeCaches() {
        cachedDrawable2          = null
        cachedDrawableKey        = null
        previewDrawable   = null
        previewKey        = null
    }

    fun saveBackground(context: Context, bitmap: Bitmap) {
        val dir  = File(AppGlobals.getStorageDir(), "custom_backgrounds")
        if (!dir.exists()) dir.mkdirs()

        // Day and night instances write separate files, so neither mode overwrites the other's
        // image.
        val name = if (darkMode) "custom_night_background.webp" else "custom_day_background.webp"
        val file = File(dir, name)

        try {
            val fos = FileOutputStream(file)
            // WEBP_LOSSLESS exists only from API 30, so older releases use the deprecated WEBP
            // format.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, fos)
            } else {
                @Suppress("DEPRECATION")
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, fos)
            }
            fos.flush(); fos.close()
            // The path is recorded only after a successful write. On IOException the method
            // returns early and leaves the caches untouched.
            imagePath = file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }

        clearThemeCaches()
        // Rebuilds and caches the full background now, so the reader's next loadBackground with
        // the same settings gets the cached drawable.
        loadBackgroundDrawable(context)   // 预热阅读器缓存
    }

    /**
     * 返回裁剪到 480×180 并叠加遮罩的预览图，结果会被缓存。
     */
    fun loadPreview(context: Context): BitmapDrawable? {
        val path = getImagePath() ?: return null
        // The _preview_ segment keeps this key apart from the background key. For example, path p
        // with blur 5, alpha 160 and a day theme gives p_preview_5_160_false.
        val key  = "${path}_preview_${getCustomBlurRadius()}_${getCustomOverlayAlpha()}_$darkMode"

        previewDrawable?.let {
            if (previewKey == key) {
                val bmp = it.bitmap
                // If the key matches but the bitmap has been recycled, the slot is cleared and the
                // image is decoded again below.
                if (bmp != null && !bmp.isRecycled) {
                    it.alpha = 255.coerceIn(0, 255)
                    return it
                }
                previewDrawable = null
                previewKey = null
            }
        }

        // 解码 → 裁剪 → 遮罩
        val previewBitmap = try {
            // This first pass only fills outWidth and outHeight, without allocating pixels.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, options)

            val srcW = options.outWidth
            val srcH = options.outHeight
            // The sampling target is twice the 480×180 banner, which leaves cropToBanner room to
            // scale down.
            val targetW = 960
            val targetH = 360
            var inSampleSize = 1

            if (srcW > targetW || srcH > targetH) {
                val halfW = srcW / 2
                val halfH = srcH / 2
                // The sample size doubles while both halved sides, divided by it, still meet the
                // targets. For 4000×1500 it goes 1→2→4 and stops at 4 (500 < 960), decoding about
                // 1000×375.
                while ((halfW / inSampleSize) >= targetW && (halfH / inSampleSize) >= targetH) {
                    inSampleSize *= 2
                }
            }

            options.inSampleSize      = inSampleSize
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            options.inJustDecodeBounds = false

            val sampled = BitmapFactory.decodeFile(path, options)

            sampled?.let {
                val cropped = cropToBanner(it)
                // The preview tint is fixed at 127, whatever the stored overlay alpha: translucent
                // white for day and translucent black for night.
                val overlaid = applyOverlay(cropped, 127)   // ★ 遮罩强度 127/255
                // applyOverlay returns its input on failure, so cropped is recycled only when a
                // new bitmap has replaced it.
                if (overlaid != cropped && !cropped.isRecycled) cropped.recycle()
                overlaid
            }
        } catch (e: Exception) {
            e.printStackTrace(); null
        }

        if (previewBitmap == null || previewBitmap.isRecycled) return null
        val resources = context.resources
        val drawable  =  BitmapDrawable(resources, previewBitmap)
        drawable.alpha = 255.coerceIn(0, 255)
        previewDrawable = drawable
        previewKey      = key
        return drawable
    }



    /**
     * Gives ReaderTheme callers the same two-slot reset that the setters use.
     */
    override fun clearCache() = clearThemeCaches()

    override fun loadBackground(activity: BlReadingNewActivity): Drawable? =
        loadBackgroundDrawable(activity)

    override fun getBadgeType(): Int = iconRes
    override fun getThemeType(): BlReaderThemeType = themeType
    override fun getColorMap(): Map<*, *> = colorMap.value
    override fun isAutoSwitchable(): Boolean = false

    // ── 私有工具 ──────────────────────────────────────────────
    private fun loadBackgroundDrawable(context: Context): Drawable? {
        val path = getImagePath() ?: return null
        // Same shape as the preview key, without the _preview_ segment: a night theme with radius
        // 0 and alpha 160 gives p_0_160_true.
        val key  = "${path}_${getCustomBlurRadius()}_${getCustomOverlayAlpha()}_$darkMode"

        cachedDrawable2?.let {
            if (cachedDrawableKey == key) {
                val bmp = it.bitmap
                if (bmp != null && !bmp.isRecycled) return it
                cachedDrawable2   = null
                cachedDrawableKey = null
            }
        }

        val bitmap = try {
            decodeSampledBitmap(context, path)?.let { decoded ->
                val processed = applyEffects(context, decoded)
                // applyEffects has already recycled decoded if blurring produced a new bitmap,
                // hence the isRecycled check.
                if (processed != decoded && !decoded.isRecycled) decoded.recycle()
                processed
            }
        } catch (e: Exception) {
            e.printStackTrace(); null
        }

        if (bitmap == null || bitmap.isRecycled) return null
        val resources = context.resources
        val drawable  =  BitmapDrawable(resources, bitmap)
        cachedDrawable2   = drawable
        cachedDrawableKey = key
        return drawable
    }

    /**
     * Blurs first and then tints, recycling each bitmap that is superseded. With radius 0 and
     * alpha 0 it returns src itself, and on an exception it frees only what it created and returns
     * null.
     */
    private fun applyEffects(context: Context, src: Bitmap): Bitmap? {
        val radius = getCustomBlurRadius()
        val alpha  = getCustomOverlayAlpha()
        var result = src
        return try {
            if (radius > 0) {
                val blurred = blurBitmap(context, src, radius.toFloat())
                if (blurred != src) {
                    result = blurred
                    if (!src.isRecycled) src.recycle()
                }
            }
            if (alpha > 0) {
                val overlaid = applyOverlay(result, alpha)
                if (overlaid != result) {
                    val previous = result
                    result = overlaid
                    // When no blur ran, result is still src, so this step leaves src for the
                    // caller to free.
                    if (previous != src && !previous.isRecycled) previous.recycle()
                }
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            if (result != src && !result.isRecycled) result.recycle()
            null
        }
    }

    /**
     * Returns the input unchanged for a non-positive radius, a recycled input or any exception, so
     * callers spot a new bitmap by comparing references.
     */
    private fun blurBitmap(context: Context, bitmap: Bitmap, radius: Float): Bitmap {
        if (radius <= 0f || bitmap.isRecycled) return bitmap
        var rs:  RenderScript?         = null
        var ain: Allocation?           = null
        var aout: Allocation?          = null
        var blur: ScriptIntrinsicBlur? = null
        return try {
            rs = RenderScript.create(context.applicationContext)
                ?: return bitmap
            ain  = Allocation.createFromBitmap(rs, bitmap)
            aout = Allocation.createTyped(rs, ain.type)
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            // ScriptIntrinsicBlur accepts radii up to 25, so a stored radius of 40 blurs as 25.
            blur.setRadius(radius.coerceIn(0f, 25f))
            blur.setInput(ain); blur.forEach(aout)
            // The blurred pixels are copied into a fresh bitmap of the same size, falling back to
            // ARGB_8888 when config is null.
            Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                .also { aout.copyTo(it) }
        } catch (e: Exception) { e.printStackTrace(); bitmap }
        finally {
            // The finally block releases the native RenderScript objects on every path, including
            // the exception path.
            try { ain?.destroy(); aout?.destroy(); blur?.destroy(); rs?.destroy() }
            catch (e: Exception) { e.printStackTrace() }
        }
    }

    private fun applyOverlay(src: Bitmap, alpha: Int): Bitmap {
        if (alpha <= 0 || src.isRecycled) return src
        return try {
            Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888).also { bmp ->
                val canvas = Canvas(bmp)
                canvas.drawBitmap(src, 0f, 0f, null)
                // The color alpha sets the tint strength: alpha 160 lays roughly 63% white over a
                // day image, or 63% black over a night one.
                canvas.drawColor(
                    if (darkMode) Color.argb(alpha, 0, 0, 0)
                    else             Color.argb(alpha, 255, 255, 255)
                )
            }
        } catch (e: Exception) { e.printStackTrace(); src }
    }

    private fun decodeSampledBitmap(context: Context, imagePath: String): Bitmap? = try {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imagePath, options)
        // The target size comes from getBitmapBounds(context), and the sample size then follows
        // the same halving rule as in loadPreview.
        val (targetW, targetH) = getBitmapBounds(context)
        val srcW = options.outWidth
        val srcH = options.outHeight
        var inSampleSize = 1
        if (srcW > targetW || srcH > targetH) {
            val halfW = srcW / 2; val halfH = srcH / 2
            while ((halfW / inSampleSize) >= targetW && (halfH / inSampleSize) >= targetH) {
                inSampleSize *= 2
            }
        }
        options.inSampleSize = inSampleSize
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        options.inJustDecodeBounds = false
        BitmapFactory.decodeFile(imagePath, options)
    } catch (e: Exception) { e.printStackTrace(); null }

    /**
     * Null means not yet read. The first call asks m_2.n, with 0 as the default argument and the
     * mode key, then keeps the answer so later calls skip that lookup. A radius of 0 skips
     * blurring in applyEffects.
     */
    private fun getCustomBlurRadius(): Int =
        blurRadius ?: m_2.n(
            AppProvider.getAppContext(),
            0,
            if (darkMode) "custom_night_blurRadius" else "custom_day_blurRadius"
        ).also { blurRadius = it }

    /**
     * Same lazy pattern as the blur radius, with 160 as the default argument. An alpha of 0 skips
     * the tint in applyEffects.
     */
    private fun getCustomOverlayAlpha(): Int =
        overlayAlpha ?: m_2.n(
            AppProvider.getAppContext(),
            160,
            if (darkMode) "custom_night_overlayAlpha" else "custom_day_overlayAlpha"
        ).also { overlayAlpha = it }

    /**
     * The path is cached only once the file exists. Until saveBackground writes one, both loaders
     * return null.
     */
    fun getImagePath(): String? {
        imagePath?.let { return it }
        val dir  = File(AppGlobals.getStorageDir(), "custom_backgrounds")
        if (!dir.exists()) return null
        val name = if (darkMode) "custom_night_background.webp" else "custom_day_background.webp"
        val file = File(dir, name)
        return if (file.exists()) file.absolutePath.also { imagePath = it } else null
    }

    companion object {

        /**
         * 将位图等比缩放至刚好覆盖 480×180，再居中裁剪为 480×180。
         * 传入的位图在被替换后会被回收。
         */
        fun cropToBanner(bmp: Bitmap): Bitmap {
            val w = bmp.width
            val h = bmp.height
            if (w <= 0 || h <= 0) return bmp

            val targetW = 480
            val targetH = 180
            // The larger ratio makes the scaled image cover the banner in both directions.
            // 1000×375 scales by 0.48 to exactly 480×180, while 1000×500 scales to 480×240 and is
            // then cropped 30 pixels from the top.
            val scale   = maxOf(targetW.toFloat() / w, targetH.toFloat() / h)

            // coerceAtLeast keeps float-to-int truncation from leaving a side one pixel short of
            // the crop, which would make createBitmap fail.
            val scaledW = (w * scale).toInt().coerceAtLeast(targetW)
            val scaledH = (h * scale).toInt().coerceAtLeast(targetH)

            val scaled  = Bitmap.createScaledBitmap(bmp, scaledW, scaledH, true)
            if (scaled != bmp && !bmp.isRecycled) bmp.recycle()

            val left    = ((scaledW - targetW) / 2).coerceAtLeast(0)
            val top     = ((scaledH - targetH) / 2).coerceAtLeast(0)
            val cropped = Bitmap.createBitmap(scaled, left, top, targetW, targetH)

            // The scaled intermediate is freed once the crop has copied from it. If createBitmap
            // returned scaled itself, nothing is recycled.
            if (cropped != scaled && !scaled.isRecycled) scaled.recycle()

            return cropped
        }
    }
}
