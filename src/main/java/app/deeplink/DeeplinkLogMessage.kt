/*
 * The log line of a book deep link (uri, source kind): app.callbacks.DeeplinkLogMessage.
 */
package app.deeplink

typealias DeeplinkLogMessage = app.callbacks.DeeplinkLogMessage
