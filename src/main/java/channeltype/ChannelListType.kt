/*
 * Which books a channel book list shows: the channel's own list, an author's books (from a book
 * page or from a search), or books similar to one book.
 */
package channeltype

enum class ChannelListType {
    DEFAULT,
    AUTHOR,
    AUTHOR_SEARCH,
    SIMILARITY,
}
