/*
 * Holds central helpers for theming: resolving colors and typefaces against the active theme
 * provider, walking context and drawable wrappers, and pushing a theme change through a view
 * hierarchy. The two top-level providers gate most behaviour. While they are null, colors come
 * straight from resources, no custom typeface is returned and tinting reports disabled.
 * refreshViewTree re-tints views that implement ThemeAppearanceHolder; for other views it asks the
 * listener to refresh them and clears list and recycler caches through reflection, so rebuilt rows
 * pick up the new theme. Reflected fields and methods are looked up once and kept in the object's
 * fields for later calls.
 */
package app.drawable

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.color.ColorResolver
import app.core.ThemeManager
import app.theme2.ReaderTheme
import app.theme2.ThemeRegistry
import app.tint.ThemeAppearanceHolder
import app.wrapper.TintWrapperDrawable
import com.teltavik.reader.main.di.AppProvider
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * tintProvider drives color resolution and themeProvider drives typeface and tint flags; a null
 * value selects the fallback path in the functions below.
 */
var tintProvider: ThemeManager? = null
var themeProvider: ThemeManager? = null

object TintManager {

    /**
     * An empty state spec, which StateSet treats as matching any state.
     */
    val EMPTY_STATE_SET = IntArray(0)

    val tempValues = ThreadLocal<TypedValue>()

    val STATE_DISABLED: IntArray
    val STATE_ENABLED: IntArray
    val STATE_FOCUSED: IntArray
    val STATE_PRESSED: IntArray
    val STATE_CHECKED: IntArray
    val STATE_SELECTED: IntArray

    /**
     * Reflection handles kept across refreshViewTree calls; each stays null until its first
     * successful lookup.
     */
    var absListRecyclerField: Field? = null
    var absListClearMethod: Method? = null
    var recyclerField: Field? = null
    var recyclerClearMethod: Method? = null

    val ZERO_STATE: IntArray

    fun initTheme(themeId: Int, context: Context) {
        tintProvider?.apply {
        }
    }

    val customTypeface: Typeface?
        get() = if (themeProvider != null)
            AppProvider.getReaderTypefaceManager().currentTypeface()
        else
            null

    /**
     * Unwraps ContextWrapper layers until an Activity is found. Returns null for a null context or
     * when the chain ends at a context that is not a wrapper.
     */
    fun getActivity(caller: Context?): Activity? {
        var context = caller
        while (context != null) {
            if (context is Activity)
                return context
            else if (context is android.content.ContextWrapper)
                context = context.baseContext
            else
                break
        }
        return null
    }

    /**
     * TintWrapperDrawable is checked first and yields null. Any other DrawableWrapper gives its
     * inner drawable, unwrapping one level only, and anything else is returned as is.
     */
    fun unwrapDrawable(drawable: Drawable?): Drawable? {
        if (drawable == null)
            return null
        return when (drawable) {
            is TintWrapperDrawable -> null
            is DrawableWrapper -> drawable.drawable
            else -> drawable
        }
    }

    /**
     * With both a theme id and a tint provider, the color id is remapped before resolving. Dark
     * themes look in their overlay colors, falling back to the shared night colors, while light
     * themes use the day colors. A missing entry falls back to the theme's colorMap and then to
     * resId itself. Without a theme id or provider, getColor2 is used.
     */
    fun getThemedColor(baseContext: Context, resId: Int, themeId: Int?): Int {
        return if (themeId != null)
            tintProvider?.run {
                val theme = ThemeRegistry.findTheme(themeId)
                val overlay = if (theme.darkMode) {
                    theme.getOverlayColors()
                        ?: ThemeRegistry.getNightColors()
                } else {
                    ThemeRegistry.dayColors.value
                }
                val idx = overlay[resId]
                    ?: theme.getColorMap()[resId]
                    ?: resId

                ColorResolver.getColor(baseContext, idx as Int)
            } ?: getColor2(resId, baseContext)
        else
            getColor2(resId, baseContext)
    }

    /**
     * Resolves against the provider's current theme when a provider is set; otherwise reads the
     * color straight from resources.
     */
    // A value without a resource package (a plain colour such as 0) stands for itself.
    fun resolveColor(resId: Int, context: Context): Int = if (resId ushr 24 == 0) resId else getColor2(resId, context)
    fun getColor(resId: Int, context: Context): Int = getColor2(resId, context)
    fun getThemeColor(resId: Int, context: Context): Int = getColor2(resId, context)
    fun resolveThemeColor(resId: Int, theme: ReaderTheme?): Int = AppProvider.getThemeManager().let { it.resolveColor(it.context, theme, resId) }
    val defaultMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
    fun getReaderTypeface(): Typeface? = customTypeface

    fun getColor2(resId: Int, context: Context): Int {
        return tintProvider?.run { resolveColor(context, getCurrentTheme(), resId) }
            ?: context.resources.getColor(resId)
    }

    /**
     * Maps a theme name to its theme id. The name is the literal "night", so the getter always
     * takes the "night" branch and never reaches the null return.
     */
    val nightThemeId: Int?
        get() {
            if (!"night".isBlank()) {
                when ("night".trim()) {
                    "swordsman" -> return 10010
                    "pursueDreams" -> return 10017
                    "autumn" -> return 10013
                    "night2" -> return 10005
                    "night3" -> return 10007
                    "dune" -> return 10012
                    "pink" -> return 10004
                    "snow" -> return 10016
                    "wish_star" -> return 10019
                    "cloud" -> return 10011
                    "green" -> return 10003
                    "night" -> return 10006
                    "valley_night" -> return 10020
                    "dream_star" -> return 10014
                    "catSunset" -> return 10018
                    "night_sky" -> return 10015
                }
            }
            return null
        }

    /**
     * True only when a theme provider exists and reports a global custom typeface.
     */
    fun isTintEnabled(): Boolean {
        return themeProvider?.isGlobalCustomTypeface ?: false
    }

    /**
     * The result is computed once and kept in the two fields below. Release strings are compared
     * lexicographically: "5.0" and "5.0.2" fall inside ["5.0", "5.1"), while "5.1", "6.0" and "10"
     * do not.
     */
    fun isLollipop(): Boolean {
        if (!lollipopChecked) {
            val SDK = Build.VERSION.RELEASE
            lollipop = "unknown" != SDK && "5.0".compareTo(SDK) <= 0 && "5.1".compareTo(SDK) > 0
            lollipopChecked = true
        }
        return lollipop
    }

    var lollipop = false
    var lollipopChecked = false

    /**
     * Theme holders tint themselves and then recurse into their children. Other views are first
     * handed to the listener, then have their list or recycler caches cleared, and then recurse. A
     * null view ends that branch.
     */
    fun refreshViewTree(view: View?, listener: ThemeChangeListener?) {
        if (view == null)
            return
        // Drops any cached drawing so the next draw reflects the new theme.
        view.destroyDrawingCache()

        if (view is ThemeAppearanceHolder) {
            view.tint()
            if (view is ViewGroup)
                for (i in 0 until view.childCount)
                    refreshViewTree(view.getChildAt(i), listener)
        } else {
            listener?.refreshSpecificView(view)

            if (view is android.widget.AbsListView) {
                // clear the recycled item views so they are rebuilt with the new theme
                try {
                    if (absListRecyclerField == null) {
                        absListRecyclerField = android.widget.AbsListView::class.java
                                .getDeclaredField("mRecycler")
                        absListRecyclerField?.isAccessible = true
                    }
                    if (absListClearMethod == null) {
                        absListClearMethod = Class.forName("android.widget.AbsListView\$RecycleBin")
                            .getDeclaredMethod("clear")
                        absListClearMethod?.isAccessible = true
                    }
                    // Clears the list's recycle bin so old rows are not reused with the previous
                    // theme. Any reflection failure is printed, and the adapter refresh below
                    // still runs.
                    absListClearMethod?.invoke(absListRecyclerField?.get(view))
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }

                var listAdapter = (view as android.widget.AbsListView).adapter
                // Unwraps every WrapperListAdapter layer to reach the adapter that can be told to
                // rebind its rows.
                while (listAdapter is android.widget.WrapperListAdapter)
                    listAdapter = listAdapter.wrappedAdapter
                if (listAdapter is android.widget.BaseAdapter)
                    listAdapter.notifyDataSetChanged()
            }

            if (view is RecyclerView) {
                // clear the recycler's cached views so they are rebuilt with the new theme
                try {
                    if (recyclerField == null) {
                        recyclerField = RecyclerView::class.java
                                .getDeclaredField("mRecycler")
                        recyclerField?.isAccessible = true
                    }
                    if (recyclerClearMethod == null) {
                        recyclerClearMethod = RecyclerView.Recycler::class.java
                                .getDeclaredMethod("clear")
                        recyclerClearMethod?.isAccessible = true
                    }
                    // Clears the recycler's cached views; any reflection failure is printed and
                    // does not stop the pool and decoration refresh that follows.
                    recyclerClearMethod?.invoke(recyclerField?.get(view))
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                }
                view.recycledViewPool.clear()
                // Marks item decorations for re-layout so their offsets are recomputed with the
                // new theme.
                view.invalidateItemDecorations()
            }

            if (view is ViewGroup)
                for (i in 0 until view.childCount)
                    refreshViewTree(view.getChildAt(i), listener)
        }
    }

    /**
     * Returns baseStates unchanged when enabled is false. When enabled is true, an empty array
     * yields the shared STATE_ENABLED array, and a non-empty one yields [state_enabled,
     * baseStates[0]]. For example, [state_pressed] becomes [state_enabled, state_pressed], and
     * entries after the first are not carried over.
     */
    fun addCheckedState(enabled: Boolean, baseStates: IntArray): IntArray {
        return when (baseStates.size) {
            0 -> if (enabled)
                STATE_ENABLED
            else
                baseStates
            else -> if (enabled)
                intArrayOf(STATE_ENABLED[0], baseStates[0])
            else
                baseStates
        }
    }

    /**
     * Negating an attribute id, as in STATE_DISABLED, means that state must be absent.
     */
    init {
        STATE_DISABLED = intArrayOf(-android.R.attr.state_enabled)
        STATE_ENABLED = intArrayOf(android.R.attr.state_enabled)
        STATE_FOCUSED = intArrayOf(android.R.attr.state_focused)
        STATE_PRESSED = intArrayOf(android.R.attr.state_pressed)
        STATE_CHECKED = intArrayOf(android.R.attr.state_checked)
        STATE_SELECTED = intArrayOf(android.R.attr.state_selected)
        ZERO_STATE = intArrayOf(0)
    }
}
