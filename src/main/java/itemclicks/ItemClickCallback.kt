/*
 * Told which tag of a tag list was picked: its text and its position.
 */
package itemclicks

interface ItemClickCallback {
    fun onItemClick(text: String?, position: Int)
}
