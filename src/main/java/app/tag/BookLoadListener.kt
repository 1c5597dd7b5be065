/*
 * Hears a tap on a tag of TagAdapter: the tag's text and its index.
 */
package app.tag

interface BookLoadListener {
    fun onItemClick(name: String?, index: Int)
}
