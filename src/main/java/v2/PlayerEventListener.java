/*
 * Player event callbacks (playing, play-when-ready, playback state, errors, speed, volume): media3's
 * Player.Listener under the name this package's callers implement, so such a listener can be added to
 * a media3 player as it is. Every callback has an empty default.
 */
package v2;

import androidx.media3.common.Player;

public interface PlayerEventListener extends Player.Listener {
}
