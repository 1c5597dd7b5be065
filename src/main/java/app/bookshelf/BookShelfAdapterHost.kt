/*
 * An adapter told when one of its rows becomes visible: exposure.BookShelfAdapterHost.
 */
package app.bookshelf

typealias BookShelfAdapterHost = exposure.BookShelfAdapterHost
