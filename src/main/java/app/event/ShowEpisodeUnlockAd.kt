/*
 * Single-key event, where the data class supplies equality, hashing and copy from the key.
 */
package app.event

data class ShowEpisodeUnlockAd(val key: String) : DramaEvent
