/*
 * Combines several unrelated behaviours in one class, each driven by the integer level field. They
 * are a priority-filtered logger over Android Log, a tint-aware drawable inflater, an image
 * cross-fade transition, a step animation, and thread creation and listener dispatch chosen by
 * kind. The constructors only record kind and level. getInstance lazily builds one shared
 * debug-level logger. createTag builds prefixed tags of bounded length for the log methods.
 */
package androidx.work

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.HandlerThread
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView

import androidx.compose.animation.core.r_2
import androidx.compose.animation.core.s1_2
import androidx.compose.ui.node.s0_2
import androidx.datastore.preferences.protobuf.q1_2

import app.drawable.DrawableInflater
import drawables.ThemeColors
import app.drawable.TintManager
import loading.DelegatingDrawable
import res.ResourceCache
import res.ResourceDrawables
import target.ImageTarget
import tint.DrawableTint
import transition.DrawableTransition
import values.IntValue
import values.Value
import values.ValueSupplier
import vector.CompatVectorDrawable
import vector.VectorDrawableState

import com.google.android.gms.ads.internal.overlay.zzr
import com.google.android.gms.internal.ads.zzba
import com.google.android.gms.internal.ads.zzdjz
import com.google.android.gms.internal.ads.zzeb
import com.google.android.gms.internal.ads.zzgwr
import com.google.android.gms.internal.ads.zznv
import com.google.android.gms.internal.ads.zznx

import java.io.IOException

import org.xmlpull.v1.XmlPullParserException

class WorkLogger : s1_2, ValueSupplier, DrawableInflater, zzdjz, zzeb, zzgwr, DrawableTransition,
    androidx.viewpager2.widget.i
{
    // Selects which of the merged behaviours this instance performs.
    @JvmField
    val kind: Int

    // Each behaviour reuses this value in its own way: as the minimum log priority, as a drawable
    // resource id where 0 means inflate from XML, as a delay in milliseconds, or as the number
    // handed to listeners and thread names.
    @JvmField
    var level: Int = 0

    constructor()
    {
        kind = 4
    }

    constructor(level: Int, kind: Int)
    {
        this.kind = kind
        this.level = level
    }

    // These constructors keep only the kind number and the level; their other arguments are not
    // stored.
    constructor(source: zznv, level: Int)
    {
        kind = 8
        this.level = level
    }

    constructor(source: zznv, level: Int, value: Long)
    {
        kind = 7
        this.level = level
    }

    constructor(source: zznv, level: Int, first: zzba, second: zzba)
    {
        kind = 9
        this.level = level
    }

    companion object
    {
        @JvmField
        var sInstance: WorkLogger? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): WorkLogger
        {
            // Synchronized so that concurrent first calls create only one instance, at Log.DEBUG
            // with kind 0.
            if (sInstance == null)
            {
                sInstance = WorkLogger(Log.DEBUG, 0)
            }
            return sInstance!!
        }

        @JvmStatic
        fun createTag(tag: String): String
        {
            val length = tag.length
            val builder = StringBuilder(23)
            builder.append("WM-")
            // Caps the result at 23 characters: a 25-character tag keeps its first 20 characters
            // after the 3-character prefix, while a 12-character tag gives 15.
            if (length >= 20)
            {
                // Toss out the rest
                builder.append(tag.substring(0, 20))
            }
            else
            {
                builder.append(tag)
            }
            return builder.toString()
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun inflate(context: Context, parser: XmlResourceParser, attrs: AttributeSet, value: Int?): Drawable?
    {
        val drawableRes = level
        val resources: Resources = context.resources
        val theme = context.theme
        val attrIds = intArrayOf(android.R.attr.tint)
        // With a theme, android:tint is resolved through it so themed references work; without
        // one, the raw resources read the attribute.
        val array: TypedArray = theme?.obtainStyledAttributes(attrs, attrIds, 0, 0)
            ?: resources.obtainAttributes(attrs, attrIds)
        val hasValue = array.hasValue(0)
        var list: ColorStateList? = null
        if (!hasValue)
        {
            // The array is recycled on both paths, so it must not be read after this point.
            array.recycle()
        }
        else
        {
            val resourceId = array.getResourceId(0, 0)
            // A resource reference is resolved to a full state list; otherwise a literal color is
            // read.
            if (resourceId != 0)
            {
                val mode: PorterDuff.Mode = TintManager.defaultMode
                list = q1_2.g(context).loadColorStateList(resourceId, value)
            }
            else
            {
                val cache = ThemeColors.threadLocalValue
                val color = array.getColor(0, 0)
                ThemeColors.checkColor(color, context)
                if (color != 0)
                {
                    // A single empty state set matches every state, so the color applies
                    // everywhere; a color of 0 leaves the drawable untinted.
                    val states = arrayOf(IntArray(0))
                    list = ColorStateList(states, intArrayOf(color))
                }
            }
            array.recycle()
        }
        val drawable: Drawable?
        if (drawableRes == 0)
        {
            drawable = Drawable.createFromXmlInner(context.resources, parser, attrs)
        }
        else
        {
            val drawableResources = context.resources
            val drawableTheme = context.theme
            val delegating: DelegatingDrawable = CompatVectorDrawable()
            val cache = ResourceCache.threadLocalValue
            delegating.delegate = ResourceDrawables.getDrawable(drawableResources, drawableRes, drawableTheme)
            VectorDrawableState((delegating.delegate as Drawable).constantState)
            drawable = delegating
        }
        // Tint is applied only when both a drawable and a state list exist.
        if (drawable != null && list != null)
        {
            DrawableTint.setTintList(drawable, list)
        }
        return drawable
    }

    override fun call(): Value
    {
        return IntValue(level)
    }

    override fun transition(current: Any?, target: ImageTarget): Boolean
    {
        val drawable = current as Drawable
        val view: ImageView = target.view
        val previous = view.drawable
        // With no current image the fade starts from a transparent color, so the new drawable
        // fades in rather than appearing at once.
        val start: Drawable = previous ?: ColorDrawable(0)
        val transitionDrawable = TransitionDrawable(arrayOf(start, drawable))
        // With cross-fade off the first layer stays drawn while the second fades in over level
        // milliseconds; the transition is always reported as handled.
        transitionDrawable.isCrossFadeEnabled = false
        transitionDrawable.startTransition(level)
        view.setImageDrawable(transitionDrawable)
        return true
    }

    fun debug(tag: String, message: String, vararg throwables: Throwable?)
    {
        // Logs only when level is at or below the message priority, so level Log.INFO drops debug
        // messages but keeps info, warn and error; only the first throwable is passed on.
        if (level <= Log.DEBUG)
        {
            if (throwables.size >= 1)
            {
                Log.d(tag, message, throwables[0])
            }
            else
            {
                Log.d(tag, message)
            }
        }
    }

    fun error(tag: String, message: String, vararg throwables: Throwable?)
    {
        // Uses the same filtering as debug, so error messages are dropped only when level is above
        // Log.ERROR.
        if (level <= Log.ERROR)
        {
            if (throwables.size >= 1)
            {
                Log.e(tag, message, throwables[0])
            }
            else
            {
                Log.e(tag, message)
            }
        }
    }

    fun info(tag: String, message: String, vararg throwables: Throwable?)
    {
        if (level <= Log.INFO)
        {
            if (throwables.size >= 1)
            {
                Log.i(tag, message, throwables[0])
            }
            else
            {
                Log.i(tag, message)
            }
        }
    }

    override fun i(): Int
    {
        return level
    }

    override fun l(): Int
    {
        return 0
    }

    fun warning(tag: String, message: String, vararg throwables: Throwable?)
    {
        if (level <= Log.WARN)
        {
            if (throwables.size >= 1)
            {
                Log.w(tag, message, throwables[0])
            }
            else
            {
                Log.w(tag, message)
            }
        }
    }

    // Maps a few level values to fixed codes through the table below; any other level yields 0.
    fun toEncoding(): Int
    {
        return when (level)
        {
            2 -> 10
            5 -> 11
            29 -> 12
            42 -> 16
            22 -> 1073741824
            23 -> 15
            else -> 0
        }
    }

    override fun o(playTimeNanos: Long, initialValue: r_2, targetValue: r_2, initialVelocity: r_2): r_2
    {
        // Velocity never changes in this step animation, so the initial velocity is returned at
        // every time.
        return initialVelocity
    }

    override fun x(playTimeNanos: Long, initialValue: r_2, targetValue: r_2, initialVelocity: r_2): r_2
    {
        // level is read as milliseconds and converted to nanoseconds in Long arithmetic, avoiding
        // Int overflow. With level 100, any time below 100,000,000 ns returns the initial value
        // and later times return the target.
        if (playTimeNanos < level * 1000000L)
        {
            return initialValue
        }
        return targetValue
    }

    override fun zza_6(): Any
    {
        // Returns an unstarted thread: kind 10 picks the queueing-thread prefix and every other
        // kind the adapter prefix, each combined with level.
        return when (kind)
        {
            10 -> HandlerThread(s0_2.I(level, "ExoPlayer:MediaCodecQueueingThread:"))
            else -> HandlerThread(s0_2.I(level, "ExoPlayer:MediaCodecAsyncAdapter:"))
        }
    }

    override fun zza(listener: Any?)
    {
        // Kind chooses both the cast and the callback. Every kind other than 6, 7 and 8, including
        // 9, expects a zznx listener, so a listener of another type throws ClassCastException.
        when (kind)
        {
            6 -> (listener as zzr).zzdX(level)
            7 -> (listener as zznx).i(level)
            8 -> (listener as zznx).f(level)
            else -> (listener as zznx).k(level)
        }
    }
}
