/*
 * Inflates a selector-style XML element into a state-list drawable. Each direct <item> child
 * contributes one state spec and one drawable, taken from its drawable attribute or else from its
 * first child element. Items may also carry a theme tint attribute, which becomes a PorterDuff
 * color filter stored under the item's position. After parsing, untinted results become a plain
 * StateListDrawable, while any tinted item switches the result to a TintStateListDrawable that
 * also holds the filters. The parser must sit on the parent element's start tag, and null is
 * returned when no items are found.
 */
package app.drawable

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.SparseArray
import android.util.StateSet
import app.ui.drawable.TintStateListDrawable
import com.teltavik.reader.bl.R
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class StateListDrawableInflater : DrawableInflater {
    override fun inflate(context: Context, parser: XmlResourceParser,
        attrs: AttributeSet, themeId: Int?): Drawable? {
        // Holds the filter built for the current item; it is null when the item's tint resolves to
        // 0.
        var currentColorState: PorterDuffColorFilter?
        val drawables = ArrayList<Drawable>()
        val stateSets = ArrayList<IntArray>()
        // Items are recognised only exactly one level below the element the parser starts on;
        // deeper tags belong to child drawables.
        val depth = parser.depth + 1
        // Created lazily on the first tinted item; if it stays null, a plain StateListDrawable is
        // built at the end.
        var extraFilters: SparseArray<ColorFilter>? = null
        while (true) {
            var eventType = parser.next()
            if (eventType == XmlPullParser.END_DOCUMENT) {
                break
            }
            val level = parser.depth
            // An end tag shallower than the item level is the parent's closing tag, so parsing of
            // this element stops there.
            if (level < depth && eventType == XmlPullParser.END_TAG) {
                break
            }
            if (eventType != XmlPullParser.START_TAG) {
                continue
            }
            if (level > depth || !(parser.name == "item")) {
                continue
            }
            // Null when the item has no drawable attribute, which sends it to the child-tag branch
            // below.
            val itemDrawable = AttributeReader.getDrawable(context, attrs, themeId)
            val count = attrs.attributeCount
            val attrs1 = IntArray(count)
            var j = 0
            var k = 0
            // Builds the state spec from the remaining attributes in attribute order; e.g.
            // state_pressed="true" state_enabled="false" yields [state_pressed, -state_enabled].
            while (k < count) {
                var index = attrs.getAttributeNameResource(k)
                // An attribute without a resource id ends the scan, so any attributes after it are
                // not read as states.
                if (index == 0) {
                    break
                }
                // The drawable, id and tint attributes describe the item itself rather than a
                // state, so they are left out of the spec.
                if (index != android.R.attr.drawable && index != android.R.attr.id && index != R.attr.themeDrawableTint && index != R.attr.themeDrawableTintMode) {
                    val index2 = j + 1
                    val boolean = attrs.getAttributeBooleanValue(k, false)
                    // A false value is stored as the negated attribute id, the StateSet convention
                    // for a state that must be absent.
                    if (!boolean) {
                        index = -index
                    }
                    attrs1[j] = index
                    j = index2
                }
                k++
            }
            // Cuts the array down to the j entries actually written, since skipped attributes left
            // unused slots at the end.
            val state = StateSet.trimStateSet(attrs1, j)
            stateSets.add(state)
            if (itemDrawable != null) {
                val currentTint: Int = AttributeReader.getColor(context, attrs, R.attr.themeDrawableTint, themeId)
                currentColorState = if (currentTint == 0) null else {     // filter-color-state would be TRANSPARENT
                    PorterDuffColorFilter(currentTint, AttributeReader.getTintMode(context, attrs))
                }
                if (currentColorState != null) {
                    if (extraFilters == null)
                        extraFilters = SparseArray<ColorFilter>()
                    // The key is drawables.size before the add, which is the index this item is
                    // about to take.
                    extraFilters.put(drawables.size, currentColorState)
                }
                drawables.add(itemDrawable)
            } else {                          // no drawable attribute, expect a child tag
                var inflated: Drawable? = null
                try {
                    var check: Int
                    do {
                        check = parser.next()               // skip text between the tags
                    } while (check == XmlPullParser.TEXT)
                    // Anything other than a start tag here means the item has neither a drawable
                    // attribute nor a child drawable.
                    if (check != XmlPullParser.START_TAG) {
                        throw XmlPullParserException(parser.positionDescription +
                                ": <item> tag requires a 'drawable' attribute or child tag" +
                                " defining a drawable")
                    }
                    inflated = AttributeReader.inflateDrawable(context, parser, attrs, 0, themeId)
                } catch (e: Exception) {
                    throw e
                }
                drawables.add(inflated!!)
            }
        }

        return if (stateSets.isNotEmpty()) {
            val res: StateListDrawable
            if (extraFilters != null) {
                val tintState = TintStateListDrawable()
                res = tintState
                tintState.currentState = -1
                tintState.colorFilters = SparseArray()
                var k = 0
                while (k < stateSets.size) {
                    val state = stateSets[k]
                    val drawable = drawables[k]
                    val filter = extraFilters[k]
                    if (filter == null) {
                        tintState.addState(state, drawable)
                    } else {
                        // The count is read before addState, so the filter is stored under the
                        // count at which this state was added.
                        val index = tintState.addStateCount
                        tintState.addState(state, drawable)
                        tintState.colorFilters.put(index, filter)
                    }
                    ++k
                }
            } else {
                res = StateListDrawable()
                // States are added in document order, and a StateListDrawable picks the first
                // matching state, so earlier items take priority.
                for (k in stateSets.indices)
                    res.addState(stateSets[k], drawables[k])
            }
            res
        } else
            null
    }
}
