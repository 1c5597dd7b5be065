@file:JvmName("InternalUtilsKt")

/*
 * Small top-level helpers that join strings for logging, turn unit codes into byte multipliers,
 * read primitive-array elements as unsigned values for a callback, and create or copy collections.
 * None of them shares state, and each works only on its arguments. Most nullable parameters are
 * forced with !!, so null input throws NullPointerException rather than being handled.
 */
package ads.util

import android.util.Log
import com.inmobi.media.bm_2
import com.inmobi.media.d70
import com.inmobi.media.r3_2
import java.util.Collections
import kotlin.jvm.internal.Intrinsics
import kotlinx.serialization.json.JsonElement
import okio.Path

fun logInfoWithPrefix(prefix: String, msg: r3_2?, logger: bm_2, tag: String?) {
    logger.a(tag, "$prefix$msg")
}

/**
 * Codes 1 to 5 map to descending powers of 1024, from 1024^4 for 1 down to 1 for 5; code 0 and any
 * code outside 1..5 throw NullPointerException.
 */
fun unitToBytes(unit: Int): Long {
    return when (unit) {
        0 -> {
            throw NullPointerException()
        }

        1 -> 1099511627776L
        2 -> 1073741824L
        3 -> 1048576L
        4 -> 1024L
        5 -> 1L
        else -> throw NullPointerException()
    }
}

fun offsetByRangeEnd(offset: Int, range: IntRange?): Int {
    // Adds the inclusive last value of the range, so offset 3 with 2..5 gives 8; a null range
    // throws.
    return offset + range!!.last
}

fun lengthChecked(
    sequence: CharSequence?,
    sequenceName: String,
    predicate: Function1<*, *>?,
    predicateName: String
): Int {
    // These are only null checks, with the given names used in the error message; the predicate is
    // never invoked and the result is just the length.
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(predicate, predicateName)
    return sequence!!.length
}

fun addUInt(value: UInt?, delta: Int): UInt {
    val ab = value!!.toInt()
    // The addition is done in signed Int and the bits are reinterpreted, so 0u with delta -1 wraps
    // to UInt.MAX_VALUE.
    return (ab + delta).toUInt()
}

fun putAndReturn(value: Int, map: MutableMap<Int, Int>?, key: Int, result: Int): Int {
    // Stores value under key, overwriting any earlier entry, but returns result rather than the
    // stored or previous value.
    map!![key] = value
    return result
}

fun charAtMapped(sequence: CharSequence, i: Int, predicate: (Char) -> Any?): Any? {
    return predicate(sequence[i])
}

fun fromEnd(list: ArrayList<Any?>?, index: Int): Any? {
    // index counts from the end, so 1 yields the last element; 0, or any index above size, is out
    // of bounds and throws.
    val position: Int = list!!.size - index
    return list[position]
}

fun ubyteAt(
    bytes: ByteArray?,
    i: Int,
    predicate: (UByte) -> Any?
): Any? {
    // The byte's bits are reinterpreted, so -1 reaches predicate as 255.
    val value = bytes!![i].toUByte()
    return predicate(value)
}

fun uintAt(
    ints: IntArray?,
    i: Int,
    predicate: (UInt) -> Any?
): Any? {
    val value = ints!![i].toUInt()
    return predicate(value)
}

fun ulongAt(longs: LongArray?, i: Int, predicate: (ULong) -> Any?): Any? {
    val value = longs!![i].toULong()
    return predicate(value)
}

fun ushortAt(shorts: ShortArray?, i: Int, predicate: (UShort) -> Any?): Any? {
    val value = shorts!![i].toUShort()
    return predicate(value)
}


fun appendInt(msg: Int, prefix: String): String {
    return prefix + msg
}

// tag is only checked for null
fun appendObject(value: d70?, tag: String, prefix: String): String {
    return "$prefix$value"
}

fun classNameConcat(msg: Number, id: String): String {
    return msg.javaClass.name + id
}

fun appendBool(prefix: String, msg: Boolean): String {
    return prefix + msg
}

fun appendPath(prefix: Path?, msg: String): String {
    // msg comes first and the path's string form follows it; a null path appears as "null".
    return msg + "$prefix"
}

fun newListFor(
    element: Any?,
    map: MutableMap<Any?, ArrayList<Any?>>
): ArrayList<Any?> {
    val arrayList = ArrayList<Any?>()
    // Replaces any list already stored for element, so the earlier list under that key is no
    // longer reachable through the map.
    map[element] = arrayList
    return arrayList
}

fun newListInMap(
    map: LinkedHashMap<Any?, ArrayList<Any?>>,
    element: Any?
): ArrayList<Any?> {
    val arrayList = ArrayList<Any?>()
    map[element] = arrayList
    return arrayList
}

fun singletonMap(
    id: Class<*>,
    key: activities.ActivityProvider?
): HashMap<Class<*>, activities.ActivityProvider?> {
    val map: HashMap<Class<*>, activities.ActivityProvider?> = HashMap<Class<*>, activities.ActivityProvider?>()
    map[id] = key
    return map
}

fun iteratorOf(
    iterable: Iterable<*>?,
    iterableName: String,
    predicate: Function1<*, *>?,
    predicateName: String
): Iterator<*> {
    Intrinsics.checkNotNullParameter(iterable, iterableName)
    Intrinsics.checkNotNullParameter(predicate, predicateName)
    return iterable!!.iterator()
}

fun sequenceIterator(
    sequence: Sequence<*>?,
    sequenceName: String,
    predicate: Function1<*, *>?,
    predicateName: String
): Iterator<*> {
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(predicate, predicateName)
    return sequence!!.iterator()
}

fun unmodifiableCopy(id: HashMap<Any?, Any?>): Map<Any?, Any?> {
    // Copying first means later changes to the input map do not show through the returned
    // read-only view.
    val map = HashMap<Any?, Any?>(id)
    return Collections.unmodifiableMap(map)
}

// noImpl() always throws, so nothing is ever returned
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
fun noImplException(): Nothing {
    kotlinx.coroutines.flow.noImpl()
}

fun logDebugInt(msg: Int, prefix: String, tag: String?) {
    Log.d(tag, prefix + msg)
}

fun appendSimpleNames(
    id: Class<*>,
    builder: StringBuilder,
    key: String?,
    element: JsonElement,
    suffix: String?
) {
    // simpleName is null for anonymous or local classes, and StringBuilder then appends "null".
    builder.append(id.kotlin.simpleName)
    builder.append(key)
    builder.append(element.javaClass.kotlin.simpleName)
    builder.append(suffix)
}

fun logErrorWithPrefix(prefix: String, msg: r3_2?, logger: bm_2, tag: String?) {
    logger.c(tag, "$prefix$msg")
}
