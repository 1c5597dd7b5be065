/*
 * Keeps a weakly held set of objects that crashed, which callers query with isCrashed. Recording
 * does nothing while enabled is false. When h0_2.c() holds, the throwable is also passed to d_2.h
 * and to an appevents d_2 built from it.
 */
package app.fensatix

import com.facebook.appevents.cloudbridge.d_2
import com.facebook.h0_2
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    @JvmField
    var enabled = false

    @JvmField
    val crashedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun recordCrash(o: Any, e: Throwable?) {
        if (!enabled) {
            return
        }
        crashedObjects.add(o)
        if (h0_2.c()) {
            d_2.h(e)
            com.facebook.appevents.internal.d_2.e(e, com.facebook.internal.instrument.InstrumentData.Type.CrashShield).save()
        }
    }

    @JvmStatic
    fun isCrashed(o: Any): Boolean {
        return crashedObjects.contains(o)
    }
}
