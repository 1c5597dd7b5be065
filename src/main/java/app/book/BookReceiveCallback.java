/*
 * Hears the result of fetching a book from its source; the same callback as
 * reader.callback.BookReceiveCallback, so a book source accepts it.
 */
package app.book;

public interface BookReceiveCallback extends reader.callback.BookReceiveCallback {
}
