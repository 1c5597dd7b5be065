/*
 * Reads single values from a view's XML attribute set, each getter asking for a one-element
 * attribute array, reading index 0 with a default and recycling the array. Every lookup goes
 * through obtainStyledAttributes, which resolves against the theme when there is one. Colors and
 * drawables route through TintManager and loadDrawable: color resources become ColorDrawables, and
 * XML resources are parsed to their root tag and passed to inflateDrawable, which picks a parser
 * by tag name.
 */
package app.drawable

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.util.Xml

import androidx.datastore.preferences.protobuf.q1_2
import androidx.work.p_2

import com.teltavik.reader.bl.R

import app.platform.compat.PlatformShim

import java.io.IOException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object AttributeReader {
    fun getBoolean(context: Context, values: AttributeSet, attr: Int): Boolean {
        val res = context.resources
        val array = obtainStyledAttributes(res, context.theme, values, intArrayOf(attr))
        val value = array.getBoolean(0, false)
        array.recycle()
        return value
    }

    /**
     * A resource reference is resolved through TintManager with attrs; otherwise the literal
     * color, or 0 when the attribute is absent, is read and handed to TintManager.initTheme before
     * it is returned.
     */
    fun getColor(context: Context, values: AttributeSet, attr: Int, attrs: Int?): Int {
        val res = context.resources
        val array = obtainStyledAttributes(res, context.theme, values, intArrayOf(attr))
        val id = array.getResourceId(0, 0)
        val v: Int
        if (id != 0) {
            v = TintManager.getThemedColor(context, id, attrs)
        } else {
            val values = TintManager.tempValues
            v = array.getColor(0, 0)
            TintManager.initTheme(v, context)
        }
        array.recycle()
        return v
    }


    /**
     * Returns the dimension already converted to pixels, unrounded, or 0f when absent.
     */
    fun getDimension(context: Context, values: AttributeSet, attr: Int): Float {
        val res = context.resources
        val array = obtainStyledAttributes(res, context.theme, values, intArrayOf(attr))
        val value = array.getDimension(0, 0f)
        array.recycle()
        return value
    }

    /**
     * Always reads android.R.attr.drawable, whatever the caller wants; loadDrawable is tried
     * first, and TypedArray.getDrawable is the fallback when it returns null. An attribute that is
     * absent or not a reference gives id 0 and null.
     */
    fun getDrawable(context: Context, values: AttributeSet, attrs: Int?): Drawable? {
        val res = context.resources
        val array = obtainStyledAttributes(res, context.theme, values, intArrayOf(android.R.attr.drawable))
        var drawable: Drawable? = null
        val id = array.getResourceId(0, 0)
        if (id != 0) {
            drawable = loadDrawable(context, id, attrs)
            if (drawable == null) drawable = array.getDrawable(0)
        }
        array.recycle()
        return drawable
    }

    fun getFloat(context: Context, values: AttributeSet, attr: Int, default: Float): Float {
        val res = context.resources
        val array = obtainStyledAttributes(res, context.theme, values, intArrayOf(attr))
        val value = array.getFloat(0, default)
        array.recycle()
        return value
    }

    fun getInt(context: Context, values: AttributeSet, attr: Int, default: Int): Int {
        val res = context.resources
        val array = obtainStyledAttributes(res, context.theme, values, intArrayOf(attr))
        val value = array.getInt(0, default)
        array.recycle()
        return value
    }

    /**
     * getDimensionPixelOffset truncates, while getDimensionPixelSize below rounds and keeps a
     * nonzero size at least one pixel: 1.6 px gives 1 here and 2 there.
     */
    fun getPixelOffset(context: Context, values: AttributeSet, attr: Int): Int {
        val res = context.resources
        val array = obtainStyledAttributes(res, context.theme, values, intArrayOf(attr))
        val value = array.getDimensionPixelOffset(0, 0)
        array.recycle()
        return value
    }

    fun getPixelSize(context: Context, values: AttributeSet, attr: Int): Int {
        return getPixelSizeOr(context, values, attr, 0)
    }

    fun getPixelSizeOr(context: Context, values: AttributeSet, attr: Int, default: Int): Int {
        val res = context.resources
        val array = obtainStyledAttributes(res, context.theme, values, intArrayOf(attr))
        val value = array.getDimensionPixelSize(0, default)
        array.recycle()
        return value
    }

    fun getResourceId(context: Context, values: AttributeSet, attr: Int): Int {
        val res = context.resources
        val array = obtainStyledAttributes(res, context.theme, values, intArrayOf(attr))
        val id = array.getResourceId(0, 0)
        array.recycle()
        return id
    }

    /**
     * hasValue tells an absent attribute, which returns null, from one present with value 0; a
     * literal color that is not a reference reaches the lookup as id 0 and is read from the array.
     */
    fun getColorStateList(context: Context, values: AttributeSet, attr: Int, attrs: Int?): ColorStateList? {
        val res = context.resources
        val array = obtainStyledAttributes(res, context.theme, values, intArrayOf(attr))
        if (!array.hasValue(0)) {
            array.recycle()
            return null
        }
        val id = array.getResourceId(0, 0)
        val defaultMode = TintDefaults.defaultTintMode
        val color: ColorStateList? = q1_2.g(context).loadColorStateList(id, attrs) ?: array.getColorStateList(0)
        array.recycle()
        return color
    }

    /**
     * An absent attribute reads as 0, and 0 or any value not listed falls to SRC_IN, the same mode
     * 5 gives.
     */
    fun getTintMode(context: Context, set: AttributeSet): PorterDuff.Mode {
        val res = context.resources
        val array = obtainStyledAttributes(res, context.theme, set, intArrayOf(R.attr.themeDrawableTintMode))
        val id = array.getInt(0, 0)
        array.recycle()
        return when (id) {
            3 -> PorterDuff.Mode.SRC_OVER
            5 -> PorterDuff.Mode.SRC_IN
            9 -> PorterDuff.Mode.SRC_ATOP
            14 -> PorterDuff.Mode.MULTIPLY
            15 -> PorterDuff.Mode.SCREEN
            16 -> PorterDuff.Mode.ADD
            else -> PorterDuff.Mode.SRC_IN
        }
    }

    /**
     * The theme path also resolves theme attribute references; without a theme, or if it returns
     * null, the plain resources read the set unthemed. The caller owns the returned array and must
     * recycle it.
     */
    fun obtainStyledAttributes(res: Resources, theme: Resources.Theme?, set: AttributeSet, attrs: IntArray): TypedArray {
        if (theme != null) {
            val array: TypedArray? = theme.obtainStyledAttributes(set, attrs, 0, 0)
            if (array != null) {
                return array
            }
        }
        return res.obtainAttributes(set, attrs)
    }

    fun loadDrawable(context: Context, id: Int, attrs: Int?): Drawable? {
        var preloaded: Drawable? = null
        // Ids of 0 or below skip all lookup and return null.
        if (id > 0) {
            val value = TypedValue()
            val res = context.resources
            // Passing true follows reference chains, so the type checked next is that of the final
            // value.
            res.getValue(id, value, true)
            // Color values, plain or themed, become a ColorDrawable, using the themed color when
            // attrs is given and the plain resolved color otherwise.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                val color: Int = if (attrs != null) {
                    TintManager.getThemedColor(context, id, attrs)
                } else {
                    val list = TintManager.resolveColor(id, context)
                    list
                }
                return ColorDrawable(color)
            }
            val s = value.string
            if (s != null) {
                // Only resources whose file name ends in xml are parsed; any other file, such as a
                // bitmap, yields null so getDrawable falls back to the platform loader.
                val check = if (!s.endsWith("xml")) null else true
                if (check != null) {
                    val xml = res.getXml(id)
                    try {
                        val values = Xml.asAttributeSet(xml)
                        var type: Int
                        // Skips the prolog so the parser sits on the root element that
                        // inflateDrawable dispatches on.
                        do {
                            type = xml.next()
                        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT)
                        if (type != XmlPullParser.START_TAG) {
                            throw XmlPullParserException("No start tag found")
                        }
                        preloaded = inflateDrawable(context, xml, values, id, attrs)
                    } finally {
                        // Closing in finally releases the parser even when inflation throws.
                        xml.close()
                    }
                }
            }
        }
        return preloaded
    }

    /**
     * Picks the inflater for the root tag of the drawable XML and inflates it.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun inflateDrawable(context: Context, parser: XmlResourceParser, values: AttributeSet, id: Int, attrs: Int?): Drawable? {
        // A new parser object is made for each call; an unknown root tag gives null, which
        // loadDrawable returns unchanged.
        val factory: DrawableInflater? = when (parser.name) {
            "vector" -> p_2(id, 3)
            "ripple" -> RippleParser()
            "selector" -> StateListDrawableInflater()
            "shape" -> ShapeDrawableParser()
            "layer-list" -> LayerListParser()
            "clip" -> PlatformShim(12)
            else -> null
        }
        // The parser is already positioned on the root start tag, so each inflater reads from the
        // root element onward.
        return factory?.inflate(context, parser, values, attrs)
    }
}
