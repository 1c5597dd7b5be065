/*
 * Maps composition locals to value holders in an immutable trie, with the entry count kept beside
 * the root node. Reads forward to the base map, put returns a new instance built from the insert
 * result, and b() hands out a mutable builder seeded with this map. New maps should start from
 * EMPTY, whose size is 0.
 */
package app.compose.state

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ValueHolder
import androidx.compose.runtime.a2_2
import d0.c_2
import d0.e_2
import d0.n_2

/**
 * An immutable map from composition locals to their value holders.
 */
class PersistentLocalMap(
    private val node: n_2<CompositionLocal<Any?>, ValueHolder<Any?>>,
    size: Int
) : a2_2,
    c_2<CompositionLocal<Any?>, ValueHolder<Any?>>(node, size) {

    override fun containsKey(key: CompositionLocal<Any?>): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: ValueHolder<Any?>): Boolean {
        return super.containsValue(value)
    }

    override fun get(key: CompositionLocal<Any?>): ValueHolder<Any?>? {
        return super.get(key)
    }

    override fun getOrDefault(
        key: CompositionLocal<Any?>,
        defaultValue: ValueHolder<Any?>
    ): ValueHolder<Any?> {
        return super.getOrDefault(key, defaultValue)
    }

    override fun b(): e_2<CompositionLocal<Any?>, ValueHolder<Any?>> {
        val builder = PersistentLocalMapBuilder(this)
        builder.map = this
        return builder
    }

    @Suppress("UNCHECKED_CAST")
    fun put(
        key: CompositionLocal<Any?>,
        value: ValueHolder<Any?>,
    ): PersistentLocalMap {
        val oldSize = size
        // Insertion into the root node uses the key's own hashCode at shift 0; a null result
        // returns this same instance unchanged.
        val result = TrieOps.insert(
            node,
            key,
            key.hashCode(),
            value,
            0,
        ) ?: return this

        // The new size is the old size plus the reported delta, e.g. size 3 with delta 1 gives 4.
        return PersistentLocalMap(
            result.payload as n_2<CompositionLocal<Any?>, ValueHolder<Any?>>,
            oldSize + result.delta
        )
    }

    companion object {
        /**
         * The empty instance of [PersistentLocalMap].
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val EMPTY: PersistentLocalMap =
            PersistentLocalMap(n_2.e as n_2<CompositionLocal<Any?>, ValueHolder<Any?>>, 0)
    }
}
