/*
 * A player error: media3's PlaybackException under the name this package's callers use.
 */
package v2

typealias PlaybackError = androidx.media3.common.PlaybackException
