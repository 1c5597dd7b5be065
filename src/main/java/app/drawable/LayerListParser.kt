/*
 * Builds a LayerDrawable from a layer-list element. Each direct item tag adds one layer, taken
 * either from its drawable attribute (optionally tinted through the theme tint attribute) or by
 * inflating its first child element. Per-item insets, id and gravity are gathered into parallel
 * rows by readLayerInsets. They are applied only after every layer exists, because LayerDrawable
 * is built in one step from the finished array. RippleParser extends this class to reuse
 * readLayerInsets.
 */
package app.drawable

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import com.teltavik.reader.bl.R
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

open class LayerListParser : DrawableInflater {
    /**
     * Returns null if any item yields no drawable.
     */
    override fun inflate(context: Context, parser: XmlResourceParser, attrs: AttributeSet, defaultColor: Int?): Drawable? {
        val depth = parser.depth + 1

        // Row i holds item i's left, top, right and bottom insets, its id and its gravity, in the
        // order of layerInsetAttrs. Both arrays start with room for two items and grow one slot at
        // a time.
        var childLayersAttrs = Array(2) { IntArray(6) }
        var layers = arrayOfNulls<Drawable>(2)
        var layerIndex = 0
        // N counts every item tag, while layerIndex counts only items that produced a drawable.
        // The two differ exactly when some item failed.
        var N = 0

        while (true) {
            val type = parser.next()
            if(type == XmlPullParser.END_DOCUMENT) break

            val currentDepth = parser.depth
            if(currentDepth < depth && type == XmlPullParser.END_TAG) break
            if(type !== XmlPullParser.START_TAG || currentDepth > depth) continue
            if(parser.name == "item") {
                if (N >= childLayersAttrs.size) {
                    val childLayersAttrs2 = Array(N + 1) { IntArray(6) }
                    System.arraycopy(childLayersAttrs, 0, childLayersAttrs2, 0, N)
                    childLayersAttrs = childLayersAttrs2
                }
                readLayerInsets(context, attrs, childLayersAttrs[N])

                // The drawable attribute takes precedence. Only when it is absent are TEXT events
                // skipped to reach a child element, which is then inflated as the layer.
                var layer = AttributeReader.getDrawable(context, attrs, defaultColor)
                if (layer == null) {
                    try {
                        var innerType: Int
                        while (true) {
                            innerType = parser.next()
                            if(innerType != XmlPullParser.TEXT) break
                        }
                        if (innerType != XmlPullParser.START_TAG) {
                            throw XmlPullParserException(
                                    parser.positionDescription +
                                            ": <item> tag requires a 'drawable' attribute or child tag defining a drawable")
                        }

                        layer = AttributeReader.inflateDrawable(context, parser, attrs,0, defaultColor)
                    } catch (e: Exception) {
                        // the item is still counted, so the count check below yields null
                    }

                } else {
                    // Only attribute-supplied drawables get the theme tint. They are mutated first
                    // so the tint does not spread to other users of the same drawable state.
                    val themedTint = AttributeReader.getColorStateList(context, attrs, R.attr.themeDrawableTint, defaultColor)
                    if(themedTint != null) {
                        val tintMode = AttributeReader.getTintMode(context, attrs)
                        val mutatedDrawable = layer.mutate()
                        u1.a_2.h(mutatedDrawable, themedTint)
                        u1.a_2.i(layer, tintMode)
                        layer = mutatedDrawable
                    }
                }
                if (layer != null) {
                    if (layerIndex >= layers.size) {
                        val layerDrawables = arrayOfNulls<Drawable>(layers.size + 1)
                        System.arraycopy(layers, 0, layerDrawables, 0, layers.size)
                        layers = layerDrawables
                    }
                    layers[layerIndex] = layer
                    layerIndex++
                }

                N++
            }
        }

        var drawable: LayerDrawable? = null

        if (layers.isEmpty()) return null
        layers = layers.copyOf(layerIndex)

        // The array is cut to the filled layers above; on API levels above P an empty slot would
        // be dropped by filterNotNull below.
        val allowUnspecified = Build.VERSION.SDK_INT > Build.VERSION_CODES.P
        for (i in layers.indices) {
            if (layers[i] == null && !allowUnspecified) {
                return drawable
            }
        }

        // Any item that threw during inflation leaves layerIndex below N, and the whole list is
        // rejected.
        if (layerIndex != N) return null

        drawable = LayerDrawable(layers.filterNotNull().toTypedArray())

        for (i in layers.indices) {
            val insets = childLayersAttrs[i]

            // A value of zero counts as unset. Insets are applied only if one side is non-zero,
            // the id only if non-zero, and the gravity only if it is not NO_GRAVITY (0).
            if (insets[0] != 0 || insets[1] != 0 || insets[2] != 0 ||
                    insets[3] != 0) {
                drawable.setLayerInset(i, insets[0], insets[1], insets[2], insets[3])
            }
            if (insets[4] != 0) {
                drawable.setId(i, insets[4])
            }
            if (insets[5] != 0) {
                drawable.setLayerGravity(i, insets[5])
            }
        }

        return drawable
    }

    companion object {
        /**
         * The order of this array fixes the meaning of each slot filled by readLayerInsets.
         */
        val layerInsetAttrs = intArrayOf(android.R.attr.left, android.R.attr.top, android.R.attr.right,
                android.R.attr.bottom, android.R.attr.id, android.R.attr.gravity)

        /**
         * Fills the caller's six-slot row in place. Slots 0 to 3 are pixel offsets, slot 4 is a
         * resource id, and slot 5 is a gravity that defaults to NO_GRAVITY.
         */
        fun readLayerInsets(context: Context, attrs: AttributeSet, childLayersAttrs: IntArray) {
            childLayersAttrs[0] = AttributeReader.getPixelOffset(context, attrs, layerInsetAttrs[0])
            childLayersAttrs[1] = AttributeReader.getPixelOffset(context, attrs, layerInsetAttrs[1])
            childLayersAttrs[2] = AttributeReader.getPixelOffset(context, attrs, layerInsetAttrs[2])
            childLayersAttrs[3] = AttributeReader.getPixelOffset(context, attrs, layerInsetAttrs[3])
            childLayersAttrs[4] = AttributeReader.getResourceId(context, attrs, layerInsetAttrs[4])
            childLayersAttrs[5] = AttributeReader.getInt(context, attrs, layerInsetAttrs[5], Gravity.NO_GRAVITY)
        }
    }
}
