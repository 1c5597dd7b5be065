package booklist

/** A list of books: the same adapter as bookfriends.BookFriendsAdapter. */
typealias BookFriendsAdapter = bookfriends.BookFriendsAdapter
