/*
 * Preview of a custom reading background while it is edited: the picked image, blurred by the
 * chosen radius and darkened by the chosen overlay alpha.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows a bitmap centre-cropped, blurred by a RenderEffect on Android 12 and later, with a black
 * layer of the set alpha painted over it in onDraw. Each setter stores its value and invalidates,
 * so the next draw shows the change.
 */
class BlCustomBackgroundPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var blurRadius = 0
        private set
    var overlayAlpha = 0
        private set

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun setImage(bitmap: Bitmap?) {
        setImageBitmap(bitmap)
    }

    fun setBlurRadius(radius: Int) {
        blurRadius = radius
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // A radius of 0 or less clears the effect. Below Android 12 the radius is only stored,
            // so no blur appears.
            setRenderEffect(if (radius > 0) RenderEffect.createBlurEffect(radius.toFloat(), radius.toFloat(), Shader.TileMode.CLAMP) else null)
        }
        invalidate()
    }

    fun setOverlayAlpha(alpha: Int) {
        // Clamped so Color.argb gets a valid alpha: 300 becomes 255 and -5 becomes 0.
        overlayAlpha = alpha.coerceIn(0, 255)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (overlayAlpha > 0) canvas.drawColor(Color.argb(overlayAlpha, 0, 0, 0))
    }
}
