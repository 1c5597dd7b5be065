/*
 * Releases a MediaPlayer once it has played to the end (kind 1: the short silent clip the
 * audiobook service plays before reading starts).
 */
package callbacks

import android.media.MediaPlayer

class PlayerCompletionListener(private val player: MediaPlayer, val kind: Int) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        player.release()
    }
}
