/*
 * The app's name for the result of a session command: media3's SessionResult.
 */
package androidx.media3.session

typealias t4 = SessionResult
