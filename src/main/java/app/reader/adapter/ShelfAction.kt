/*
 * Bookshelf change requested from a list: one book added, or a batch added or removed.
 */
package app.reader.adapter

enum class ShelfAction {
    SINGLE_ADD_BOOK_SHELF,
    BATCH_ADD_BOOK_SHELF,
    BATCH_REMOVE_BOOK_SHELF
}
