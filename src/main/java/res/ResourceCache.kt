/*
 * A TypedValue per thread, for reading resource values without allocating each time.
 */
package res

import android.util.TypedValue

object ResourceCache {

    @JvmField
    val threadLocalValue: ThreadLocal<TypedValue> = ThreadLocal()
}
