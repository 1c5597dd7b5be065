/*
 * Where a recommended book row is shown: in the reader's recommendation dialog or on a reading
 * page.
 */
package reader.ui

enum class BookItemStyle {
    TYPE_DIALOG_RECOMMEND,
    TYPE_PAGE_RECOMMEND
}
