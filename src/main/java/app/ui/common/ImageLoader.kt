/*
 * Loads images into ImageView instances through Glide: book covers, general images with
 * placeholder and error drawables, and images with rounded corners. Every loader takes the view's
 * context and returns early when a shared context check says no. A blank URL is handled without a
 * network request, either by showing a default drawable or by doing nothing. Otherwise each loader
 * builds a request with a priority value, adds optional placeholder, error or corner settings, and
 * then hands the view to the request. The three log helpers write nothing unless `debug` is
 * switched on.
 */
package app.ui.common

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.teltavik.reader.bl.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop as h_2
import com.bumptech.glide.load.resource.bitmap.CenterCrop as j_2
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as y_2
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as b_2
import com.bumptech.glide.signature.AndroidResourceSignature
import util.DimenUtils

object ImageLoader {

    /**
     * Gates all three log helpers; it starts false, so nothing is written to logcat until a caller
     * sets it.
     */
    var debug = false

    /**
     * The message lambda is invoked only when debug is on, so callers do no string building
     * otherwise; a null result is logged as an empty string.
     */
    fun logDebug(tag: String, message: () -> String?) {
        if (debug) {
            Log.d(tag, message() ?: "")
        }
    }

    fun logDefault(message: () -> String?) {
        logDebug("ooo", message)
    }

    fun logError(e: Throwable) {
        if (debug) {
            Log.e("eee", e.message, e)
        }
    }


    /**
     * 使用 Glide 加载封面图。
     *
     * @param imageView 要加载图片的目标 ImageView。
     * @param coverUrl 封面图片的 URL。如果为空，则显示默认封面。
     * @param useLowMemory 为 true 时将特定 HTTPS 地址改为 HTTP。
     * @param placeholderRes 加载中显示的占位图资源，为 null 时不设置。
     */
    @Suppress("USELESS_ELVIS")
    fun loadCover(
        imageView: ImageView,
        coverUrl: String?,
        useLowMemory: Boolean = false,
        placeholderRes: Int? = null
    ) {
        val context = imageView.context ?: return

        // Every loader here stops at this check when it returns true, and the view keeps whatever
        // it showed before.
        if (com.facebook.appevents.cloudbridge.d_2.n(context)) {
            return
        }

        // A null, empty or whitespace-only URL shows the bundled default cover at once and starts
        // no request.
        if (coverUrl.isNullOrBlank()) {
            imageView.setImageResource(R.drawable.bl_common_book_cover_default)
            return
        }

        // When useLowMemory is set, the https scheme of that one cover host is swapped for http
        // and the path is left intact. Any other URL, or the flag being off, passes through
        // unchanged.
        val processedUrl = when {
            useLowMemory && coverUrl.startsWith("https://covers.example") -> {
                coverUrl.replace("https://covers.example", "http://covers.example")
            }

            else -> coverUrl
        }

        val requestBuilder = Glide.with(context)
            .asDrawable()
            .load(processedUrl)
            .transition(b_2().run {
                // Cover requests carry the priority value 200, while the other loaders in this
                // object use 300.
                crossFade(200)
                this
            })

        placeholderRes?.let {
            requestBuilder.placeholder(it)
        }

        requestBuilder.into(imageView)
    }

    /**
     * Same as the full overload with useLowMemory false and no placeholder.
     */
    fun loadCover(imageView: ImageView, coverUrl: String?) {
        loadCover(imageView, coverUrl, false, null)
    }

    fun loadImageWithFallback(
        imageView: ImageView?,
        imageUrl: String?,
        @DrawableRes placeholderRes: Int? = null,
        @DrawableRes errorRes: Int? = null
    ) {
        imageView ?: return
        val context = imageView.context ?: return

        if (com.facebook.appevents.cloudbridge.d_2.n(context)) return

        // With no URL, the placeholder takes precedence over the error drawable as the image to
        // show. For example, placeholderRes null and errorRes X loads X. When both are null,
        // nothing is loaded and the view keeps its old content.
        if (imageUrl.isNullOrBlank()) {
            val defaultRes = placeholderRes ?: errorRes
            if (defaultRes != null) {
                val requestBuilder = Glide.with(context)
                    .`as`(Drawable::class.java)
                val resourceContext = context
                val themedRequest = requestBuilder.load(defaultRes)
                    .theme(resourceContext.theme)

                themedRequest.signature(AndroidResourceSignature.obtain(resourceContext))
                    .transform(j_2())
                    .into(imageView)
            }
            return
        }

        val requestBuilder = Glide.with(context)
            .asDrawable()
            .load(imageUrl)
            .transition(b_2().run {
                crossFade(300)
                this
            })
            .transform(j_2())

        // The placeholder shows while loading and the error drawable shows on failure; each is
        // applied only when it is given.
        placeholderRes?.let {
            requestBuilder.placeholder(it)
        }

        errorRes?.let {
            requestBuilder.error(it)
        }

        requestBuilder.into(imageView)
    }

    /**
     * Passes defaultRes as the error drawable with no placeholder. A blank URL therefore also
     * shows defaultRes, through the resource path of loadImageWithFallback.
     */
    fun loadImageWithDefault(
        imageView: ImageView,
        imageUrl: String?,
        @DrawableRes defaultRes: Int = R.drawable.bl_common_icon_header_default // 使用项目资源
    ) {
        loadImageWithFallback(
            imageView = imageView,
            imageUrl = imageUrl,
            placeholderRes = null,
            errorRes = defaultRes
        )
    }

    fun loadImageWithOptions(
        imageView: ImageView?,
        imageUrl: String?,
        cornerRadius: Int? = null,
        @DrawableRes defaultRes: Int? = null
    ) {
        imageView ?: return
        val context = imageView.context ?: return

        if (com.facebook.appevents.cloudbridge.d_2.n(context)) return

        // Unlike loadImageWithFallback, a blank URL sets defaultRes on the view directly, without
        // Glide, and does nothing when defaultRes is null.
        if (imageUrl.isNullOrBlank()) {
            defaultRes?.let { imageView.setImageResource(it) }
            return
        }

        val requestBuilder = Glide.with(context)
            .asDrawable()
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .centerCrop()
            .transition(b_2().run {
                crossFade(300)
                this
            })

        if (defaultRes != null) {
            requestBuilder.error(defaultRes)
        }

        // cornerRadius is given in dp and converted to pixels by DimenUtils.dp2px. When it is
        // null, no corner transformation is added.
        if (cornerRadius != null) {
            requestBuilder.transform(
                h_2(), y_2(
                    DimenUtils.dp2px(
                        cornerRadius
                    )
                )
            )
        }

        requestBuilder.into(imageView)
    }


}
