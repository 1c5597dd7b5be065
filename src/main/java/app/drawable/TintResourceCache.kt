/*
 * Caches color state lists and drawables loaded for one context, keyed first by resource id and
 * then by theme id, with a null theme stored under -1. Each load tries the requested theme, falls
 * back to the unthemed resource, and records the result under the requested theme key. Drawables
 * are cached as weak references to their constant state, so each hit builds a fresh drawable, and
 * entries the garbage collector has cleared are removed on lookup. Drawable loads that return
 * nothing are remembered with a marker so they are not retried. The context is held weakly, and
 * every load returns null once it is gone.
 */
package app.drawable

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.SparseArray
import app.ui.drawable.TintStateListDrawable
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class TintResourceCache(context: Context) {

    val contextRef: WeakReference<Context> = WeakReference<Context>(context)
    /**
     * Maps each resource id and theme key to a marker string for drawable loads that returned
     * nothing.
     */
    var skipCache: SparseArray<SparseArray<String>>? = null
    var colorStateListCache: SparseArray<SparseArray<ColorStateList>>? = null
    var drawableStateCache: SparseArray<SparseArray<WeakReference<Drawable.ConstantState>>>? = null
    /**
     * Guards reads and writes of drawableStateCache.
     */
    val cacheLock = Any()

    /**
     * Returns null for resource id 0 or a lost context. On a miss, the list is inflated with the
     * theme and then without it. A non-null result is cached under the requested theme key, so a
     * fallback result is reused for that theme later. Null results are not cached and are tried
     * again on each call.
     */
    fun loadColorStateList(resId: Int, themeId: Int?): ColorStateList? {
        if (resId == 0)
            return null

        val context = contextRef.get() ?: return null

        val iThemeId = themeId ?: -1
        var cacheMap: SparseArray<ColorStateList>? = colorStateListCache?.get(resId)
        var colorStateList: ColorStateList? = cacheMap?.get(iThemeId)

        if (colorStateList == null) {
            colorStateList = ColorStateListResources.inflate(context, resId, themeId)
            if (colorStateList == null && themeId != null) {
                colorStateList = ColorStateListResources.inflate(context, resId, null)
            }

            if (colorStateList != null) {
                if (colorStateListCache == null)
                    colorStateListCache = SparseArray()

                if (cacheMap == null) {
                    cacheMap = SparseArray()
                    colorStateListCache?.put(resId, cacheMap)
                }
                cacheMap.put(iThemeId, colorStateList)
            }
        }

        return colorStateList
    }

    fun loadDrawable(resId: Int, themeId: Int?): Drawable? {
        val context = contextRef.get() ?: return null

        if (resId == 0)
            return null

        val iThemeId = themeId ?: -1

        // A stored marker means an earlier call for this id and theme loaded nothing, so null is
        // returned without trying again.
        if (skipCache?.let { cache -> "appcompat_skip_skip" == cache[resId]?.get(iThemeId) } == true)
            return null
        else if (skipCache == null)
            skipCache = SparseArray()

        var drawable: Drawable? = synchronized(cacheLock) {
            drawableStateCache?.let { cache ->
                cache[resId]?.let { map ->
                    map[iThemeId]?.let { ref ->
                        val state = ref.get()
                        // A live constant state builds a new drawable, so each caller gets its own
                        // instance.
                        if (state != null) {
                            context.resources.getResourceName(resId)
                            state.newDrawable()
                        } else {
                            // The state was collected; removing its entry, and the id's map once
                            // it is empty, keeps dead keys from piling up.
                            map.delete(iThemeId)
                            if (map.size() == 0)
                                cache.delete(resId)
                            null
                        }
                    }
                }
            }
        }
        if (drawable == null) {
            drawable = AttributeReader.loadDrawable(context, resId, themeId)
            if (drawable == null && themeId != null)
                drawable = AttributeReader.loadDrawable(context, resId, null)

            // ColorDrawable and TintStateListDrawable results are returned but not stored in the
            // constant-state cache.
            if (drawable != null && drawable !is ColorDrawable && drawable !is TintStateListDrawable) {
                drawable.constantState?.let { constant ->
                    synchronized(cacheLock) {
                        if (drawableStateCache == null)
                            drawableStateCache = SparseArray()
                        drawableStateCache?.let { cache ->
                            var map = cache[resId]
                            if (map == null) {
                                map = SparseArray()
                                cache.put(resId, map)
                            }
                            // Stored weakly, so the cache alone does not keep the drawable state
                            // alive.
                            map.put(iThemeId, WeakReference(constant))
                        }
                    }

                    context.resources.getResourceName(resId)
                }
            }
        }

        // Recording the marker makes later calls for this id and theme return null early.
        if (drawable == null) {
            if (skipCache == null)
                skipCache = SparseArray()
            skipCache?.let { cache ->
                var map = cache[resId]
                if (map == null) {
                    map = SparseArray()
                    cache.put(resId, map)
                }
                map.append(iThemeId, "appcompat_skip_skip")
            }
        }

        return drawable
    }

    companion object {

        /**
         * Weak keys let an entry disappear once its context is no longer referenced elsewhere.
         */
        val instanceCache = WeakHashMap<Context, TintResourceCache>()

        val TINT_MODE: PorterDuff.Mode = PorterDuff.Mode.SRC_IN

        val cacheLimiter = MemoryCache(6)
    }
}
