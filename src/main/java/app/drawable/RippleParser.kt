/*
 * Builds a RippleDrawable from a ripple element. It needs a colour, collects the item layers the
 * same way the layer list does, and remembers which item carries the mask id. The first item
 * becomes the ripple's content layer unless it is the mask itself, and its insets and id come from
 * the shared readLayerInsets rows. A missing colour, a missing first layer or any failed item
 * makes the method return null.
 */
package app.drawable

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import com.teltavik.reader.bl.R
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class RippleParser : LayerListParser() {
    override fun inflate(context: Context, parser: XmlResourceParser, attrs: AttributeSet, defaultColor: Int?): Drawable? {
        val depth = parser.depth + 1

        // The drawable stays null on every failure path, and those paths return it.
        var drawable: RippleDrawable? = null
        var childLayersAttrs = Array(1) { IntArray(6) }
        var layers = arrayOfNulls<Drawable>(1)
        var layerIndex = 0
        var N = 0
        // A value of -1 means no item has the mask id. When several items have it, the last one
        // wins.
        var maskDrawableIndex = -1

        // Without a colour the children are never read, and the method returns null straight away.
        val colorStateList = AttributeReader.getColorStateList(context, attrs, android.R.attr.color, defaultColor)
        if (colorStateList != null) {
            while (true) {
                val type = parser.next()
                if (type == XmlPullParser.END_DOCUMENT) break

                val currentDepth = parser.depth
                if (currentDepth < depth && type == XmlPullParser.END_TAG) break
                if (type !== XmlPullParser.START_TAG || currentDepth > depth) continue
                if (parser.name == "item") {
                    if (N >= childLayersAttrs.size) {
                        val childLayersAttrs2 = Array(N + 1) { IntArray(6) }
                        System.arraycopy(childLayersAttrs, 0, childLayersAttrs2, 0, N)
                        childLayersAttrs2[0] = childLayersAttrs[0]
                        childLayersAttrs = childLayersAttrs2
                    }
                    readLayerInsets(context, attrs, childLayersAttrs[N])

                    var layer = AttributeReader.getDrawable(context, attrs, defaultColor)
                    val layerId = AttributeReader.getResourceId(context, attrs, android.R.attr.id)
                    if(layerId == android.R.id.mask) {
                        maskDrawableIndex = N
                    }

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

                            // An exception here is swallowed, leaving layer null, so the item is
                            // counted in N but not in layerIndex.
                            layer = AttributeReader.inflateDrawable(context, parser, attrs,0, defaultColor)
                        } catch (e: Exception) {
                            // the item is still counted, so the count check below yields null
                        }

                    } else {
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
                            layerDrawables[0] = layers[0]
                            layers = layerDrawables
                        }
                        layers[layerIndex] = layer
                        layerIndex++
                    }

                    N++
                }
            }
        } else return null

        // The ripple is built only if the first item produced a layer and no item failed.
        if (layers[0] != null && layerIndex == N) {

            // No content drawable is passed to the constructor. The mask layer is passed only when
            // a mask item was found.
            drawable = RippleDrawable(colorStateList, null,
                    if (maskDrawableIndex < 0) null else layers[maskDrawableIndex])
            // The radius falls back to RADIUS_AUTO when it is not given.
            drawable.radius = AttributeReader.getPixelSizeOr(context, attrs,
                    android.R.attr.radius, RippleDrawable.RADIUS_AUTO)

            // For example, with items content then mask, the mask index is 1 and item 0 is added
            // as the content layer with its insets and id. With the mask first, the index is 0 and
            // no content layer is added. Layers after the first that are not the mask are never
            // added.
            if (maskDrawableIndex != 0) {
                val contentIndex = layers[0]?.let { drawable.addLayer(it) } ?: 0

                val insets = childLayersAttrs[0]

                if (insets[0] != 0 || insets[1] != 0 || insets[2] != 0 ||
                        insets[3] != 0) {
                    drawable.setLayerInset(contentIndex, insets[0], insets[1], insets[2], insets[3])
                }

                if (insets[4] != 0) {
                    drawable.setId(contentIndex, insets[4])
                }
            }

            return drawable
        } else {
            return drawable
        }
    }
}
