/*
 * Playback speed and pitch: media3's PlaybackParameters under the name this package's callers use.
 */
package v2

typealias PlaybackParameters = androidx.media3.common.PlaybackParameters
