/*
 * The player that the audiobook service hands to its media session: media3's ForwardingPlayer over
 * the service's own player (engine), which every call reaches unchanged. The looper is the one the
 * engine was built on.
 */
package l7

import android.os.Looper
import android.os.SystemClock
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player

class MediaController2(@JvmField val engine: Player, looper: Looper) : ForwardingPlayer(engine) {

    /** elapsedRealtime of the engine's last event while it was playing, or null before it played. */
    var lastActiveTime: Long? = null
        private set

    init {
        engine.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                if (player.isPlaying) lastActiveTime = SystemClock.elapsedRealtime()
            }
        })
    }
}
