/*
 * Turns a shape XML element into a GradientDrawable. It reads the shape type and dither flag
 * first, then walks the direct child tags and applies each one to the same drawable: corners,
 * size, gradient, solid, stroke and padding. Values come from AttributeReader, which reads the
 * attrs set as it stands at the parser's current tag. Gradient stop positions, the linear angle,
 * a percent radius's type and padding have no public setters, so they are written through
 * reflected private fields. The companion caches those fields for every instance and holds the
 * alpha and fraction helpers.
 */
package app.drawable

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.fragment.app.w
import java.lang.reflect.Field
import kotlin.math.roundToInt
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class ShapeDrawableParser : DrawableInflater {
    @SuppressLint("PrivateApi")
    override fun inflate(context: Context, parser: XmlResourceParser, attrs: AttributeSet, defaultColor: Int?): Drawable {
        @Suppress("DEPRECATION", "DEPRECATED_IDENTITY_EQUALS") 
        val gradient = GradientDrawable()
        gradient.shape = AttributeReader.getInt(context, attrs, android.R.attr.shape, GradientDrawable.RECTANGLE)
        gradient.setDither(AttributeReader.getBoolean(context, attrs, android.R.attr.dither))

        // Direct children sit one level below the shape tag. The loop ends at the end of the
        // document or at the END_TAG that closes the shape. Only START_TAGs at exactly this depth
        // are handled; deeper tags and all other events are skipped.
        val innerDepth = parser.depth + 1
        while (true) {
            val type = parser.next()

            if (type == XmlPullParser.END_DOCUMENT) break

            val currentDepth = parser.depth
            if(currentDepth < innerDepth && type == XmlPullParser.END_TAG) break
            if(type !== XmlPullParser.START_TAG || currentDepth > innerDepth) continue

            // Every branch below reads the same attrs object. The values it returns therefore
            // depend on attrs following the tag the parser has just moved to.
            val name = parser.name

            when (name) {
                "corners" -> {
                    val radius = AttributeReader.getPixelSize(context, attrs, android.R.attr.radius)
                    gradient.cornerRadius = radius.toFloat()

                    // Each corner is read with the overall radius passed as the fallback. Only
                    // when at least one corner differs is the per-corner array set.
                    var topLeftRadius = AttributeReader.getPixelSizeOr(context, attrs, android.R.attr.topLeftRadius, radius)
                    var topRightRadius = AttributeReader.getPixelSizeOr(context, attrs, android.R.attr.topRightRadius, radius)
                    var bottomLeftRadius = AttributeReader.getPixelSizeOr(context, attrs, android.R.attr.bottomLeftRadius, radius)
                    var bottomRightRadius = AttributeReader.getPixelSizeOr(context, attrs, android.R.attr.bottomRightRadius, radius)

                    if (topLeftRadius != radius || topRightRadius != radius || bottomLeftRadius != radius || bottomRightRadius != radius) {
                        // The array holds an x and y radius for each corner, in the order
                        // top-left, top-right, bottom-right, bottom-left. For example, radius 8
                        // with topLeftRadius 16 gives 16,16,8,8,8,8,8,8.
                        gradient.cornerRadii = floatArrayOf(topLeftRadius.toFloat(), topLeftRadius.toFloat(),
                                topRightRadius.toFloat(), topRightRadius.toFloat(),
                                bottomRightRadius.toFloat(), bottomRightRadius.toFloat(),
                                bottomLeftRadius.toFloat(), bottomLeftRadius.toFloat())
                    }
                }
                "size" -> gradient.setSize(AttributeReader.getPixelSize(context, attrs, android.R.attr.width),
                        AttributeReader.getPixelSize(context, attrs, android.R.attr.height))
                "gradient" -> {
                    // readFraction returns 0.5 when the attribute is absent, which keeps the
                    // centre in the middle of the bounds.
                    val centerX = readFraction(context, attrs, android.R.attr.centerX)
                    val centerY = readFraction(context, attrs, android.R.attr.centerY)
                    gradient.setGradientCenter(centerX, centerY)
                    gradient.useLevel = AttributeReader.getBoolean(context, attrs, android.R.attr.useLevel)
                    val gradientType = AttributeReader.getInt(context, attrs, android.R.attr.type, GradientDrawable.LINEAR_GRADIENT)
                    gradient.gradientType = gradientType
                    val startColor = AttributeReader.getColor(context, attrs, android.R.attr.startColor, defaultColor)
                    val centerColor = AttributeReader.getColor(context, attrs, android.R.attr.centerColor, defaultColor)
                    val endColor = AttributeReader.getColor(context, attrs, android.R.attr.endColor, defaultColor)

                    val res = context.resources
                    // AttributeReader.getColor falls back to defaultColor, so its result cannot
                    // show whether centerColor was present. This lookup checks presence directly,
                    // and that decides between a two-stop and a three-stop gradient.
                    val a = AttributeReader.obtainStyledAttributes(res, context.theme, attrs, intArrayOf(android.R.attr.centerColor))
                    val hasCenterColor = a.hasValue(0)
                    a.recycle()

                    if (!hasCenterColor) {
                        gradient.colors = intArrayOf(startColor, endColor)
                    } else {
                        gradient.colors = intArrayOf(startColor, centerColor, endColor)
                        val state = gradient.constantState
                        // The middle stop takes centerX unless centerX is still 0.5, in which case
                        // it takes centerY. For example, centerX 0.3 gives stops 0, 0.3, 1, and
                        // centerX 0.5 with centerY 0.7 gives 0, 0.7, 1.
                        val fraction = if (centerX != 0.5f) centerX else centerY
                        val positions = floatArrayOf(0.0f, fraction, 1.0f)
                        // the gradient stop positions have no public setter, so the private state field is written
                        try {
                            // The field is looked up only once and cached in the companion. If the
                            // lookup throws, the field stays null, the error is printed, the stop
                            // positions are left unset, and the lookup is tried again on the next
                            // inflate.
                            if (gradientPositionsField == null) {
                                gradientPositionsField = Class.forName("android.graphics.drawable.GradientDrawable\$GradientState")
                                        .getDeclaredField("mPositions")
                                gradientPositionsField?.isAccessible = true
                            }
                            gradientPositionsField?.set(state, positions)
                        } catch (e: NoSuchFieldException) {
                            e.printStackTrace()
                        } catch (e: ClassNotFoundException) {
                            e.printStackTrace()
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        }
                    }

                    if (gradientType == GradientDrawable.LINEAR_GRADIENT) {
                        // The angle is truncated to an Int before use, so 45.9 becomes 45. The
                        // same Int is both stored in the state's angle field and matched below.
                        val angle = AttributeReader.getFloat(context, attrs, android.R.attr.angle, 0f).toInt()
                        val state = gradient.constantState

                        try {
                            if (gradientAngleField == null) {
                                gradientAngleField = Class.forName("android.graphics.drawable.GradientDrawable\$GradientState")
                                        .getDeclaredField("mAngle")
                                gradientAngleField?.isAccessible = true
                            }
                            gradientAngleField?.set(state, angle)
                        } catch (e: NoSuchFieldException) {
                            e.printStackTrace()
                        } catch (e: ClassNotFoundException) {
                            e.printStackTrace()
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        }

                        // Only these eight multiples of 45 change the orientation. For example,
                        // 270 maps to TOP_BOTTOM, and any other value such as 30 leaves the
                        // orientation as it was.
                        when (angle) {
                            135 -> gradient.orientation = GradientDrawable.Orientation.BR_TL
                            180 -> gradient.orientation = GradientDrawable.Orientation.RIGHT_LEFT
                            225 -> gradient.orientation = GradientDrawable.Orientation.TR_BL
                            270 -> gradient.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                            315 -> gradient.orientation = GradientDrawable.Orientation.TL_BR
                            0 -> gradient.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                            45 -> gradient.orientation = GradientDrawable.Orientation.BL_TR
                            90 -> gradient.orientation = GradientDrawable.Orientation.BOTTOM_TOP
                        }
                    } else {
                        var value : TypedValue? = null
                        val res = context.resources
                        // When the context has no theme, the attributes are read straight from
                        // resources without theme resolution.
                        var a = context.theme?.obtainStyledAttributes(
                                attrs, intArrayOf(android.R.attr.gradientRadius), 0, 0) ?: res.obtainAttributes(attrs, intArrayOf(android.R.attr.gradientRadius))
                        try {
                            value = a.peekValue(0)
                            if (value != null) {
                                val radius: Float
                                // A fraction value such as "50%" is read with base 1 and becomes
                                // 0.5, a dimension such as "40dp" becomes pixels, and any other
                                // type is read as a raw float.
                                radius = if(value.type === TypedValue.TYPE_FRACTION) {
                                    value.getFraction(1.0f, 1.0f)
                                } else if (value.type == TypedValue.TYPE_DIMENSION) {
                                    value.getDimension(res.displayMetrics)
                                } else {
                                    value.float
                                }
                                gradient.gradientRadius = radius
                                // The setter takes pixels and a fraction's radius type has no public
                                // setter, so the private state field is written: 1 for "50%", a share
                                // of the drawable's size, and 2 for "50%p", a share of its bounds.
                                if (value.type == TypedValue.TYPE_FRACTION) {
                                    try {
                                        if (gradientRadiusTypeField == null) {
                                            gradientRadiusTypeField = Class.forName("android.graphics.drawable.GradientDrawable\$GradientState")
                                                    .getDeclaredField("mGradientRadiusType")
                                            gradientRadiusTypeField?.isAccessible = true
                                        }
                                        gradientRadiusTypeField?.set(gradient.constantState, 1 + (value.data shr TypedValue.COMPLEX_UNIT_SHIFT and TypedValue.COMPLEX_UNIT_MASK))
                                    } catch (e: NoSuchFieldException) {
                                        e.printStackTrace()
                                    } catch (e: ClassNotFoundException) {
                                        e.printStackTrace()
                                    } catch (e: IllegalAccessException) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                // A missing gradientRadius is an error only for the radial type;
                                // other non-linear types keep their current radius. The exception
                                // passes through the finally block, so the typed array is still
                                // recycled.
                                if (gradientType == GradientDrawable.RADIAL_GRADIENT) {
                                    throw XmlPullParserException("<gradient> tag requires 'gradientRadius' " +
                                            "attribute with radial type")
                                }
                            }
                        } finally {
                            a.recycle()
                        }
                    }
                }
                "solid" -> {
                    val color = AttributeReader.getColor(context, attrs, android.R.attr.color, defaultColor)
                    // The colour's own alpha is scaled by the alpha attribute, which defaults to
                    // 1.0 and then leaves the colour unchanged.
                    gradient.setColor(applyAlpha(AttributeReader.getFloat(context, attrs, android.R.attr.alpha, 1.0f), color))
                }
                "stroke" -> {
                    val alpha = AttributeReader.getFloat(context, attrs, android.R.attr.alpha, 1.0f)
                    val color = AttributeReader.getColor(context, attrs, android.R.attr.color, defaultColor)
                    val width = AttributeReader.getPixelSize(context, attrs, android.R.attr.width)
                    val dashWidth = AttributeReader.getDimension(context, attrs, android.R.attr.dashWidth)
                    // A zero dashWidth gives a solid stroke. Otherwise dashGap is read and the
                    // stroke becomes dashed.
                    if(dashWidth != 0.0f) {
                        val dashGap = AttributeReader.getDimension(context, attrs, android.R.attr.dashGap)
                        gradient.setStroke(width, applyAlpha(alpha, color), dashWidth, dashGap)
                    } else {
                        gradient.setStroke(width, applyAlpha(alpha, color))
                    }
                }
                "padding" -> {
                    val left = AttributeReader.getPixelOffset(context, attrs, android.R.attr.left)
                    val top = AttributeReader.getPixelOffset(context, attrs, android.R.attr.top)
                    val right = AttributeReader.getPixelOffset(context, attrs, android.R.attr.right)
                    val bottom = AttributeReader.getPixelOffset(context, attrs, android.R.attr.bottom)

                    // When all four padding values are zero, no field is written.
                    if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                        val rect = Rect()
                        rect.set(left, top, right, bottom)

                        // GradientDrawable has no public padding setter, so its private fields are written
                        try {
                            if (gradientPaddingField == null) {
                                gradientPaddingField = GradientDrawable::class.java.getDeclaredField("mPadding")
                                gradientPaddingField?.isAccessible = true
                            }
                            // The same Rect instance is stored both on the drawable and in its
                            // constant state. If either lookup fails, the error is printed and
                            // padding is left partly or fully unset.
                            gradientPaddingField?.set(gradient, rect)


                            if (gradientStatePaddingField == null) {
                                gradientStatePaddingField = Class.forName("android.graphics.drawable.GradientDrawable\$GradientState")
                                        .getDeclaredField("mPadding")
                                gradientStatePaddingField?.isAccessible = true
                            }
                            gradientStatePaddingField?.set(gradient.constantState, rect)
                        } catch (e: NoSuchFieldException) {
                            e.printStackTrace()
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        } catch (e: ClassNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }
                else -> w.w("Bad element under <shape>: ", name, "drawable")
            }
        }

        // The result is never null; missing children simply leave GradientDrawable's defaults in
        // place.
        return gradient
    }

    companion object {
        /**
         * The five cached reflective fields are shared by every parser instance. Each starts null
         * and is filled the first time its branch runs successfully.
         */
        @SuppressLint("PrivateApi")
        var gradientPaddingField: Field? = null

        @SuppressLint("PrivateApi")
        var gradientStatePaddingField: Field? = null

        @SuppressLint("PrivateApi")
        var gradientAngleField: Field? = null

        @SuppressLint("PrivateApi")
        var gradientPositionsField: Field? = null

        @SuppressLint("PrivateApi")
        var gradientRadiusTypeField: Field? = null

        /**
         * When alphaMod is anything other than exactly 1.0, the colour's alpha is multiplied by it
         * and rounded, and the result of t1.a_2.e with that alpha replaces the colour. For
         * example, alpha 200 with alphaMod 0.5 gives 100.
         */
        fun applyAlpha(alphaMod: Float, color: Int): Int {
            var color = color
            if (alphaMod != 1.0f) {
                val alpha = Color.alpha(color)
                val newAlpha = (alpha * alphaMod).roundToInt()
                color = t1.a_2.e(color, newAlpha)
            }

            return color
        }

        /**
         * Reads one attribute as a fraction of 1. Percent values are converted, plain floats are
         * returned as they are, and a missing value yields 0.5. The typed array is recycled in
         * every case, including when reading fails.
         */
        fun readFraction(context: Context, attrs: AttributeSet, attrId: Int): Float {
            val value: Float
            val res = context.resources
            val a = context.theme?.obtainStyledAttributes(
                    attrs, intArrayOf(attrId), 0, 0) ?: res.obtainAttributes(attrs, intArrayOf(attrId))
            try {
                val typedValue = a.peekValue(0)
                value = if (typedValue != null) {
                    if(typedValue.type === TypedValue.TYPE_FRACTION) {
                        typedValue.getFraction(1.0f, 1.0f)
                    } else {
                        typedValue.float
                    }
                } else {
                    0.5f
                }
            } finally {
                a.recycle()
            }

            return value
        }
    }
}
